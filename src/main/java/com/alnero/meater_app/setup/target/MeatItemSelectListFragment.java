/*
 * Shows a grid of meat items for the user to pick one during cook setup, with a title and a row
 * that opens a help video in the browser. Subclasses pass the title and list through setTitle and
 * setItems, often before the view exists, so the title is kept in a field and applied in
 * onCreateView while the items go straight into the adapter. The inner adapter binds each item to
 * a round image whose taps come back through onRoundImageListener. That method forwards the chosen
 * item to the OnItemSelectedListener that onAttach finds by walking up the parent fragments and
 * then trying the host context.
 */
package com.alnero.meater_app.setup.target;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.ItemAdapter;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.RoundCircleImage;

import java.util.List;

@SuppressWarnings("unchecked")
public class MeatItemSelectListFragment<Item extends Meats.Item, Parent extends Meats.Item> extends Fragment {

    private CharSequence title;
    private OnItemSelectedListener listener;
    /**
     * Built when the fragment is constructed, so setItems works from onCreate before any view or
     * RecyclerView exists.
     */
    protected MeaterSetupAdapter adapter = createAdapter();
    @LayoutRes
    private int layoutId = R.layout.fragment_setup_list;
    TextView titleDetailText;

    protected MeaterSetupAdapter createAdapter() {
        return new MeaterSetupAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_setup_items);
        titleDetailText = (TextView) view.findViewById(R.id.text_title_detail);

        // Six spans per row, so either three items of span 2 or two items of span 3 fill a row
        // exactly.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        // Rows alternate between three items (span 2 each) and two items (span 3 each)
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 7 gives 7 % 5 = 2, span 2, closing a three-item row; position 8 gives
                // 3, span 3, opening a two-item row. Adapter positions are never negative, so the
                // default branch is not reached.
                switch (position % 5) {
                    case 0:
                        return 2;
                    case 1:
                        return 2;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 3;
                    default:
                        throw new IllegalStateException("internal error");
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        // Applies a title that was set before the view existed, as MeatSelectFragment does in
        // onCreate.
        titleDetailText.setText(title);
        // The size is given in pixels, 1.7 times the app's normal size, so COMPLEX_UNIT_PX stops
        // setTextSize from scaling it again.
        titleDetailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.7f);

        int imageSize;

        // The icon is a fraction of screen width: on a 1080 px wide phone 1080 / 12.3 * 0.75 ≈
        // 65.9, cast to 65 px; on a tablet of that width the 0.58 factor gives about 50 px.
        if (MeaterApp.isTablet()) {
            imageSize = (int) (MeaterSingleton.screenWidthInPx / 12.3f * 0.58);
        } else {
            imageSize = (int) (MeaterSingleton.screenWidthInPx / 12.3f * 0.75f);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.video_icon);

        imageView.getLayoutParams().width = imageSize;
        imageView.getLayoutParams().height = imageSize;
        // Writing the width and height fields of the existing layout params does not trigger a
        // layout pass, so one is requested here.
        imageView.requestLayout();

