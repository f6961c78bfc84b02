package com.alnero.meater_app.data

import com.alnero.meater_app.v3protobuf.CookingApplianceValue

import j4.r_2

object CookingApplianceHelper {
    private val sharedManager = CookingApplianceHelper

    /**
     * Converts the recipe appliance type to the matching v3 cooking appliance value.
     *
     * @param recipeAppliance the recipe appliance type
     *
     * @return the v3 cooking appliance value
     */
    fun recipeApplianceToCookingApplianceValue(recipeAppliance: r_2): CookingApplianceValue =
        when (recipeAppliance) {
            r_2.NONE -> CookingApplianceValue.NO_APPLIANCE
            r_2.OVEN -> CookingApplianceValue.OVEN
            r_2.CHARCOAL_GRILL -> CookingApplianceValue.CHARCOAL_GRILL
            r_2.GAS_GRILL -> CookingApplianceValue.GAS_GRILL
            r_2.SMOKER -> CookingApplianceValue.SMOKER
            r_2.AIR_FRYER -> CookingApplianceValue.AIR_FRYER
            r_2.DEEP_FRYER -> CookingApplianceValue.DEEP_FRYER
            // HOB has no own v3 value and shares OTHER_APPLIANCE, so this mapping cannot be
            // reversed for HOB.
            r_2.HOB -> CookingApplianceValue.OTHER_APPLIANCE
        }

    fun sharedManager(): CookingApplianceHelper = sharedManager
}
