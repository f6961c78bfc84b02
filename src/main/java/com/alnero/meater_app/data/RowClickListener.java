/*
 * Callback for a list row that is tapped or swiped away, identified by its position.
 */
package com.alnero.meater_app.data;

public interface RowClickListener {
    void onRowItemClicked(int position);

    void onSwipeRowAndDelete(int position);

}
