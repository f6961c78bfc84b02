/*
 * Binds the share-graph layout's views for an activity; the layout declares no binding variables,
 * so there is nothing to push into the views. The static table gives each id'd child view a fixed
 * slot, and mapBindings fills a 22-entry array (slot 0 is the root, slots 1 to 21 the ids) that
 * the private constructor passes in order to the superclass. After that, the dirty flag only
 * decides hasPendingBindings, and executeBindings only clears it.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityShareGraphBindingImpl extends ActivityShareGraphBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only resolves the root and the ids listed below.
        sIncludes = null;
        // Each value is the index into the bindings array where mapBindings stores the view with
        // that id. For example, R.id.email goes to slot 9, which the constructor casts to a
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareView, 1);
        sViewsWithIds.put(R.id.shareCookLabel, 2);
        sViewsWithIds.put(R.id.shareCookImage, 3);
        sViewsWithIds.put(R.id.share_cook_text1, 4);
        sViewsWithIds.put(R.id.buttonsContainer, 5);
        sViewsWithIds.put(R.id.chromeContainer, 6);
        sViewsWithIds.put(R.id.chromeImage, 7);
        sViewsWithIds.put(R.id.chromeText, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.emailImage, 10);
        sViewsWithIds.put(R.id.emailText, 11);
        sViewsWithIds.put(R.id.copy, 12);
        sViewsWithIds.put(R.id.copyImage, 13);
        sViewsWithIds.put(R.id.copyLinkText, 14);
        sViewsWithIds.put(R.id.more, 15);
        sViewsWithIds.put(R.id.moreImage, 16);
        sViewsWithIds.put(R.id.moreText, 17);
        sViewsWithIds.put(R.id.cancelLabel, 18);
        sViewsWithIds.put(R.id.connectionSpinner, 19);
        sViewsWithIds.put(R.id.copyLinkImage, 20);
        sViewsWithIds.put(R.id.talkingMeaterText, 21);
    }

    public ActivityShareGraphBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one root slot plus the 21 mapped ids. Raising the highest slot in the table
        // without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityShareGraphBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the superclass constructor's view order. The 0
        // means no observable fields are tracked, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (com.alnero.meater_app.views.MEATERSpinner) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[21]
            );
        // bindings[0], the root RelativeLayout, is the view passed as the first view argument.
        // Clearing its tag leaves only the root tag set next.
        this.alertView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so the first pass runs even though it binds
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately. Any
                // nonzero value makes hasPendingBindings report true.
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
        // Reading and zeroing the flag under the same lock as invalidateAll means a concurrent
        // invalidation is never lost between the two steps. Once zeroed, hasPendingBindings
        // returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
