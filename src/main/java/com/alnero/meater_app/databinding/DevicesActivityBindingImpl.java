/*
 * Concrete binding for devices_activity. It finds the layout's views once, hands them to the
 * parent constructor, and runs a dirty-flag cycle that has no expressions to evaluate. A static
 * table maps each view id to a slot in the array that mapBindings fills while walking the inflated
 * tree. The constructor tags the root and calls invalidateAll, which sets mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears the flags under the same lock that
 * hasPendingBindings reads them under.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class DevicesActivityBindingImpl extends DevicesActivityBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a view id and value is an index into the array that mapBindings returns. Indices 1 to
     * 39 are each used once, and 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.txtHelp maps to 1, so mapBindings stores that view at bindings[1], and the
        // constructor passes it as the txtHelp argument.
        sViewsWithIds.put(R.id.txtHelp, 1);
        sViewsWithIds.put(R.id.header_layout_container, 2);
        sViewsWithIds.put(R.id.device_screen_text1, 3);
        sViewsWithIds.put(R.id.device_screen_text2, 4);
        sViewsWithIds.put(R.id.note_text, 5);
        sViewsWithIds.put(R.id.paired_layout, 6);
        sViewsWithIds.put(R.id.pairedLabel, 7);
        sViewsWithIds.put(R.id.paired_list_view, 8);
        sViewsWithIds.put(R.id.paired_recyler_view, 9);
        sViewsWithIds.put(R.id.nearbyLabelDivider, 10);
        sViewsWithIds.put(R.id.nearbyLabel, 11);
        sViewsWithIds.put(R.id.scanning_spinner, 12);
        sViewsWithIds.put(R.id.dicover_list_view, 13);
        sViewsWithIds.put(R.id.discover_recyler_view, 14);
        sViewsWithIds.put(R.id.discoverListBottomDivider, 15);
        sViewsWithIds.put(R.id.howDoLebel, 16);
        sViewsWithIds.put(R.id.connect_bluetooth_container, 17);
        sViewsWithIds.put(R.id.ble_image, 18);
        sViewsWithIds.put(R.id.ble_txt1, 19);
        sViewsWithIds.put(R.id.ble_txt2, 20);
        sViewsWithIds.put(R.id.ble_txt3, 21);
        sViewsWithIds.put(R.id.bleArrowImage, 22);
        sViewsWithIds.put(R.id.connect_wifi_container, 23);
        sViewsWithIds.put(R.id.wifi_image, 24);
        sViewsWithIds.put(R.id.wifi_txt1, 25);
        sViewsWithIds.put(R.id.wifi_txt2, 26);
        sViewsWithIds.put(R.id.wifi_txt3, 27);
        sViewsWithIds.put(R.id.wifiArrowImage, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.pairing_video, 30);
        sViewsWithIds.put(R.id.video_image1, 31);
        sViewsWithIds.put(R.id.video_label1, 32);
        sViewsWithIds.put(R.id.meater_link_video, 33);
        sViewsWithIds.put(R.id.video_image2, 34);
        sViewsWithIds.put(R.id.video_label2, 35);
        sViewsWithIds.put(R.id.bottom_bar, 36);
        sViewsWithIds.put(R.id.help_btn, 37);
        sViewsWithIds.put(R.id.dev_icon, 38);
        sViewsWithIds.put(R.id.imgHelp, 39);
    }

    /**
     * 40 is the array size: the root at slot 0 plus the 39 ids in sViewsWithIds. A new id in the
     * table needs the next index and a larger count.
     */
    public DevicesActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot given by sViewsWithIds. For example, R.id.bleArrowImage maps to 22,
     * so bindings[22] becomes bleArrowImage. A localFieldCount of 0 means no observable fields are
     * tracked.
     */
    private DevicesActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[19]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[20]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.alnero.meater_app.views.MCDevView) bindings[38]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[3]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[37]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[16]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[33]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[11]
            , (android.view.View) bindings[10]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[5]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alnero.meater_app.views.MEATERSpinner) bindings[12]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.support.v7.widget.AppCompatTextView) bindings[32]
            , (android.support.v7.widget.AppCompatTextView) bindings[35]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[25]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[26]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[27]
            );
        // Clears the tag on the layout's top-level view before setRootTag stores this binding on
        // the root passed in.
        this.rootView.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty right away, so a rebind is scheduled before first use.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, then requestRebind schedules executeBindings. The lock keeps this write
     * in step with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock. The field starts with all 64 bits set, so this is true
     * from construction until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, which matches the localFieldCount of 0: no observable fields
     * are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and zeroes them under the lock, so a rebind request made during this call
     * sets fresh flags and isn't lost. There are no binding expressions, so nothing else runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
