/*
 * Shows one probe's UiAlarm list as swipeable rows, binding both the alarm and the shared
 * MeaterProbe into each inflated row. Taps on a row and on its delete button go to the
 * RowClickListener with the holder's current adapter position. The root-view and delete taps also
 * call endSwipe to close an open swipe. The alarm list is held by reference, so deleteItem changes
 * the caller's list before notifying the view.
 */
package com.alnero.meater_app.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.AlertViewHolder;
import com.alnero.meater_app.data.RowClickListener;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.databinding.AlertViewRowBinding;
import com.alnero.meater_app.utils.Utils;

import java.util.List;

import model.MeaterProbe;

public class AlertRecyclerViewAdapter extends SwipingRecyclerViewAdapter<AlertViewHolder> {

    private List<UiAlarm> alarms;
    private RowClickListener clickListener;
    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the most recently
     * inflated row; binding goes through each holder's own adapterBinding.
     */
    AlertViewRowBinding adapterBinding;

    public AlertRecyclerViewAdapter(List<UiAlarm> alarms, MeaterProbe probe) {
        this.alarms = alarms;
        this.probe = probe;
        // Ids come from getItemId, which returns the position, so a row's id shifts when an
        // earlier row is deleted.
        setHasStableIds(true);
    }

    MeaterProbe probe;

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        adapterBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.alert_view_row, parent, false);
        return new AlertViewHolder(adapterBinding.getRoot(),adapterBinding);
    }

    @Override
    public void onBindViewHolder(SwipingRecyclerViewAdapter.SwipingViewHolder holder1, int position) {
        AlertViewHolder holder = (AlertViewHolder) holder1;
        holder.swipeLayout.setSwipeEnabled(true);
        holder.adapterBinding.setAlarm(alarms.get(position));

        holder.adapterBinding.setProbe(probe);
        // The probe is read at bind time, so a probe passed to setProbe only shows once rows are
        // bound again.
        holder.adapterBinding.currentlyLayout.setVisibility(probe.isCookingOngoing() ? View.VISIBLE : View.GONE);

        holder.adapterBinding.alertContainer.setOnClickListener((view)->{
            if (clickListener != null) {
                // The position is read when the click happens rather than captured at bind time,
                // so rows that moved after a deletion still report their current index.
                clickListener.onRowItemClicked(holder1.getAdapterPosition());
            }
        });

        holder.adapterBinding.rootView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onRowItemClicked(holder1.getAdapterPosition());
            }
            endSwipe();
        });

        holder.adapterBinding.deleteButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onSwipeRowAndDelete(holder1.getAdapterPosition());
            }
            endSwipe();
        });
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    public void setClickListener(RowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setProbe(MeaterProbe probe) {
        this.probe = probe;
    }

    public void deleteItem(int position) {
        // Removes only when Utils.isListHasThisPosition accepts the index for the current size,
        // then rebinds the rows from that index onward so their shown data and positions match the
        // shortened list.
        if (Utils.isListHasThisPosition(position, alarms.size())) {
            alarms.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, alarms.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids stay stable only while rows are not removed or
        // reordered.
        return position;
    }
}