        TextView videoTitle = (TextView) view.findViewById(R.id.video_link_title);
        videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.9f);
        titleDetailText.setGravity(Gravity.CENTER_HORIZONTAL);
        view.findViewById(R.id.video_link_container).setVisibility(View.VISIBLE);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.help_link_row);

        // A tap anywhere on the help row opens the fixed video link through
        // Utils.startBrowserWithUrl.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.startBrowserWithUrl(getActivity(), "https://youtu.be/7VzeaSzSqCU");
            }
        });

        return view;
    }

    /**
     * Hands the list to the adapter, which exists from construction, so this is safe to call
     * before onCreateView.
     */
    protected void setItems(@NonNull List<Item> items) {
        adapter.setItems(items);
    }

    /**
     * Keeps the title for onCreateView and, if the view is already built, updates the text at
     * once.
     */
    protected void setTitle(CharSequence title) {
        this.title = title;
        if (titleDetailText != null) {
            titleDetailText.setText(title);
        }
    }

    /**
     * getResources needs the fragment to be attached, so call this from onCreate or later.
     */
    protected void setTitle(@StringRes int title) {
        setTitle(getResources().getText(title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = this;
        // Stops at the nearest ancestor fragment that implements the interface; a listener set
        // explicitly before attach is kept because the loop only runs while listener is null.
        while (listener == null && parentFragment != null) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment instanceof OnItemSelectedListener) {
                setOnItemSelectedListener((OnItemSelectedListener) parentFragment);
            }
        }
        // Falls back to the host activity only when no ancestor fragment supplied a listener.
        if (listener == null && context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(@Nullable Meats.Item item);
    }


    /**
     * The adapter itself is the tap listener for every round image it binds.
     */
    private class MeaterSetupAdapter extends ItemAdapter<Item, MeaterSetupAdapter.MeaterSetupVH> implements RoundCircleImage.RoundImageListener {

        @Override
        public void onRoundImageListener(int itemIndex) {
            // itemIndex is the fixed value updateUI chose from the meat type, not the adapter
            // position, so it picks the tapped item only when the list holds BEEF, PORK, POULTRY,
            // LAMB and FISH at indices 0 to 4. A listener must have been found in onAttach.
            listener.onItemSelected(getItems().get(itemIndex));
        }

        class MeaterSetupVH extends RecyclerView.ViewHolder {

            private final TextView nameView;
            private final RoundCircleImage imageMask;
            LinearLayout mainListLayout;

            private MeaterSetupVH(View itemView) {
                super(itemView);

                imageMask = (RoundCircleImage) itemView.findViewById(R.id.rounded);
                // Image size is a fraction of screen width, e.g. 1080 / 3.95 ≈ 273.4, cast to 273
                // px.
                imageMask.setSize((int) (MeaterSingleton.screenWidthInPx / 3.95f));

                nameView = (TextView) itemView.findViewById(R.id.name);

                if (nameView.getText().length() > 10) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.92f);
                } else {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
                }

                mainListLayout = (LinearLayout) itemView.findViewById(R.id.meat_list_layout);
            }

        }

        @Override
        public MeaterSetupVH onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View inflate = inflater.inflate(R.layout.meat_select_fragment, parent, false);
            return new MeaterSetupVH(inflate);
        }

        @Override
        public void onBindViewHolder(MeaterSetupVH holder, Item item, int position) {
            // The name doubles as the image's content description for accessibility services.
            holder.nameView.setText(item.name);

            holder.imageMask.setContentDescription(item.name);

            updateUI(holder.imageMask, item);

        }

        private void updateUI(RoundCircleImage imageMask, Item item) {

            // Set on every bind because holders, and their images, are reused for different items.
            imageMask.setListener(this);

            // mlID is compared with MeatType ordinals; each of the five known types gets its own
            // index, colour and icon.
            if (item.mlID == MeatType.BEEF.ordinal()) {

                imageMask.setItemIndex(0);
                imageMask.setColor(Color.parseColor("#F54646"));
                imageMask.setIcon(R.drawable.beef_icon);

            } else if (item.mlID == MeatType.PORK.ordinal()) {

                imageMask.setItemIndex(1);
                imageMask.setColor(Color.parseColor("#FF3CF0"));
                imageMask.setIcon(R.drawable.pork_icon);

            } else if (item.mlID == MeatType.POULTRY.ordinal()) {

                imageMask.setItemIndex(2);
                imageMask.setColor(Color.parseColor("#FAB428"));
                imageMask.setIcon(R.drawable.poultry_icon);

            } else if (item.mlID == MeatType.LAMB.ordinal()) {

                imageMask.setItemIndex(3);
                imageMask.setColor(Color.parseColor("#28EB91"));
                imageMask.setIcon(R.drawable.lamb_icon);

            } else if (item.mlID == MeatType.FISH.ordinal()) {

                imageMask.setItemIndex(4);
                imageMask.setColor(Color.parseColor("#28B4EB"));
                imageMask.setIcon(R.drawable.fish_icon);

            } else if (item.mlID == MeatType.EOF_MEAT.ordinal()) {

                // No item index is set for this type, so the image keeps whatever index it held
                // before.
                imageMask.setColor(Color.parseColor("#FFFFFF"));
                imageMask.setIcon(R.drawable.meat);

            } else {
                // Any mlID outside the known types is drawn with a warning icon.
                imageMask.setColor(Color.parseColor("#FFFFFF"));
                imageMask.setIcon(R.drawable.warning_white);
            }
        }


    }

}
