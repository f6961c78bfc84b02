/*
 * Binds the sign-in screen's view tree to typed view references and tracks whether a rebind is
 * pending. The constructor maps the views under the root into a 44-slot array, hands them to the
 * base class, then marks everything dirty. mDirtyFlags is the shared state: invalidateAll and
 * onChangeModel set bits under the object's lock, hasPendingBindings reads them, and
 * executeBindings takes and clears them without touching any view. setVariable routes variable ID
 * 9 to setModel, which only stores the model.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivitySignInBindingImpl extends ActivitySignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no included layouts are expected when the views are mapped.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slots run 1 to 43, and slot 0 is
        // left out because the private constructor reads it as the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_in_scroll, 1);
        sViewsWithIds.put(R.id.topDivider_0, 2);
        sViewsWithIds.put(R.id.alert_view, 3);
        sViewsWithIds.put(R.id.register_second_text_view, 4);
        sViewsWithIds.put(R.id.screen_heading, 5);
        sViewsWithIds.put(R.id.screen_detail_label, 6);
        sViewsWithIds.put(R.id.screen_detail_label2, 7);
        sViewsWithIds.put(R.id.account_label, 8);
        sViewsWithIds.put(R.id.email_field, 9);
        sViewsWithIds.put(R.id.password_container, 10);
        sViewsWithIds.put(R.id.password_label, 11);
        sViewsWithIds.put(R.id.password_field, 12);
        sViewsWithIds.put(R.id.checkBox1, 13);
        sViewsWithIds.put(R.id.forget_password_container, 14);
        sViewsWithIds.put(R.id.forget_label, 15);
        sViewsWithIds.put(R.id.bottom_bar, 16);
        sViewsWithIds.put(R.id.help_btn, 17);
        sViewsWithIds.put(R.id.dev_icon, 18);
        sViewsWithIds.put(R.id.mProgressBar, 19);
        sViewsWithIds.put(R.id.unlockCloudViewsContainer, 20);
        sViewsWithIds.put(R.id.topDivider_, 21);
        sViewsWithIds.put(R.id.headingText, 22);
        sViewsWithIds.put(R.id.detailText0, 23);
        sViewsWithIds.put(R.id.detailText, 24);
        sViewsWithIds.put(R.id.infiniteRangeContainer, 25);
        sViewsWithIds.put(R.id.infiniteRange, 26);
        sViewsWithIds.put(R.id.infiniteRangeText, 27);
        sViewsWithIds.put(R.id.infiniteRangeButton, 28);
        sViewsWithIds.put(R.id.infiniteRangeDivider, 29);
        sViewsWithIds.put(R.id.amazonContainer, 30);
        sViewsWithIds.put(R.id.amazonRangeImage, 31);
        sViewsWithIds.put(R.id.amazonRangeText, 32);
        sViewsWithIds.put(R.id.amazonRangeButton, 33);
        sViewsWithIds.put(R.id.amazonRangeDivider, 34);
        sViewsWithIds.put(R.id.shareYourCookContainer, 35);
        sViewsWithIds.put(R.id.shareYourCookImage, 36);
        sViewsWithIds.put(R.id.shareYourCookText, 37);
        sViewsWithIds.put(R.id.shareYourCookButton, 38);
        sViewsWithIds.put(R.id.shareYourCookDivider, 39);
        sViewsWithIds.put(R.id.customerSupportContainer, 40);
        sViewsWithIds.put(R.id.customerSupportImage, 41);
        sViewsWithIds.put(R.id.customerSupportText, 42);
        sViewsWithIds.put(R.id.customerSupportButton, 43);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills an array of 44 entries, one per slot 0
        // to 43, so the size must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivitySignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observed field (ID 0, the model)
        // handled in onFieldChange. Each slot is cast to its view type, and a view of another type
        // at a mapped ID makes the cast throw ClassCastException; for example bindings[8], mapped
        // from account_label, must be a TextView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (com.alnero.meater_app.views.AlertView) bindings[3]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.alnero.meater_app.views.MCDevView) bindings[18]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.view.View) bindings[29]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[27]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (com.alnero.meater_app.views.PasswordEditText) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[37]
            , (android.widget.ScrollView) bindings[1]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            );
        // Slot 0 is read as the root FrameLayout, which has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so a later bind on the same view can find it.
        setRootTag(root);
        // Must come after every view field is set, because it requests a rebind that will run
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending model bit 0x1 is replaced by flag 1
                // (0x2) alone; see the flag mapping below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a model change (0x1) or a full invalidation (0x2), counts as
            // pending; the check holds the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 9 is recognised; any other ID leaves the binding unchanged and returns
        // false so the caller knows the variable was not set.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.activities.SignInActivity.SignInActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.activities.SignInActivity.SignInActivityModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind, so
        // hasPendingBindings does not change here.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model; any other ID falls through to false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.activities.SignInActivity.SignInActivityModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.activities.SignInActivity.SignInActivityModel Model, int fieldId) {
        // Only property ID 0 marks the model dirty: flags of 0x2 become 0x3 and the method returns
        // true. Other property IDs return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a change arriving afterwards sets a
            // fresh bit instead of being cleared with this batch.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
