/*
 * Holds four mutable estimator settings, with a companion lookup that gives a deep-fryer offset
 * per cut ID; it returns zero for other appliances and unlisted cuts.
 */
package com.alnero.meater_app.data

import com.alnero.meater_app.v3protobuf.CookingApplianceValue

class EstimatorConfigResponse
    (
    var temperatureChangeBeforeReady: Int,
    var secondsDelayBeforeReady: Int,
    var secondsDelayBeforeResting: Int,
    var temperatureOffsetBeforeRemoveFromHeat: Int
) {
    companion object {
        /**
         * Example: cut 3 with DEEP_FRYER gives 288, while cut 3 with OVEN gives 0.
         */
        fun sampleDataForDeepFriedOffset(cutID: Int, cookingAppliance: CookingApplianceValue): Int {
            if (cookingAppliance != CookingApplianceValue.DEEP_FRYER)
                return 0
            return when (cutID) {
                50, 51, 52 -> 192
                3 -> 288
                96 -> 800
                28, 197, 54, 55, 56, 57 -> 192
                else -> 0
            }
        }
    }
}
