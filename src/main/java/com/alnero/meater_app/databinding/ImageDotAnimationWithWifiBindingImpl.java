/*
 * Connects the image-dot-with-Wi-Fi layout to its base binding. The public constructor maps the
 * inflated tree into a 9-slot array. The private constructor casts slots 1 to 8 to their view
 * types for the base fields and keeps slot 0, the root LinearLayout, in mboundView0. With no
 * variables or observed fields, mDirtyFlags is the only state, and it only records whether a
 * rebind is pending.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ImageDotAnimationWithWifiBindingImpl extends ImageDotAnimationWithWifiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // vertical_connection_1 and vertical_connection_2 take slots 7 and 8, which the
        // constructor casts to VerticalConnectionComponent. Any change to a number here must be
        // mirrored in the cast order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bleImage1, 1);
        sViewsWithIds.put(R.id.bleImage2, 2);
        sViewsWithIds.put(R.id.bleText2, 3);
        sViewsWithIds.put(R.id.bleText4, 4);
        sViewsWithIds.put(R.id.headingText, 5);
        sViewsWithIds.put(R.id.text1, 6);
        sViewsWithIds.put(R.id.vertical_connection_1, 7);
        sViewsWithIds.put(R.id.vertical_connection_2, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImageDotAnimationWithWifiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImageDotAnimationWithWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the base class tracks nothing and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[7]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Example: the flags start as all ones, invalidateAll in the constructor sets 0x1, and
            // this read-and-zero leaves 0. hasPendingBindings then returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
