/*
 * Wraps an EstimatorConfigResponse under the data key that Gson parses.
 */
package com.alnero.meater_app.data

class EstimatorConfigResponseData
    (
    var data: EstimatorConfigResponse
)
