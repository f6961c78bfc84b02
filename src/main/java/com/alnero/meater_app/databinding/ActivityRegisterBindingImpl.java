/*
 * Connects the registration layout to a RegisterAccountViewModel through Android data binding,
 * pushing view model values into eleven bound views and pulling typed text back. The static id
 * table and the constructor locate every view once, hand them to the superclass and mark all
 * bindings dirty. Property changes from the view model reach onFieldChange, which sets bits in
 * mDirtyFlags; executeBindings later snapshots those bits, re-reads only the matching properties
 * and updates only the matching views. Text edits in the name and both password fields flow back
 * through three inverse listeners into the view model setters. mDirtyFlags is read and written
 * only under a lock on this, so setters may run while a rebind is pending without losing bits.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    /**
     * Null because the layout includes no other binding layouts whose views need mapping.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array for views that have an id but no
     * binding expression; bound views occupy slots 0 to 10 and are found by their layout tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the index the constructor later reads, so register_scroll ends up in
        // bindings[11] and is cast to ScrollView there; changing a number here without changing
        // the matching cast puts the wrong view in a field or throws ClassCastException.
        sViewsWithIds.put(R.id.register_scroll, 11);
        sViewsWithIds.put(R.id.topDivider_0, 12);
        sViewsWithIds.put(R.id.alert_view, 13);
        sViewsWithIds.put(R.id.main_layout, 14);
        sViewsWithIds.put(R.id.register_second_text_view, 15);
        sViewsWithIds.put(R.id.screen_heading, 16);
        sViewsWithIds.put(R.id.regiter_title, 17);
        sViewsWithIds.put(R.id.register_about_me_text_view, 18);
        sViewsWithIds.put(R.id.email_container, 19);
        sViewsWithIds.put(R.id.email_valid_image, 20);
        sViewsWithIds.put(R.id.email_label, 21);
        sViewsWithIds.put(R.id.email_text, 22);
        sViewsWithIds.put(R.id.name_label, 23);
        sViewsWithIds.put(R.id.register_layout3, 24);
        sViewsWithIds.put(R.id.warning_image1, 25);
        sViewsWithIds.put(R.id.warning1_text, 26);
        sViewsWithIds.put(R.id.register_layout4, 27);
        sViewsWithIds.put(R.id.password_label, 28);
        sViewsWithIds.put(R.id.re_password_label, 29);
        sViewsWithIds.put(R.id.register_layout7, 30);
        sViewsWithIds.put(R.id.warning_image2, 31);
        sViewsWithIds.put(R.id.warning2_text, 32);
        sViewsWithIds.put(R.id.register_layout8, 33);
        sViewsWithIds.put(R.id.privacy_layout, 34);
        sViewsWithIds.put(R.id.policy_text, 35);
        sViewsWithIds.put(R.id.terms_condition_layout, 36);
        sViewsWithIds.put(R.id.terms_text, 37);
        sViewsWithIds.put(R.id.emailClubCheckBoxContainer, 38);
        sViewsWithIds.put(R.id.emailClubCheckBox, 39);
        sViewsWithIds.put(R.id.emailClubDivider, 40);
        sViewsWithIds.put(R.id.checkBox1, 41);
        sViewsWithIds.put(R.id.bottom_bar, 42);
        sViewsWithIds.put(R.id.help_btn, 43);
        sViewsWithIds.put(R.id.dev_icon, 44);
        sViewsWithIds.put(R.id.mProgressBar, 45);
        sViewsWithIds.put(R.id.unlockCloudViewsContainer, 46);
        sViewsWithIds.put(R.id.topDivider_, 47);
        sViewsWithIds.put(R.id.headingText, 48);
        sViewsWithIds.put(R.id.detailText0, 49);
        sViewsWithIds.put(R.id.detailText, 50);
        sViewsWithIds.put(R.id.infiniteRangeContainer, 51);
        sViewsWithIds.put(R.id.infiniteRange, 52);
        sViewsWithIds.put(R.id.infiniteRangeText, 53);
        sViewsWithIds.put(R.id.infiniteRangeButton, 54);
        sViewsWithIds.put(R.id.infiniteRangeDivider, 55);
        sViewsWithIds.put(R.id.amazonContainer, 56);
        sViewsWithIds.put(R.id.amazonRangeImage, 57);
        sViewsWithIds.put(R.id.amazonRangeText, 58);
        sViewsWithIds.put(R.id.amazonRangeButton, 59);
        sViewsWithIds.put(R.id.amazonRangeDivider, 60);
        sViewsWithIds.put(R.id.shareYourCookContainer, 61);
        sViewsWithIds.put(R.id.shareYourCookImage, 62);
        sViewsWithIds.put(R.id.shareYourCookText, 63);
        sViewsWithIds.put(R.id.shareYourCookButton, 64);
        sViewsWithIds.put(R.id.shareYourCookDivider, 65);
        sViewsWithIds.put(R.id.customerSupportContainer, 66);
        sViewsWithIds.put(R.id.customerSupportImage, 67);
        sViewsWithIds.put(R.id.customerSupportText, 68);
        sViewsWithIds.put(R.id.customerSupportButton, 69);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private android.databinding.InverseBindingListener nameTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs from the text watcher installed on nameText in executeBindings, after each text
        // change. It reads the field's current text and stores it with setName. With no view model
        // set, the typed text is kept only by the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            //         is viewModel.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.alnero.meater_app.viewmodel.RegisterAccountViewModel viewModel = mRegisterAccountViewModel;



            // The field is read once into a local, so the null check and the setter call act on
            // the same object even if setRegisterAccountViewModel replaces it in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If setName notifies a change, executeBindings pushes the same string back into
                // nameText; TextViewBindingAdapter.setText skips text whose contents are
                // unchanged, so this does not loop or reset the cursor.
                viewModel.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern as the name listener, for passwordEditText: the current text goes to
     * setPassword when a view model is present and is otherwise ignored.
     */
    private android.databinding.InverseBindingListener passwordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.alnero.meater_app.viewmodel.RegisterAccountViewModel viewModel = mRegisterAccountViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same pattern again, for rePasswordEditText and setRePassword.
     */
    private android.databinding.InverseBindingListener rePasswordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRePassword()
            //         is viewModel.setRePassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(rePasswordEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.alnero.meater_app.viewmodel.RegisterAccountViewModel viewModel = mRegisterAccountViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setRePassword(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * mapBindings walks the inflated hierarchy once and fills a 70-slot array, slots 0 to 69:
     * tagged bound views go to their tag index and id-only views go to the index from
     * sViewsWithIds.
     */
    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable slots; only the view model is observed, in
     * slot 0. The views follow in the exact parameter order of the superclass constructor, so each
     * cast and index here must stay paired with that parameter.
     */
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.AlertView) bindings[13]
            , (android.widget.RelativeLayout) bindings[56]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[59]
            , (android.view.View) bindings[60]
            , (android.widget.ImageView) bindings[57]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[58]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.LinearLayout) bindings[10]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[69]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.ImageView) bindings[67]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[68]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (com.alnero.meater_app.views.MCDevView) bindings[44]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[52]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[54]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.view.View) bindings[55]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[53]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (com.alnero.meater_app.views.MEATEREditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.alnero.meater_app.views.PasswordEditText) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[7]
            , (com.alnero.meater_app.views.PasswordEditText) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[33]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[64]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.view.View) bindings[65]
            , (android.widget.ImageView) bindings[62]
            , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[63]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            );
        // The eleven views cleared here are exactly the slot 0 to 10 views found through their
        // layout tags; clearing the tags after lookup leaves the tag free for other use.
        this.checkBoxContainer.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameContainer.setTag(null);
        this.nameText.setTag(null);
        this.passwordContainer.setTag(null);
        this.passwordEditText.setTag(null);
        this.rePasswordContainer.setTag(null);
        this.rePasswordEditText.setTag(null);
        this.validNameImage.setTag(null);
        this.validPasswordImage.setTag(null);
        this.validRePasswordImage.setTag(null);
        // Stores this binding on the root view so the library can return it later for that view.
        setRootTag(root);
        // Schedules the first full binding pass; without it the views keep their layout defaults
        // until some property changes.
        invalidateAll();
    }

    /**
     * 0x1000 is included in every mask tested in executeBindings, so it forces every read and
     * every view update; the text watcher setup tests 0x1000 alone and runs only after this call.
     * Assigning instead of OR-ing loses nothing, since every set bit would have triggered a subset
     * of that work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is after any invalidate or change and before
     * executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 45 goes to the view model and 25 to the activity.
     * Any other id returns false so the caller knows this layout has no such variable. A value of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setRegisterAccountViewModel((com.alnero.meater_app.viewmodel.RegisterAccountViewModel) variable);
        }
        else if (25 == variableId) {
            setRegisterActivity((com.alnero.meater_app.activities.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRegisterAccountViewModel(@Nullable com.alnero.meater_app.viewmodel.RegisterAccountViewModel registerAccountViewModel) {
        // Registers a property-change listener on the new view model in slot 0 and drops the one
        // on the previous object, so changes from the old model no longer reach this binding; a
        // null argument only drops the old listener. It runs before the field is assigned.
        updateRegistration(0, registerAccountViewModel);
        this.mRegisterAccountViewModel = registerAccountViewModel;
        synchronized(this) {
            // 0x1 is part of every property mask, so a new view model re-reads every property and
            // refreshes every bound view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 45 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, because no
     * expression in executeBindings reads mRegisterActivity.
     */
    @Override
    public void setRegisterActivity(@Nullable com.alnero.meater_app.activities.RegisterActivity registerActivity) {
        this.mRegisterActivity = registerActivity;
    }

    /**
     * Slot 0 is the only observed object, registered in setRegisterAccountViewModel. Returning
     * true tells the base class the change matters, and it then schedules a rebind; false for any
     * other slot leaves the views alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterAccountViewModel((com.alnero.meater_app.viewmodel.RegisterAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a view model field id into one dirty bit, each bit owned by exactly one property.
     * Field id 0, a change of every property, sets 0x1, which every mask includes. For example,
     * field 24 sets 0x10; among executeBindings' masks only 0x1011 contains 0x10, so the next pass
     * re-reads just the name and sets just nameText. An unknown field id returns false and causes
     * no rebind.
     */
    private boolean onChangeRegisterAccountViewModel(com.alnero.meater_app.viewmodel.RegisterAccountViewModel RegisterAccountViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // updateNameBackGround
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // isValidName
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // name
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // updatePasswordBackGround
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // isValidPassword
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // password
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // updateRePasswordBackGround
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // isValidRePassword
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // rePassword
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // termsConditionBackGround
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: first each dirty group reads its property into a local, then each view
     * whose group is dirty receives that local. With no view model every local keeps its default:
     * null text, and false flags, which select invalid_field_background and hide the three check
     * images.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets a
        // fresh bit and schedules another pass instead of being wiped out when the pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registerAccountViewModelPassword = null;
        android.graphics.drawable.Drawable registerAccountViewModelInvalidRePasswordEditTextBackground = null;
        android.graphics.drawable.Drawable registerAccountViewModelInvalidCheckBoxBackground = null;
        android.graphics.drawable.Drawable registerAccountViewModelInvalidNameEditTextBackground = null;
        int registerAccountViewModelIsValidNameViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable registerAccountViewModelInvalidPasswordEditTextBackground = null;
        int registerAccountViewModelIsValidRePasswordViewVISIBLEViewGONE = 0;
        int registerAccountViewModelIsValidPasswordViewVISIBLEViewGONE = 0;
        java.lang.String registerAccountViewModelRePassword = null;
        java.lang.String registerAccountViewModelName = null;
        // Read once so all property reads in this pass come from one object, even if the field is
        // replaced meanwhile.
        com.alnero.meater_app.viewmodel.RegisterAccountViewModel registerAccountViewModel = mRegisterAccountViewModel;

        // 0x1ffd is the union of all the read masks below: bits 0x1 and 0x4 through 0x1000. Bit
        // 0x2 is set by no handler in this class.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // The password is re-read on a new view model (0x1), a password change (0x80) or a
            // full invalidate (0x1000).
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (registerAccountViewModel != null) {
                        // read registerAccountViewModel.password
                        registerAccountViewModelPassword = registerAccountViewModel.getPassword();
                    }
            }
            // For the repeat-password container background: a true flag picks normal_edit_item_bg
            // and false, including no view model, picks invalid_field_background; either drawable
            // is resolved through rePasswordContainer.
            if ((dirtyFlags & 0x1101L) != 0) {

                    // registerAccountViewModel.updateRePasswordBackGround
                    boolean registerAccountViewModelUpdateRePasswordBackGround = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelUpdateRePasswordBackGround = registerAccountViewModel.getUpdateRePasswordBackGround();
                    }
                if((dirtyFlags & 0x1101L) != 0) {
                    if(registerAccountViewModelUpdateRePasswordBackGround) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read registerAccountViewModelUpdateRePasswordBackGround ? @drawable/normal_edit_item_bg : @drawable/invalid_field_background
                    registerAccountViewModelInvalidRePasswordEditTextBackground = registerAccountViewModelUpdateRePasswordBackGround ? getDrawableFromResource(rePasswordContainer, R.drawable.normal_edit_item_bg) : getDrawableFromResource(rePasswordContainer, R.drawable.invalid_field_background);
            }
            // Turns isValidRePassword into a visibility, VISIBLE for true and GONE for false, so a
            // hidden check image takes no layout space.
            if ((dirtyFlags & 0x1201L) != 0) {

                    // registerAccountViewModel.isValidRePassword
                    boolean registerAccountViewModelIsValidRePassword = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelIsValidRePassword = registerAccountViewModel.getIsValidRePassword();
                    }
                if((dirtyFlags & 0x1201L) != 0) {
                    if(registerAccountViewModelIsValidRePassword) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read registerAccountViewModelIsValidRePassword ? View.VISIBLE : View.GONE
                    registerAccountViewModelIsValidRePasswordViewVISIBLEViewGONE = ((registerAccountViewModelIsValidRePassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same conversion for isValidName, driven by bit 0x8. Example: a dirty value of 0x8
            // with isValidName true passes this mask, since 0x8 & 0x1009 is 0x8, and
            // validNameImage becomes VISIBLE; 0x8 & 0x1011 is zero, so nameText is left untouched.
            if ((dirtyFlags & 0x1009L) != 0) {

                    // registerAccountViewModel.isValidName
                    boolean registerAccountViewModelIsValidName = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelIsValidName = registerAccountViewModel.getIsValidName();
                    }
                if((dirtyFlags & 0x1009L) != 0) {
                    if(registerAccountViewModelIsValidName) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read registerAccountViewModelIsValidName ? View.VISIBLE : View.GONE
                    registerAccountViewModelIsValidNameViewVISIBLEViewGONE = ((registerAccountViewModelIsValidName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The name is re-read only for a new view model, a name change (0x10) or a full
            // invalidate.
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (registerAccountViewModel != null) {
                        // read registerAccountViewModel.name
                        registerAccountViewModelName = registerAccountViewModel.getName();
                    }
            }
            // Background for the terms checkbox container, chosen between the same two drawables
            // by termsConditionBackGround and resolved through checkBoxContainer.
            if ((dirtyFlags & 0x1801L) != 0) {

                    // registerAccountViewModel.termsConditionBackGround
                    boolean registerAccountViewModelTermsConditionBackGround = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelTermsConditionBackGround = registerAccountViewModel.getTermsConditionBackGround();
                    }
                if((dirtyFlags & 0x1801L) != 0) {
                    if(registerAccountViewModelTermsConditionBackGround) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read registerAccountViewModelTermsConditionBackGround ? @drawable/normal_edit_item_bg : @drawable/invalid_field_background
                    registerAccountViewModelInvalidCheckBoxBackground = registerAccountViewModelTermsConditionBackGround ? getDrawableFromResource(checkBoxContainer, R.drawable.normal_edit_item_bg) : getDrawableFromResource(checkBoxContainer, R.drawable.invalid_field_background);
            }
            // Background for the name container, chosen by updateNameBackGround with bit 0x4.
            if ((dirtyFlags & 0x1005L) != 0) {

                    // registerAccountViewModel.updateNameBackGround
                    boolean registerAccountViewModelUpdateNameBackGround = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelUpdateNameBackGround = registerAccountViewModel.getUpdateNameBackGround();
                    }
                if((dirtyFlags & 0x1005L) != 0) {
                    if(registerAccountViewModelUpdateNameBackGround) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read registerAccountViewModelUpdateNameBackGround ? @drawable/normal_edit_item_bg : @drawable/invalid_field_background
                    registerAccountViewModelInvalidNameEditTextBackground = registerAccountViewModelUpdateNameBackGround ? getDrawableFromResource(nameContainer, R.drawable.normal_edit_item_bg) : getDrawableFromResource(nameContainer, R.drawable.invalid_field_background);
            }
            // Background for the password container, chosen by updatePasswordBackGround with bit
            // 0x20.
            if ((dirtyFlags & 0x1021L) != 0) {

                    // registerAccountViewModel.updatePasswordBackGround
                    boolean registerAccountViewModelUpdatePasswordBackGround = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelUpdatePasswordBackGround = registerAccountViewModel.getUpdatePasswordBackGround();
                    }
                if((dirtyFlags & 0x1021L) != 0) {
                    if(registerAccountViewModelUpdatePasswordBackGround) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read registerAccountViewModelUpdatePasswordBackGround ? @drawable/normal_edit_item_bg : @drawable/invalid_field_background
                    registerAccountViewModelInvalidPasswordEditTextBackground = registerAccountViewModelUpdatePasswordBackGround ? getDrawableFromResource(passwordContainer, R.drawable.normal_edit_item_bg) : getDrawableFromResource(passwordContainer, R.drawable.invalid_field_background);
            }
            // The repeat password is re-read only for a new view model, a change with bit 0x400 or
            // a full invalidate.
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (registerAccountViewModel != null) {
                        // read registerAccountViewModel.rePassword
                        registerAccountViewModelRePassword = registerAccountViewModel.getRePassword();
                    }
            }
            // Visibility for the password check image, from isValidPassword with bit 0x40.
            if ((dirtyFlags & 0x1041L) != 0) {

                    // registerAccountViewModel.isValidPassword
                    boolean registerAccountViewModelIsValidPassword = false;
                    // registerAccountViewModel != null
                    boolean registerAccountViewModelJavaLangObjectNull = false;

                    registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
                    if (registerAccountViewModelJavaLangObjectNull) {


                        registerAccountViewModelIsValidPassword = registerAccountViewModel.getIsValidPassword();
                    }
                if((dirtyFlags & 0x1041L) != 0) {
                    if(registerAccountViewModelIsValidPassword) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read registerAccountViewModelIsValidPassword ? View.VISIBLE : View.GONE
                    registerAccountViewModelIsValidPasswordViewVISIBLEViewGONE = ((registerAccountViewModelIsValidPassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view update tests exactly the mask used by the read that produced its value, so a
        // view only ever receives a freshly read value and never a default left by a skipped read;
        // changing one mask without the other breaks that pairing.
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.checkBoxContainer, registerAccountViewModelInvalidCheckBoxBackground);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.nameContainer, registerAccountViewModelInvalidNameEditTextBackground);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, registerAccountViewModelName);
        }
        // Installed only on a full invalidate, not on each change; each call replaces the watcher
        // this adapter placed on that view before, so repeated invalidates do not stack listeners.
        if ((dirtyFlags & 0x1000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rePasswordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rePasswordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordContainer, registerAccountViewModelInvalidPasswordEditTextBackground);
        }
        // Writes the password back into the field; the adapter skips the call when the contents
        // already match, as happens right after the user typed them.
        if ((dirtyFlags & 0x1081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, registerAccountViewModelPassword);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rePasswordContainer, registerAccountViewModelInvalidRePasswordEditTextBackground);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rePasswordEditText, registerAccountViewModelRePassword);
        }
        // The three visibility updates apply the VISIBLE or GONE values computed above, each on
        // its own bit so a change to one validity flag leaves the other images alone.
        if ((dirtyFlags & 0x1009L) != 0) {

            this.validNameImage.setVisibility(registerAccountViewModelIsValidNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.validPasswordImage.setVisibility(registerAccountViewModelIsValidPasswordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            this.validRePasswordImage.setVisibility(registerAccountViewModelIsValidRePasswordViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
