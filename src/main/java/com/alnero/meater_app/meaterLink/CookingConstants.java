/*
 * Holds package-wide integer constants: a -1 "no estimate" marker and two hysteresis amounts.
 */
package com.alnero.meater_app.meaterLink;

class CookingConstants {
    static final int NO_TIME_ESTIMATE = -1;
    static final int HYSTERESIS_AMBIENT = 64;
    static final int HYSTERESIS_INTERNAL = 16;
}
