/*
 * Builds the image_with_vertical_dot_animation binding. It locates twenty views by id plus the
 * root, hands them to the base class, and watches one observable slot for the DialViewModel. Two
 * dirty bits share the object's lock: 0x1 is set when the observed model reports a change, and 0x2
 * is set by invalidateAll. executeBindings takes and clears both. setVariable routes variable id 9
 * to setModel.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnero.meater_app.R;

public class ImageWithVerticalDotAnimationBindingImpl extends ImageWithVerticalDotAnimationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the entries here. Slot 0 is the root, so twenty ids need the
        // 21 entries passed to mapBindings.
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.vertical_connection_1, 2);
        sViewsWithIds.put(R.id.subViewsContainer, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.bleImageLayout1, 6);
        sViewsWithIds.put(R.id.bleText1, 7);
        sViewsWithIds.put(R.id.bleImage1, 8);
        sViewsWithIds.put(R.id.bleText2, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.imageView2, 11);
        sViewsWithIds.put(R.id.divider3, 12);
        sViewsWithIds.put(R.id.bleImageLayout2, 13);
        sViewsWithIds.put(R.id.bleText3, 14);
        sViewsWithIds.put(R.id.bleImage2, 15);
        sViewsWithIds.put(R.id.bleText5, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.imageView3, 18);
        sViewsWithIds.put(R.id.text1, 19);
        sViewsWithIds.put(R.id.divider5, 20);
    }

    public ImageWithVerticalDotAnimationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a 21-entry array in one walk of root, indexed as in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ImageWithVerticalDotAnimationBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field, which onFieldChange sees as slot 0, the model. Each cast reads the slot
        // its id was given: R.id.bleImage1 maps to 8, so bindings[8] becomes bleImage1. Changing
        // the id map without changing these indices would swap views or throw ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.support.v7.widget.AppCompatTextView) bindings[7]
            , (com.alnero.meater_app.views.TextSwitcherTextView) bindings[9]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Removes the root's lookup tag before setRootTag attaches this binding to it.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. A pending 0x1 model bit is replaced by 0x2, and either
                // way hasPendingBindings turns true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the generated id of the model variable
        if (9 == variableId) {
            // Any non-null value that is not a DialViewModel throws ClassCastException here. Null
            // is cast without error and clears the model.
            setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
        }
        else {
            // Any other id returns false and leaves the model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
        // Only assigns the field. It sets no dirty bit and does not call requestRebind.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId indexes the observed slots. Only slot 0 exists, so any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // Field id 0 stands for a change to the whole model. Any other field id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a change that arrives afterwards sets a
            // fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
