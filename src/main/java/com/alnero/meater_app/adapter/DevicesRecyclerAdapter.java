/*
 * Lists MeaterPeripheral devices in swipeable rows in one of two fixed modes. The nearby list
 * disables swiping and shows a check mark for paired devices. The paired list enables
 * swipe-to-delete and shows a check mark when displayTickImage is true. Row taps go to the
 * DeviceRowListener with the list type and current position, and delete taps go with the position.
 * The device list is held by reference, so add, update and delete change the caller's list before
 * notifying the view.
 */
package com.alnero.meater_app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.DeviceRowListener;
import com.alnero.meater_app.data.DeviceViewHolder;
import com.alnero.meater_app.databinding.DevicesListRowBinding;

import java.util.ArrayList;

import model.MeaterPeripheral;

public class DevicesRecyclerAdapter extends SwipingRecyclerViewAdapter<DeviceViewHolder> {

    private ArrayList<MeaterPeripheral> devices;
    private DeviceRowListener clickListener;
    /**
     * Set once in the constructor; onBindViewHolder calls equals on it, so it must not be null.
     */
    private DevicesListType devicesListType;

    public enum DevicesListType {
        PAIRED_DEVICES_LIST,
        NEARBY_DEVICES_LIST
    }

    public DevicesRecyclerAdapter(ArrayList<MeaterPeripheral> devices, DevicesListType devicesListType) {
        this.devices = devices;
        this.devicesListType = devicesListType;
        setHasStableIds(true);
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        DevicesListRowBinding adapterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.devices_list_row, parent, false);
        return new DeviceViewHolder(adapterBinding.getRoot(), adapterBinding);
    }

    @Override
    public void onBindViewHolder(SwipingViewHolder holder1, int position) {
        DeviceViewHolder holder = (DeviceViewHolder) holder1;
        MeaterPeripheral device = devices.get(position);
        if(devicesListType.equals(DevicesListType.NEARBY_DEVICES_LIST)) {
            holder.swipeLayout.setSwipeEnabled(false);
            if(device.isPaired()) {
                holder.adapterBinding.checkMarkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.adapterBinding.checkMarkIcon.setVisibility(View.GONE);
            }
        } else {
            holder.swipeLayout.setSwipeEnabled(true);
            if(device.displayTickImage()) {
                holder.adapterBinding.checkMarkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.adapterBinding.checkMarkIcon.setVisibility(View.GONE);
            }
        }
        holder.adapterBinding.setDevice(device);
        holder.adapterBinding.rowContainer.setOnClickListener(view -> {
            // endSwipe runs before the listener check, so an open swipe closes even when no
            // listener is set.
            endSwipe();
            if(clickListener != null) {
                // Read when the click happens, so the reported index follows rows moved by earlier
                // adds or deletes.
                clickListener.onRowItemClicked(devicesListType,holder1.getAdapterPosition());
            }
        });
        holder.adapterBinding.deleteBtn.setOnClickListener(view -> {
            if(clickListener != null) {
                clickListener.onSwipeRowAndDelete(holder1.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setClickListener(DeviceRowListener clickListener) {
        this.clickListener = clickListener;
    }

    public void addItem(MeaterPeripheral meaterPeripheral) {
        devices.add(meaterPeripheral);
        // A full refresh is used because the appended row changes the item count.
        notifyDataSetChanged();
    }

    public void updateItem(int position, MeaterPeripheral meaterPeripheral) {
        // Replaces the row in place; an index outside the list throws IndexOutOfBoundsException
        // from the list.
        devices.set(position, meaterPeripheral);
        notifyItemChanged(position);
    }

    public void deleteItem(int position) {
        // There is no range check, so an invalid position throws; the full refresh rebinds every
        // row because position-based ids shift after the removed one.
        devices.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids are stable only while the list order and length stay
        // the same.
        return position;
    }
}
