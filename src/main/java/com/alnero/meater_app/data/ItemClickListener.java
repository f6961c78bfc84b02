/*
 * Callback for previous and favourite cook lists: the two click methods pass a view and a
 * position, and delete, select and deselect pass only the position.
 */
package com.alnero.meater_app.data;

import android.view.View;

public interface ItemClickListener {
    void onFavouriteCookClick(View view, int position);
    void onDeleteFromPreviousCook(int position);
    void onSelectFromPreviousCook(int position);
    void onPreviousCookClick(View view, int position);
    void onDeleteFromFavouriteCook(int position);
    void onDeSelectFromFavourite(int position);
}
