/*
 * Builds the concrete binding for the Wi-Fi sign-in layout. mapBindings walks the inflated tree
 * into a 13-slot array; slots 1 to 12 go to the base class's view fields, and slot 0, the root
 * RelativeLayout, stays private. With no variables to bind, the dirty flag only tracks whether a
 * rebind has been requested, and executeBindings merely clears it.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FragmentWifiSignInBindingImpl extends FragmentWifiSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers here fix the slot each view lands in. For example, passwordField goes to
        // slot 8, which the constructor casts to PasswordEditText and forwards as the eighth view
        // argument.
        sViewsWithIds.put(R.id.alertMessage, 1);
        sViewsWithIds.put(R.id.alertTitle, 2);
        sViewsWithIds.put(R.id.alert_view, 3);
        sViewsWithIds.put(R.id.checkBox1, 4);
        sViewsWithIds.put(R.id.mProgressBar, 5);
        sViewsWithIds.put(R.id.networkNameField, 6);
        sViewsWithIds.put(R.id.networkNameLabel, 7);
        sViewsWithIds.put(R.id.passwordField, 8);
        sViewsWithIds.put(R.id.passwordLabel, 9);
        sViewsWithIds.put(R.id.screen_detail, 10);
        sViewsWithIds.put(R.id.screen_detail_1, 11);
        sViewsWithIds.put(R.id.screen_heading, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWifiSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0 for the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWifiSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.alnero.meater_app.views.PasswordEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every final field and the root tag are set before the first rebind is
        // requested.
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
            // Any nonzero flag means a requested rebind has not run yet.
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
            // Reading and zeroing under the same monitor as invalidateAll means a flag set between
            // the read and the reset is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
