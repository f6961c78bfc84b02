/*
 * Callback for device rows: a click passes list type and position, and a swipe asks to delete at a
 * position.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.adapter.DevicesRecyclerAdapter;

public interface DeviceRowListener {
    void onRowItemClicked(DevicesRecyclerAdapter.DevicesListType devicesListType, int position);
    void onSwipeRowAndDelete(int position);
}
