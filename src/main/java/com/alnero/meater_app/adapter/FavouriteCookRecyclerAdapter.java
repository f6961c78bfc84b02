/*
 * Shows the favourite cooks as swipeable rows: each MeaterCook in the list is handed to a
 * data-bound row, and the row's buttons report back to an ItemClickListener. The list is shared
 * with the caller, and the adapter never removes entries from it itself, so a removal reported
 * through the listener has to be reflected in that list before the row notifications below read
 * its size. Row sizing is fixed once per view holder from the screen width and the normal font
 * size. Swipe handling comes from SwipingRecyclerViewAdapter, which supplies endSwipe and the
 * swipe layout field.
 */
package com.alnero.meater_app.adapter;

import android.databinding.DataBindingUtil;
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

public class FavouriteCookRecyclerAdapter extends SwipingRecyclerViewAdapter<FavouriteCookRecyclerAdapter.FavouriteCookViewHolder> {

    private ItemClickListener clickListener;
    private ArrayList<MeaterCook> cookList;

    /**
     * The list is kept by reference. Stable ids are switched on here and paired with the
     * position-based ids from getItemId.
     */
    public FavouriteCookRecyclerAdapter(ArrayList<MeaterCook> cookList) {
        this.cookList = cookList;
        setHasStableIds(true);
    }

    @Override
    public FavouriteCookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CookRowItemBinding adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cook_row_item, parent, false);
        return new FavouriteCookViewHolder(adapterBinding.getRoot(), adapterBinding);
    }

    @Override
    public void onBindViewHolder(final SwipingViewHolder holder, int position) {

        final FavouriteCookViewHolder mViewholder = (FavouriteCookViewHolder) holder;

        // Holders are recycled, so swiping is switched back on at every bind instead of relying on
        // an earlier state.
        mViewholder.swipeLayout.setSwipeEnabled(true);

        MeaterCook cook = cookList.get(position);

        mViewholder.adapterBinding.setCook(cook);

        // Each listener reads holder.getAdapterPosition() when the click happens, not the
        // bind-time position, so it stays correct after earlier rows are inserted or removed.
        mViewholder.adapterBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onFavouriteCookClick(v, holder.getAdapterPosition());
                    }

                    endSwipe();
            }
        });

        // The listener runs before the notifications, so the range below uses cookList's size
        // after the listener is done. For example, with position 2 and a size of 4, rows 2 and 3
        // are rebound so that their positions refresh.
        mViewholder.adapterBinding.unFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int adapterPosition = holder.getAdapterPosition();
                if (clickListener != null) {
                    clickListener.onDeSelectFromFavourite(adapterPosition);
                }
                notifyItemRemoved(adapterPosition);
                notifyItemRangeChanged(adapterPosition, cookList.size() - adapterPosition);

                endSwipe();

            }
        });

        // Unlike the two handlers above, this one ends the swipe before it tells the listener.
        mViewholder.adapterBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endSwipe();
                if (clickListener != null) {
                    clickListener.onDeleteFromFavouriteCook(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cookList.size();
    }



    /**
     * May be left unset; every handler checks for null and then skips the callback.
     */
    public void setClickListener(ItemClickListener mClickListener) {
        clickListener = mClickListener;
    }

    /**
     * Caches the row binding and applies all size tweaks once at creation, so binds only set data
     * and listeners.
     */
    static class FavouriteCookViewHolder extends SwipingViewHolder {

        CookRowItemBinding adapterBinding;

        FavouriteCookViewHolder(View itemView, CookRowItemBinding adapterBinding) {
            super(itemView);

            this.adapterBinding = adapterBinding;

            // The cook image becomes a square whose side is the screen width divided by 11.65; for
            // a width of 1080 px that is 92.7, truncated to 92.
            adapterBinding.cookImage.getLayoutParams().height = (int) (((float) MeaterSingleton.screenWidthInPx) / 11.65f);
            adapterBinding.cookImage.getLayoutParams().width = (int) (((float) MeaterSingleton.screenWidthInPx) / 11.65f);
            adapterBinding.cookImage.requestLayout();

            // Text sizes are given in raw pixels as multiples of the normal text size. The name is
            // 1.05 times that size, the preset 0.9 times, the date divided by 1.2, and the other
            // labels divided by 1.1.
            adapterBinding.cookNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize());
            adapterBinding.cookPresetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * MEATERFontSize.getNormalTextSize());
            adapterBinding.peakLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
            adapterBinding.targetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
            adapterBinding.peakTempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
            adapterBinding.targetTempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
            adapterBinding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.2f);
            adapterBinding.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
            // The bell icon is a square of one twenty-fourth of the screen width, for example 1080
            // / 24 = 45 px. The clock below uses one twenty-sixth, and 1080 / 26 gives 41.
            adapterBinding.bellImage.getLayoutParams().width = (int) MeaterSingleton.screenWidthInPx / 24;
            adapterBinding.bellImage.getLayoutParams().height = (int) MeaterSingleton.screenWidthInPx / 24;
            adapterBinding.bellImage.requestLayout();
            adapterBinding.clockImage.getLayoutParams().width = (int) MeaterSingleton.screenWidthInPx / 26;
            adapterBinding.clockImage.getLayoutParams().height = (int) MeaterSingleton.screenWidthInPx / 26;
            adapterBinding.clockImage.requestLayout();
            adapterBinding.alertText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() / 1.1f);
        }

        @Override
        public SwipeLayout getSwipeLayout() {
            // Looks the view up again on every call instead of caching it.
            return itemView.findViewById(R.id.swipe);
        }


    }

    /**
     * The cook is always appended at the end of the list, while the insertion is reported at the
     * given position. The two agree only when position equals the list size before the add.
     */
    public void updateList(MeaterCook cook, int position) {
        cookList.add(cook);

        notifyItemInserted(position);

    }


    /**
     * The id equals the position, so a row's id changes whenever rows before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
