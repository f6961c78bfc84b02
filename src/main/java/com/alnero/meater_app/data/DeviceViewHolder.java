/*
 * Holds a DevicesListRowBinding next to the row view so the adapter can fill the row's views, and
 * supplies SwipingRecyclerViewAdapter with the row's SwipeLayout.
 */
package com.alnero.meater_app.data;

import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.SwipingRecyclerViewAdapter;
import com.alnero.meater_app.databinding.DevicesListRowBinding;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * A devices_list_row row: the swipe layout comes from the row view, the rest from its binding.
 */
public class DeviceViewHolder extends SwipingRecyclerViewAdapter.SwipingViewHolder {

    public DevicesListRowBinding adapterBinding;

    public DeviceViewHolder(View itemView, DevicesListRowBinding adapterBinding) {
        super(itemView);
        this.adapterBinding = adapterBinding;
    }

    @Override
    public SwipeLayout getSwipeLayout() {
        // Found through itemView rather than adapterBinding, by id swipe on every call;
        // findViewById gives null when the row has no such view.
        return itemView.findViewById(R.id.swipe);
    }
}
