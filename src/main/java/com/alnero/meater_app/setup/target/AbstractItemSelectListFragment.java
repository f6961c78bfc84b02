/*
 * A list fragment that shows Meats items in a RecyclerView, either as a three-column grid of icon
 * tiles or as a plain text list with dividers. Above the list it shows a header with a title, the
 * cook item name and, when a cook item is set, the parent item's meat colour and icon. A row tap
 * goes from the adapter to onItemClick, which hands the item to selectItem and so to the listener
 * found by the base class. setIsTextOnlyList, setCookItem and setCookItemName are read in
 * onCreateView, so they must be called before the view is created. setTitle works either before or
 * after that.
 */
package com.alnero.meater_app.setup.target;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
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
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.protobuf.MeatType;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.ItemAdapter;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.RoundedLayout;
import com.alnero.meater_app.views.SimpleDividerItemDecoration;
import com.alnero.meater_app.views.SpacingItemDecoration;
import com.alnero.meater_app.views.WrappableGridLayoutManager;

import java.util.List;

public abstract class AbstractItemSelectListFragment<Item extends Meats.Item, Parent extends Meats.Item> extends AbstractItemSelectFragment<Item, Parent> implements ItemAdapter.OnItemClickListener<Item, AbstractItemSelectListFragment.MeaterSetupAdapter.MeaterSetupVH> {

    /**
     * When non-null, this switches the header to show the meat colour and icon. cookItemName
     * supplies the header's detail text.
     */
    protected String CookItem;
    protected String cookItemName;
    protected RecyclerView recyclerView;
    /**
     * createAdapter runs while the object is being constructed, before any subclass constructor
     * body or subclass field initializer. An override must therefore not depend on subclass
     * fields.
     */
    protected MeaterSetupAdapter<Item> adapter = createAdapter();
    protected TextView titleView,titleDetailView ;
    private CharSequence title;

    // check what type of list to draw
    protected boolean isTextOnlyList = false;

    @LayoutRes
    private int layoutId;

    {
        // This block comes after the adapter field initializer in the source, so the adapter
        // already exists when the fragment registers itself as its click listener.
        adapter.setOnItemClickListener(this);
        layoutId = R.layout.fragment_setup_list;
    }

    protected MeaterSetupAdapter<Item> createAdapter() {
        return new MeaterSetupAdapter<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(layoutId, container, false);
        int padding = Utils.dpToPx(2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_setup_items);
        // The list style is fixed when the view is created. Calling setIsTextOnlyList later has no
        // effect until the view is created again.
        if (!isTextOnlyList) {
            // Grid mode uses three columns with 2 dp spacing, and item animations are turned off.
            recyclerView.setLayoutManager(new WrappableGridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new SpacingItemDecoration(padding));
            recyclerView.setItemAnimator(null);

        } else {
            // text only
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Text mode uses zero spacing and draws dividers between rows.
            recyclerView.addItemDecoration(new SpacingItemDecoration(0));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration());

        }

        recyclerView.setAdapter(adapter);

        // get views
        titleView = (TextView) view.findViewById(R.id.text_title_detail);
        // The title set through setTitle goes into the text_title_detail view, drawn at 85% of the
        // normal size. The cook item name goes into the text_title view at normal size.
        titleDetailView = (TextView) view.findViewById(R.id.text_title);
        titleDetailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.85f);


        ImageView typeImageView = (ImageView) view.findViewById(R.id.title_image);

        /* Set the Size of the Image */
        typeImageView.getLayoutParams().height = (int) (MeaterSingleton.screenWidthInPx / 6.4f);
        typeImageView.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 6.4f);
        typeImageView.requestLayout();

        RoundedLayout roundedLayout = (RoundedLayout) view.findViewById(R.id.rounded_layout_view);

        // A title stored by setTitle before the view existed is applied here.
        titleView.setText(title);

        if(getCookItemName()!=null){
            titleDetailView.setText(getCookItemName());
        }

        if(getCookItem()!=null){
            roundedLayout.setVisibility(View.VISIBLE);
            // When a cook item is set, getParentItem() must be non-null, because its mlID is read
            // to pick both the colour and the drawable.
            roundedLayout.setColor(Meats.getMeatColor(MeatType.fromValue(getParentItem().mlID)));
            typeImageView.setImageDrawable(Meats.getMeatDrawable(getContext(), MeatType.fromValue(getParentItem().mlID)));
        }else{
            // Without a cook item, the title is centred horizontally instead.
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        return view;
    }

    protected void setItems(@NonNull List<Item> items) {
        adapter.setItems(items);
    }

    /**
     * The title is kept in a field so a call made before onCreateView is not lost, and it is also
     * pushed to the live view if one exists.
     */
    protected void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitle(@StringRes int titleResId) {
        setTitle(getResources().getText(titleResId));
    }

    @Override
    public void onItemClick(MeaterSetupAdapter.MeaterSetupVH holder, Item item, int position) {
        selectItem(item);
    }

    protected void setIsTextOnlyList(boolean isTextOnly){
        this.isTextOnlyList = isTextOnly;
    }
    public String getCookItem() {
        return CookItem;
    }

    public void setCookItem(String cookItem) {
        this.CookItem = cookItem;
    }

    public String getCookItemName() {
        return cookItemName;
    }

    public void setCookItemName(String cookItemName) {
        this.cookItemName = cookItemName;
    }

    /**
     * Binds each item to a row with a name label and a meat icon, and hides the icon for Cook and
     * Cut items.
     */
    static class MeaterSetupAdapter<Item extends Meats.Item> extends ItemAdapter<Item, MeaterSetupAdapter.MeaterSetupVH> {
        @Override
        public MeaterSetupVH onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new MeaterSetupVH(inflater.inflate(R.layout.item_meater_setup, parent, false));
        }

        @Override
        public void onBindViewHolder(MeaterSetupVH holder, Item item, int position) {

            holder.nameView.setText(item.name);
            holder.imageView.setContentDescription(item.name);

            // The colour comes from the item's mLMeatId. It is set as the icon's background, and
            // then the same colour is applied as a DARKEN filter on that background.
            int color = Meats.getMeatColor(MeatType.fromValue(item.mLMeatId));
            holder.imageView.setBackgroundColor(color);

            holder.imageView.getBackground().setColorFilter(color, PorterDuff.Mode.DARKEN);

            Drawable meatDrawable = Meats.getMeatDrawable(holder.imageView.getContext(), MeatType.fromValue(item.mLMeatId));
            holder.imageView.setImageDrawable(meatDrawable);

            // Cook and Cut items are drawn as text rows: the icon is hidden, the text is dark, and
            // the label fills the width, aligned to the start.
            if (item instanceof Meats.Cook || item instanceof Meats.Cut) {
                //change layout of the list view
                holder.imageView.setVisibility(View.GONE);
                holder.nameView.setTextColor(Color.parseColor("#2E2E2E"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.START;
                holder.nameView.setLayoutParams(params);
            }

        }




        /**
         * Looks up the icon, name and main list layout once per inflated row, so binding does not
         * search the view tree again.
         */
        static class MeaterSetupVH extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            final TextView nameView;
            LinearLayout mainListLayout;

            MeaterSetupVH(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.icon);
                nameView = (TextView) view.findViewById(R.id.name);
                // The name is sized in pixels to the app's normal text size.
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

                mainListLayout = (LinearLayout) view.findViewById(R.id.main_list_layout);


            }
        }
    }



}
