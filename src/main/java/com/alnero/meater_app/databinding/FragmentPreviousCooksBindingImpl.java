/*
 * Concrete binding for fragment_previous_cooks. The constructor gathers the views into a 19-slot
 * array, passes eighteen of them to the parent, keeps the root itself, tags the root and schedules
 * a first binding pass. No data flows into the views: setVariable keeps nothing and onFieldChange
 * reports no change. The binding therefore only tracks one dirty flag, which invalidateAll sets
 * and executeBindings clears under the same lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;

public class FragmentPreviousCooksBindingImpl extends FragmentPreviousCooksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot from 1 to 18. Slot 0 is the root, so the array passed to
        // mapBindings needs 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.favourite_main_layout, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.previousCookRoundedView, 4);
        sViewsWithIds.put(R.id.clockImage, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.favouriteCookContainer, 7);
        sViewsWithIds.put(R.id.favourite_cook_layout, 8);
        sViewsWithIds.put(R.id.favourite_images, 9);
        sViewsWithIds.put(R.id.favouriteCookCountLabel, 10);
        sViewsWithIds.put(R.id.favourite_list_view, 11);
        sViewsWithIds.put(R.id.favouritesRecyclerView, 12);
        sViewsWithIds.put(R.id.previousCookContainer, 13);
        sViewsWithIds.put(R.id.pCookHeader, 14);
        sViewsWithIds.put(R.id.previous_cook_layout, 15);
        sViewsWithIds.put(R.id.prev_image, 16);
        sViewsWithIds.put(R.id.previousCookCountLabel, 17);
        sViewsWithIds.put(R.id.previousCooksRecyclerView, 18);
    }
    /**
     * All bits are set at first, so the binding reads as pending until invalidateAll replaces the
     * value with a single flag.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout from slot 0, held here because the parent class has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPreviousCooksBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentPreviousCooksBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order and take their slots from the map. For
        // example, R.id.clockImage is put at 5, so clockImage is bindings[5], and titleText is
        // bindings[6].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Removes the tag that mapBindings used on the root. setRootTag then attaches this binding
        // to the root view so it can be looked up from the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as the read-and-clear in executeBindings, so a concurrent
        // invalidation is not dropped.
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
        // Reads and resets the flags atomically. With nothing bound, resetting them completes the
        // rebind and makes hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
