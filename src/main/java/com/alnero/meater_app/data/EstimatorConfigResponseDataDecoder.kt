/*
 * Turns a JSONObject into an EstimatorConfigResponse: the object is written back to text, parsed
 * by Gson into the EstimatorConfigResponseData wrapper, and its four values are copied into a
 * fresh response.
 */
package com.alnero.meater_app.data

import com.google.gson.GsonBuilder

import org.json.JSONObject

object EstimatorConfigResponseDataDecoder {

    /**
     * Returns an EstimatorConfigResponse object from the json
     */
    fun getEstimateResponseDataFromJson(dictionary: JSONObject): EstimatorConfigResponse {
        // Int fields are read through IntTypeAdapter, not through Gson's default Int handling.
        val gson = GsonBuilder()
                .registerTypeAdapter(Int::class.java, IntTypeAdapter()).create()
        val data = gson.fromJson(dictionary.toString(), EstimatorConfigResponseData::class.java)
        // The response starts at zeros and each field is then overwritten, so the returned object
        // is separate from the one Gson built.
        val estimatorConfigResponse = EstimatorConfigResponse(0, 0, 0, 0)

        estimatorConfigResponse.temperatureChangeBeforeReady = data.data.temperatureChangeBeforeReady
        estimatorConfigResponse.secondsDelayBeforeReady = data.data.secondsDelayBeforeReady
        estimatorConfigResponse.secondsDelayBeforeResting = data.data.secondsDelayBeforeResting
        estimatorConfigResponse.temperatureOffsetBeforeRemoveFromHeat = data.data.temperatureOffsetBeforeRemoveFromHeat

        return estimatorConfigResponse
    }
}
