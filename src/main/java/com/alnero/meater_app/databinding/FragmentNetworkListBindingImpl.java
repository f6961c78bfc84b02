/*
 * Concrete binding for fragment_network_list. The constructor collects the layout's views into an
 * array, passes them to the abstract parent, tags the root and schedules a first binding pass.
 * Nothing is bound into the views: setVariable stores nothing and onFieldChange ignores every
 * change. The binding lifecycle therefore reduces to one dirty flag, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, all under the same lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FragmentNetworkListBindingImpl extends FragmentNetworkListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 18 are listed here and
        // slot 0 holds the root view, which gives the size 19 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.listLayout, 2);
        sViewsWithIds.put(R.id.alert_view, 3);
        sViewsWithIds.put(R.id.alertTitle, 4);
        sViewsWithIds.put(R.id.alertMessage, 5);
        sViewsWithIds.put(R.id.topTextViews, 6);
        sViewsWithIds.put(R.id.heading_, 7);
        sViewsWithIds.put(R.id.heading_text, 8);
        sViewsWithIds.put(R.id.heading_text1, 9);
        sViewsWithIds.put(R.id.networkSearchHeading, 10);
        sViewsWithIds.put(R.id.network_found_label, 11);
        sViewsWithIds.put(R.id.scanning_spinner, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.dicover_list_view, 14);
        sViewsWithIds.put(R.id.discover_recycler_view, 15);
        sViewsWithIds.put(R.id.divider_1, 16);
        sViewsWithIds.put(R.id.block_mac_address, 17);
        sViewsWithIds.put(R.id.mProgressBar, 18);
    }
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
     * value to a single flag.
     */
    private long mDirtyFlags = -1L;

    public FragmentNetworkListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 19 slots filled through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNetworkListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each cast picks its
        // slot from the map. For example, R.id.alertMessage is put at 5, so alertMessage comes
        // from bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alnero.meater_app.views.MEATERSpinner) bindings[12]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root view so the binding can be found from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read-and-clear in executeBindings, so a flag set from another
        // thread is not lost between those two steps.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Since nothing is bound, clearing them is the
        // whole rebind, and hasPendingBindings returns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
