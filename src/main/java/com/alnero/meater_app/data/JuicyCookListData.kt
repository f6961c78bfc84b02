package com.alnero.meater_app.data

import java.util.ArrayList

/**
 * This class represents the juicy cook list response.
 *
 * @property data - Contains an array of data of type [Data]
 */
data class JuicyCookListData(
    val data: List<Data>
) {
    /**
     * Represents a single cook from the juicy cook list.
     *
     * @property id       - The identifier of the cook.
     * @property title    - The title of the cook.
     * @property videos   - An array of videos as [JuicyVideo].
     */
    data class Data(
        val id: String,
        val title: String,
        val videos: ArrayList<JuicyVideo>
    )
}
