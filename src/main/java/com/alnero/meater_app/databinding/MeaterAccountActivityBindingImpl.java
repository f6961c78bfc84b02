/*
 * Concrete binding for the account screen layout. It locates twenty views, nineteen by view id and
 * the root layout at slot 0, and passes them to MeaterAccountActivityBinding. It watches no
 * observable fields and stores no variables, so its dirty flags only record that a pass is due,
 * and executeBindings clears them without touching any view.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class MeaterAccountActivityBindingImpl extends MeaterAccountActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array; the constructor casts the slots in
        // the order the superclass expects, and slot 0 is kept for the root layout.
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.baseLayoutContainer, 2);
        sViewsWithIds.put(R.id.alert_view, 3);
        sViewsWithIds.put(R.id.pagerContainer, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.bottomContainer, 7);
        sViewsWithIds.put(R.id.singInToCloudBtn, 8);
        sViewsWithIds.put(R.id.signInRegistrationText2, 9);
        sViewsWithIds.put(R.id.emailContainer, 10);
        sViewsWithIds.put(R.id.email_field, 11);
        sViewsWithIds.put(R.id.submitLabel, 12);
        sViewsWithIds.put(R.id.continueTextView, 13);
        sViewsWithIds.put(R.id.bottomContainerA, 14);
        sViewsWithIds.put(R.id.singInToCloudBtnA, 15);
        sViewsWithIds.put(R.id.continueTextViewA, 16);
        sViewsWithIds.put(R.id.bottomDivider, 17);
        sViewsWithIds.put(R.id.bottomBarEmptyView, 18);
        sViewsWithIds.put(R.id.mProgressBar, 19);
    }
    /**
     * Starts with every bit set, so work stays pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MeaterAccountActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slots 1 to 19 from sViewsWithIds plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private MeaterAccountActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observable is ever registered and onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.alnero.meater_app.views.AlertView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (com.rd.PageIndicatorView) bindings[6]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[1]
            , (com.asksira.loopingviewpager.LoopingViewPager) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find the root layout during mapBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a first pass; that pass only clears the flags, so no view changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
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
        // There is no variable to store, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no slot matches and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
