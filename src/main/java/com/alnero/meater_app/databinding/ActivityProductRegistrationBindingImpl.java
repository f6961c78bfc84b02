/*
 * Builds the product registration binding. mapBindings walks the inflated tree once and stores the
 * root and ten id-tagged views in an eleven-slot array, which the private constructor casts and
 * hands to ActivityProductRegistrationBinding. The root RelativeLayout is kept in mboundView0, its
 * tag is cleared, and setRootTag records the binding on it. The dirty-flag methods share
 * mDirtyFlags under the instance lock, and because there are no variables or observed fields,
 * executeBindings only resets that value.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.AlertView;

public class ActivityProductRegistrationBindingImpl extends ActivityProductRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 follow the table order. For example, top_divider is slot 1 and reaches the
        // superclass as a plain View, the last argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.alert_view, 3);
        sViewsWithIds.put(R.id.cloudImage, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.signInRegistrationText2, 6);
        sViewsWithIds.put(R.id.emailContainer, 7);
        sViewsWithIds.put(R.id.email_field, 8);
        sViewsWithIds.put(R.id.submitLabel, 9);
        sViewsWithIds.put(R.id.mProgressBar, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityProductRegistrationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs the array size up front: ten mapped slots plus the root at slot 0
        // makes 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityProductRegistrationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AlertView) bindings[3]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[8]
            , (ProgressBar) bindings[10]
            , (ScrollView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so executeBindings runs once after
        // construction.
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
        // The layout declares no variables. No value is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass got a count of 0, so no change
        // is ever reported.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
