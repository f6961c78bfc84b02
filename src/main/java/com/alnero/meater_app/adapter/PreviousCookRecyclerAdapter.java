/*
 * Shows the list of previous cooks as swipeable rows, each bound through a data-binding layout to
 * one MeaterCook in the shared cookList. Row taps, the unfavourite action and the delete action
 * pass the row's adapter position to an ItemClickListener set through setClickListener. Each of
 * these actions also closes the open swipe through the base adapter's static endSwipe. The view
 * holder sizes images and text from MeaterSingleton screen values and MEATERFontSize, so those
 * must be set before the first row is created.
 */
package com.alnero.meater_app.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.ItemClickListener;
import com.alnero.meater_app.databinding.CookRowItemBinding;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

import model.MeaterCook;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class PreviousCookRecyclerAdapter extends SwipingRecyclerViewAdapter<PreviousCookRecyclerAdapter.PreviousCookViewHolder> {

    /**
     * Held by reference, not copied. Entries are read by position on each bind, so the list must
     * match what the RecyclerView was last told.
     */
    private ArrayList<MeaterCook> cookList;
    private ItemClickListener clickListener;

    public PreviousCookRecyclerAdapter(ArrayList<MeaterCook> cookList) {
        this.cookList = cookList;
        // Item ids come from getItemId, which returns the row position itself.
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public PreviousCookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater.from(parent.getContext());

        CookRowItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.cook_row_item, parent, false);
        return new PreviousCookViewHolder(binding.getRoot(),binding);
    }

    /**
     * The base class is typed on SwipingViewHolder, so the holder arrives as that type and is cast
     * back. It is always a PreviousCookViewHolder, because onCreateViewHolder creates only those.
     */
    @Override
    public void onBindViewHolder(@NonNull final SwipingViewHolder holder, final int position) {

        final PreviousCookViewHolder viewHolder = (PreviousCookViewHolder) holder;

        // Holders are recycled, so swiping is enabled again on every bind.
        viewHolder.swipeLayout.setSwipeEnabled(true);

        MeaterCook cook = cookList.get(position);
        viewHolder.adapterBinding.setCook(cook);

        // Using anonymous class to show row item view clicks.
        viewHolder.adapterBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time through getAdapterPosition, not the bound
                    // position, so it stays current after earlier rows are inserted or removed.
                    clickListener.onPreviousCookClick(v, viewHolder.getAdapterPosition());

                }
                endSwipe();
            }
        });


        viewHolder.adapterBinding.unFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int adapterPosition = viewHolder.getAdapterPosition();
                if (clickListener != null) {
                    clickListener.onSelectFromPreviousCook(adapterPosition);
                }
                // The removal is announced right after the listener runs. The range update then
                // rebinds every row from the removed slot to the end; for example, position 2 in a
                // list of 5 refreshes 3 rows.
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, cookList.size() - adapterPosition);
                endSwipe();
            }
        });

        viewHolder.adapterBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other two actions, the swipe is closed before the listener is called.
                endSwipe();
                if (clickListener != null) {
                    clickListener.onDeleteFromPreviousCook(viewHolder.getAdapterPosition());

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return cookList.size();
    }

    //Using setter injection to attach click listener
    public void setClickListener(ItemClickListener clickListener) {
        // Until a listener is set, row taps and delete only close the open swipe, and unfavourite
        // still announces a removal.
        this.clickListener = clickListener;
    }

    /**
     * The cook is always appended to the end of cookList, so position must equal the list's
     * previous size for the insert notification to point at the new entry.
     */
    public void updateList(MeaterCook cook, int position) {

        cookList.add(cook);
        notifyItemInserted(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the cook in it.
        return position;
    }

    static class PreviousCookViewHolder extends SwipingViewHolder{

        CookRowItemBinding adapterBinding;

        /**
         * Runs after the base constructor has already called getSwipeLayout. That works because
         * getSwipeLayout reads only itemView, not adapterBinding.
         */
        PreviousCookViewHolder(View itemView, CookRowItemBinding binding) {
            super(itemView);
            this.adapterBinding = binding;

            // The image side is a fixed fraction of the screen width: on a 1080 px wide screen,
            // 1080 / 11.65 ≈ 92.7, stored as 92 px for both width and height.
            float cookImageSize = (MeaterSingleton.screenWidthInPx/11.65f); //larger, reduce inset
            adapterBinding.cookImage.getLayoutParams().height = (int) cookImageSize;
            adapterBinding.cookImage.getLayoutParams().width = (int) cookImageSize;
            // The layout params were changed in place, so requestLayout is needed for the new size
            // to take effect.
            adapterBinding.cookImage.requestLayout();


            float scalarLong = 1;
            // When the shorter-name flag is set, the name text drops to 1.04 × 0.91 ≈ 0.95 of
            // normal size instead of 1.04.
            if (MeaterSingleton.needToDisplayShorterMeatName) {
                scalarLong = 0.91F;
            }
            adapterBinding.cookNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.04f * scalarLong);
            adapterBinding.cookPresetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() *  0.9F);
            adapterBinding.peakLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);
            adapterBinding.targetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);
            adapterBinding.peakTempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);
            adapterBinding.targetTempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);
            // The date uses a slightly larger divisor (1.15) than the other secondary labels
            // (1.1), so it renders a little smaller.
            adapterBinding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.15F);
            adapterBinding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);

            // Width over 24 gives the square bell icon size; for example, 1080 / 24 = 45 px.
            float newBellSizeInPx = (int) ((MeaterSingleton.screenWidthInPx / 24));
            adapterBinding.bellImage.getLayoutParams().width = (int)newBellSizeInPx;
            adapterBinding.bellImage.getLayoutParams().height = (int)newBellSizeInPx;
            adapterBinding.bellImage.requestLayout();

            // The clock icon is a little smaller than the bell: 1080 / 26 = 41.5, truncated to 41
            // px.
            float newClockSizeInPx = (int) ((MeaterSingleton.screenWidthInPx / 26)); //on smaller devices make smaller
            adapterBinding.clockImage.getLayoutParams().width = (int)newClockSizeInPx;
            adapterBinding.clockImage.getLayoutParams().height = (int)newClockSizeInPx;
            adapterBinding.clockImage.requestLayout();

            adapterBinding.alertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1F);

        }

        @Override
        public SwipeLayout getSwipeLayout() {
            // Looked up by id inside the row's root view.
            View view = itemView;
            return view.findViewById(R.id.swipe);
        }

    }


}
