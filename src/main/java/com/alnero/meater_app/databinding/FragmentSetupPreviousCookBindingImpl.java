/*
 * Binds the previous-cook setup layout's views, including its alert list section, to typed fields.
 * A static table assigns each view with an id a slot, and mapBindings fills an 18-slot array from
 * the root view. The private constructor casts the slots and passes them to the superclass, whose
 * mainView field receives the root from slot 0. No variables are bound: the only state is a
 * dirty-flag word, set by invalidateAll and cleared by executeBindings under the instance lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FragmentSetupPreviousCookBindingImpl extends FragmentSetupPreviousCookBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 follow the order of these puts, not the order of the constructor
        // arguments; for example alert_header_view is slot 14 yet is the first view passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading, 1);
        sViewsWithIds.put(R.id.picker_warning_image, 2);
        sViewsWithIds.put(R.id.picker_warning_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.roundedLayout, 5);
        sViewsWithIds.put(R.id.titleImage, 6);
        sViewsWithIds.put(R.id.cookNameField, 7);
        sViewsWithIds.put(R.id.detailText, 8);
        sViewsWithIds.put(R.id.temp_picker, 9);
        sViewsWithIds.put(R.id.alert_layout, 10);
        sViewsWithIds.put(R.id.alert_list, 11);
        sViewsWithIds.put(R.id.alertListContainer, 12);
        sViewsWithIds.put(R.id.alert_recycler_view, 13);
        sViewsWithIds.put(R.id.alert_header_view, 14);
        sViewsWithIds.put(R.id.bell_image, 15);
        sViewsWithIds.put(R.id.alertTextCount, 16);
        sViewsWithIds.put(R.id.alert_plus_icon, 17);
    }

    public FragmentSetupPreviousCookBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is slot 0 for the root plus the 17 slots given to ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSetupPreviousCookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because argument order differs from slot order, each cast must name the slot of the view
        // its parameter expects; pairing a parameter with a slot holding a different view type
        // throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ListView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.alnero.meater_app.views.TextWatchEditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[5]
            , (com.alnero.meater_app.views.MEATERScalesView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            );
        // mainView is the root RelativeLayout taken from slot 0; its tag is cleared before
        // setRootTag stores this binding on the root.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until the next executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only clears the flags under the lock, and no view is written.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
