/*
 * Five cook display states, from ready to rest through two levels of overcooking.
 */
package com.alnero.meater_app.data;

public enum ViewType {
    READY_TO_REST,
    RESTING,
    FINISHED,
    SLIGHTLY_OVERCOOK,
    OVERCOOK;

}
