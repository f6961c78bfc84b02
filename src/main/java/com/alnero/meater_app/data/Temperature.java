/*
 * Converts between the probe's X units and whole or fractional Celsius and Fahrenheit degrees,
 * picks the scale from the user preference, and derives interpolated and ambient readings.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.app.MeaterApp;

/**
 * Temperatures travel in X units: sixteenths of a degree Celsius, as the probe reports them
 * (16 X = 1 °C, so 0 °C = 0 X and 100 °C = 1600 X). Whole-degree results are rounded to the nearest
 * degree, so a whole degree converted to X and back gives the same degree.
 */
public class Temperature {

    private static final int X_PER_DEGREE_C = 16;

    public static int TEMP_C_TO_X(int celsius) {
        return celsius * X_PER_DEGREE_C;
    }

    // 212 °F gives 1600 X.
    public static int TEMP_F_TO_X(int fahrenheit) {
        return Math.round((fahrenheit - 32) * 5f * X_PER_DEGREE_C / 9f);
    }

    public static float TEMP_X_TO_C_FLOAT(int x) {
        return x / (float) X_PER_DEGREE_C;
    }

    public static int TEMP_X_TO_C_INT(int x) {
        // Math.round rounds halves up: 8 X (0.5 °C) gives 1, and -8 X gives 0.
        return Math.round(TEMP_X_TO_C_FLOAT(x));
    }

    public static int TEMP_X_TO_F_INT(int x) {
        // Goes through Celsius as a float so rounding happens only once: 1601 X is 100.0625 °C,
        // which is 212.1125 °F and gives 212.
        return Math.round(TEMP_X_TO_C_FLOAT(x) * 9f / 5f + 32f);
    }

    /**
     * X to whole degrees of the user's scale.
     */
    public static int convertToUserScale(int x) {
        return MeaterApp.getUserPref().useFahrenheit() ? TEMP_X_TO_F_INT(x) : TEMP_X_TO_C_INT(x);
    }

    /**
     * Whole degrees of the user's scale to X.
     */
    public static int localizeTemperatureToX(int temperature) {
        return MeaterApp.getUserPref().useFahrenheit() ? TEMP_F_TO_X(temperature) : TEMP_C_TO_X(temperature);
    }

    /**
     * Linear value at time t between startValue at startTime and endValue at endTime.
     */
    public static int interpolate(int startValue, int endValue, int startTime, int time, int endTime) {
        if (endTime == startTime) {
            // Avoids a division by zero; an empty time span yields the end value.
            return endValue;
        }
        // Example: 100 to 200 over times 0 to 10 at time 5 gives 100 + round(100 * 5 / 10) = 150;
        // times outside the span extrapolate, so time 20 gives 300.
        return startValue + Math.round((endValue - startValue) * (float) (time - startTime) / (endTime - startTime));
    }

    /**
     * The ambient (air) temperature from one probe reading. The radius sensor sits between the
     * meat and the air, so the air is taken to be as far again from the radius reading as the
     * radius is from the internal reading, and never below the given floor reading.
     */
    public static int AmbientFromTemperatureReading(int internal, int radius, int floor) {
        // Example: internal 800 and radius 1000 give 1000 + 200 = 1200; when the radius is below
        // the internal reading the gap counts as 0, so the radius itself is used.
        int ambient = radius + Math.max(0, radius - internal);
        return Math.max(ambient, floor);
    }
}
