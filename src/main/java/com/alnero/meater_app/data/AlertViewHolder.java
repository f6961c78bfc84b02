/*
 * Keeps an AlertViewRowBinding beside the row view for the adapter to fill, and gives
 * SwipingRecyclerViewAdapter the row's SwipeLayout on request.
 */
package com.alnero.meater_app.data;

import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.SwipingRecyclerViewAdapter;
import com.alnero.meater_app.databinding.AlertViewRowBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * One alarm row; its root is the swipe layout that reveals the delete button.
 */
public class AlertViewHolder extends SwipingRecyclerViewAdapter.SwipingViewHolder {
    public AlertViewRowBinding adapterBinding;

    public AlertViewHolder(View itemView, AlertViewRowBinding adapterBinding) {
        super(itemView);
        this.adapterBinding = adapterBinding;
    }

    @Override
    public SwipeLayout getSwipeLayout() {
        // Looked up by id on each call rather than cached; the row must hold a SwipeLayout with id
        // swipe, or the result is null or the cast fails.
        return itemView.findViewById(R.id.swipe);
    }
}
