package com.alnero.meater_app.model

/**
 * Represents possible charging methods of a device.
 *
 * @see DeviceChargingMethodNone - Default or undefined state
 * @see DeviceChargingMethodNotSupported - Charging is not supported
 * @see DeviceChargingMethodNotCharging - The device is not currently charging
 * @see DeviceChargingMethodFailure - Charging failure occurred
 * @see DeviceChargingMethodFailureTemperature - Charging failure due to temperature
 * @see DeviceChargingMethodFast - Fast charging mode
 * @see DeviceChargingMethodTooLowUSB - USB power too low for charging
 * @see DeviceChargingMethodSlow - Slow charging mode
 * @see DeviceChargingMethodFullNTerminated - Charging complete and terminated
 */
enum class DeviceChargingMethod(val value: Int) {
    /**
     * Each value is a power of two, except None at 0. It is not the index used by toString and
     * fromValue. For example, NotCharging has value 4 but index 2.
     */
    DeviceChargingMethodNone(0),              // Default or undefined state
    DeviceChargingMethodNotSupported(2),      // Charging not supported
    DeviceChargingMethodNotCharging(4),       // Not charging
    DeviceChargingMethodFailure(8),           // Charging failure
    DeviceChargingMethodFailureTemperature(16), // Charging failure due to temperature
    DeviceChargingMethodFast(32),             // Fast charging
    DeviceChargingMethodTooLowUSB(64),        // USB power too low
    DeviceChargingMethodSlow(128),            // Slow charging
    DeviceChargingMethodFullNTerminated(256); // Charging complete and terminated

    /**
     * Returns a human-readable string representation of the charging method.
     *
     * @return A string describing the charging method and its index.
     */
    override fun toString(): String {
        // The number shown is the declaration index that fromValue accepts, not [value].
        return when (this) {
            DeviceChargingMethodNone -> "None (0)"
            DeviceChargingMethodNotSupported -> "Not Supported (1)"
            DeviceChargingMethodNotCharging -> "Not Charging (2)"
            DeviceChargingMethodFailure -> "Failure (3)"
            DeviceChargingMethodFailureTemperature -> "Failure - Temperature (4)"
            DeviceChargingMethodFast -> "Fast Charging (5)"
            DeviceChargingMethodTooLowUSB -> "Too Low USB (6)"
            DeviceChargingMethodSlow -> "Slow Charging (7)"
            DeviceChargingMethodFullNTerminated -> "Full (8)"
            else -> "Unknown"
        }
    }

    companion object {
        /**
         * Creates a [DeviceChargingMethod] from its index (0 to 8).
         *
         * @param value The index representing a charging method.
         * @return The corresponding [DeviceChargingMethod] or `null` if the index is invalid.
         */
        @JvmStatic
        fun fromValue(value: Int): DeviceChargingMethod? {
            // This takes the declaration index, not [value], so fromValue(x.value) gives x back
            // only for None. For example, fromValue(2) is NotCharging, while NotSupported has
            // value 2. Values outside 0..8, including negatives, return null.
            return when (value) {
                0 -> DeviceChargingMethodNone
                1 -> DeviceChargingMethodNotSupported
                2 -> DeviceChargingMethodNotCharging
                3 -> DeviceChargingMethodFailure
                4 -> DeviceChargingMethodFailureTemperature
                5 -> DeviceChargingMethodFast
                6 -> DeviceChargingMethodTooLowUSB
                7 -> DeviceChargingMethodSlow
                8 -> DeviceChargingMethodFullNTerminated
                else -> null
            }
        }
    }
}
