/*
 * Binds the setup-confirm layout's views to typed fields. A static table gives each view with an
 * id a slot number, and mapBindings fills an 11-slot array from the inflated tree. The private
 * constructor then hands those slots to the superclass. No variables are bound, so the only state
 * is a dirty-flag word that invalidateAll sets and executeBindings clears, both under the instance
 * lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FragmentSetupConfirmBindingImpl extends FragmentSetupConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view and the ids take slots 1 to 10; these numbers must
        // match the indices the constructor casts, e.g. cookNameField sits in slot 6 and is cast
        // to TextWatchEditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_inside_layout, 1);
        sViewsWithIds.put(R.id.picker_warning_image, 2);
        sViewsWithIds.put(R.id.warningText, 3);
        sViewsWithIds.put(R.id.rounded_layout_view, 4);
        sViewsWithIds.put(R.id.titleImage, 5);
        sViewsWithIds.put(R.id.cookNameField, 6);
        sViewsWithIds.put(R.id.titleDetail, 7);
        sViewsWithIds.put(R.id.temp_picker, 8);
        sViewsWithIds.put(R.id.preset_recycler_view, 9);
        sViewsWithIds.put(R.id.usdaImagemask, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSetupConfirmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 covers slot 0 for the root plus the ten slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSetupConfirmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.alnero.meater_app.views.TextWatchEditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (RecyclerView) bindings[9]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.alnero.meater_app.views.MEATERScalesView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
        // then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings returning true until executeBindings
                // next runs.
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
        // With no variables declared, nothing is stored and every id reports true.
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
        // Zeroing the flags under the same lock that invalidateAll uses is what makes
        // hasPendingBindings report false after a pass; no view is written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
