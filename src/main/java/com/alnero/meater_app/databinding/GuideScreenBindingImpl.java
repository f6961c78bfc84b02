/*
 * Creates the guide-screen binding from an inflated view tree. mapBindings fills a 13-slot array,
 * and every slot, including 0, goes to the base constructor, so the root LinearLayout becomes a
 * base-class view field instead of a private one. The binding has no variables or observed fields.
 * Its dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class GuideScreenBindingImpl extends GuideScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root, which needs no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.bunNowLayout, 2);
        sViewsWithIds.put(R.id.buyNow, 3);
        sViewsWithIds.put(R.id.dType, 4);
        sViewsWithIds.put(R.id.deviceTypeLayout, 5);
        sViewsWithIds.put(R.id.guideDivider, 6);
        sViewsWithIds.put(R.id.imageLabel1, 7);
        sViewsWithIds.put(R.id.imageLabel2, 8);
        sViewsWithIds.put(R.id.imageLabel3, 9);
        sViewsWithIds.put(R.id.skipLabel, 10);
        sViewsWithIds.put(R.id.urlTextView, 11);
        sViewsWithIds.put(R.id.welcomeText, 12);
    }

    public GuideScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GuideScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is passed as the first view argument, so the root is reached through a base
        // field. The other twelve slots follow in the numeric order of the id table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (com.alnero.meater_app.views.ImageWithLabel) bindings[7]
            , (com.alnero.meater_app.views.ImageWithLabel) bindings[8]
            , (com.alnero.meater_app.views.ImageWithLabel) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            );
        // baseLayoutContainer is the root passed in slot 0 above. Its plain tag is cleared before
        // setRootTag attaches this binding to root.
        this.baseLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; the value just has to be nonzero for
                // hasPendingBindings to report true.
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
        switch (localFieldId) {
        }
        return false;
    }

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
