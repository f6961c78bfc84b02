/*
 * Links the add_password_screen views to a RegisterAccountViewModel in both directions. Values
 * from the view model set the re-password field's text, its container background and the
 * visibility of the validity icon, and text the user types goes back through setRePassword. The
 * constructor finds every view once through mapBindings, then calls invalidateAll, so the first
 * executeBindings pass fills every bound view. After that, setRegisterAccountViewModel and change
 * callbacks from the registered model only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates only the
 * views whose inputs changed.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

/**
 * Concrete binding that evaluates the layout's expressions; the view model is tracked as
 * observable local field 0, which is why the base constructor is given a field count of 1.
 */
public class AddPasswordScreenBindingImpl extends AddPasswordScreenBinding {

  /**
   * No included layouts, so mapBindings is given null for the include table.
   */
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view ID to its slot in the bindings array that mapBindings fills. Slots 0 to 3 are
    // absent here because those four views (root, re-password container, validity icon and
    // re-password field) carry binding expressions and are found through their layout tags
    // instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.sign_in_scroll, 4);
    sViewsWithIds.put(R.id.baseLayoutContainer, 5);
    sViewsWithIds.put(R.id.toolbarDivider, 6);
    sViewsWithIds.put(R.id.alert_view, 7);
    sViewsWithIds.put(R.id.cloudImage, 8);
    sViewsWithIds.put(R.id.textView1, 9);
    sViewsWithIds.put(R.id.textView2, 10);
    sViewsWithIds.put(R.id.textView3, 11);
    sViewsWithIds.put(R.id.findOutMore, 12);
    sViewsWithIds.put(R.id.emailSentContainer, 13);
    sViewsWithIds.put(R.id.sentEmailText, 14);
    sViewsWithIds.put(R.id.sentEmailText1, 15);
    sViewsWithIds.put(R.id.sentEmailText2, 16);
    sViewsWithIds.put(R.id.okButton, 17);
    sViewsWithIds.put(R.id.fieldContainer, 18);
    sViewsWithIds.put(R.id.textView4, 19);
    sViewsWithIds.put(R.id.textView5, 20);
    sViewsWithIds.put(R.id.register_layout4, 21);
    sViewsWithIds.put(R.id.passWordComponent, 22);
    sViewsWithIds.put(R.id.re_password_label, 23);
    sViewsWithIds.put(R.id.showPasswordImage, 24);
    sViewsWithIds.put(R.id.register_layout7, 25);
    sViewsWithIds.put(R.id.warning_image2, 26);
    sViewsWithIds.put(R.id.warning2_text, 27);
    sViewsWithIds.put(R.id.cancelButton, 28);
    sViewsWithIds.put(R.id.submitButton, 29);
    sViewsWithIds.put(R.id.unlockCloudViewsContainer, 30);
    sViewsWithIds.put(R.id.topDivider_, 31);
    sViewsWithIds.put(R.id.headingText, 32);
    sViewsWithIds.put(R.id.detailText0, 33);
    sViewsWithIds.put(R.id.detailText, 34);
    sViewsWithIds.put(R.id.infiniteRangeContainer, 35);
    sViewsWithIds.put(R.id.infiniteRange, 36);
    sViewsWithIds.put(R.id.infiniteRangeText, 37);
    sViewsWithIds.put(R.id.infiniteRangeButton, 38);
    sViewsWithIds.put(R.id.infiniteRangeDivider, 39);
    sViewsWithIds.put(R.id.amazonContainer, 40);
    sViewsWithIds.put(R.id.amazonRangeImage, 41);
    sViewsWithIds.put(R.id.amazonRangeText, 42);
    sViewsWithIds.put(R.id.amazonRangeButton, 43);
    sViewsWithIds.put(R.id.amazonRangeDivider, 44);
    sViewsWithIds.put(R.id.shareYourCookContainer, 45);
    sViewsWithIds.put(R.id.shareYourCookImage, 46);
    sViewsWithIds.put(R.id.shareYourCookText, 47);
    sViewsWithIds.put(R.id.shareYourCookButton, 48);
    sViewsWithIds.put(R.id.shareYourCookDivider, 49);
    sViewsWithIds.put(R.id.customerSupportContainer, 50);
    sViewsWithIds.put(R.id.customerSupportImage, 51);
    sViewsWithIds.put(R.id.customerSupportText, 52);
    sViewsWithIds.put(R.id.customerSupportButton, 53);
    sViewsWithIds.put(R.id.mProgressBar, 54);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  private android.databinding.InverseBindingListener rePasswordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
            // Called when the re-password field's text changes, once the text watcher installed in
            // executeBindings is in place.
            @Override
            public void onChange() {
                // Inverse of viewModel.rePassword: the edited text is passed back through setRePassword
                java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(rePasswordEditText);
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.alnero.meater_app.viewmodel.RegisterAccountViewModel viewModel = mRegisterAccountViewModel;

                // The field is copied to a local first so a model swapped on another thread cannot
                // become null between the check and the call; with no model bound, the typed text
                // is simply not stored anywhere.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setRePassword(((java.lang.String) (callbackArg_0)));
                }
            }
        };

  /**
   * Finds all 55 slots (indexes 0 to 54) in one tree walk, then hands the array to the private
   * constructor so views are not looked up again.
   */
  public AddPasswordScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
  }
  /**
   * The 1 is the number of observable local fields; each bindings index here must match the slot
   * assigned in sViewsWithIds or by layout tag, otherwise the cast fails or the wrong view is
   * stored.
   */
  private AddPasswordScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.alnero.meater_app.views.AlertView) bindings[7]
        , (android.widget.RelativeLayout) bindings[40]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[43]
        , (android.view.View) bindings[44]
        , (android.widget.ImageView) bindings[41]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[42]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[28]
        , (android.widget.ImageView) bindings[8]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[53]
        , (android.widget.RelativeLayout) bindings[50]
        , (android.widget.ImageView) bindings[51]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[52]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[33]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[18]
        , (android.support.v7.widget.AppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[32]
        , (android.widget.ImageView) bindings[36]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[38]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.view.View) bindings[39]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[37]
        , (android.widget.ProgressBar) bindings[54]
        , (android.widget.TextView) bindings[17]
        , (com.alnero.meater_app.views.PasswordFieldComponent) bindings[22]
        , (android.widget.LinearLayout) bindings[1]
        , (com.alnero.meater_app.views.PasswordEditText) bindings[3]
        , (android.support.v7.widget.AppCompatTextView) bindings[23]
        , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[21]
        , (android.widget.LinearLayout) bindings[25]
        , (android.support.v7.widget.AppCompatTextView) bindings[14]
        , (android.support.v7.widget.AppCompatTextView) bindings[15]
        , (android.support.v7.widget.AppCompatTextView) bindings[16]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[48]
        , (android.widget.RelativeLayout) bindings[45]
        , (android.view.View) bindings[49]
        , (android.widget.ImageView) bindings[46]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[47]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ScrollView) bindings[4]
        , (android.widget.TextView) bindings[29]
        , (android.support.v7.widget.AppCompatTextView) bindings[9]
        , (android.support.v7.widget.AppCompatTextView) bindings[10]
        , (android.support.v7.widget.AppCompatTextView) bindings[11]
        , (android.support.v7.widget.AppCompatTextView) bindings[19]
        , (android.support.v7.widget.AppCompatTextView) bindings[20]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[31]
        , (android.widget.RelativeLayout) bindings[30]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[27]
        , (android.widget.ImageView) bindings[26]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tags on the tagged views keeps the binding tags from staying on views that app
    // code might read or set.
    this.mboundView0.setTag(null);
    this.rePasswordContainer.setTag(null);
    this.rePasswordEditText.setTag(null);
    this.validRePasswordImage.setTag(null);
    // Associates this binding with the root view so it can be found again from that view later.
    setRootTag(root);
    // Marks everything dirty and schedules the first pass; without it the views would keep their
    // layout defaults and the inverse text listener would never be attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: the all-invalidated bit 0x10 is included in every mask that
        // executeBindings tests, so it alone makes every expression recompute and the text watcher
        // get installed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including one set while a previous pass was running, means executeBindings
      // still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 45 is the variable id this layout uses for registerAccountViewModel; any other id returns
    // false so the caller knows the variable does not belong to this layout, and the value is
    // ignored.
    if (45 == variableId) {
      setRegisterAccountViewModel((com.alnero.meater_app.viewmodel.RegisterAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRegisterAccountViewModel(@Nullable com.alnero.meater_app.viewmodel.RegisterAccountViewModel RegisterAccountViewModel) {
    // Moves the change listener at local field 0 to the new model, so later property changes from
    // the old model no longer reach this binding.
    updateRegistration(0, RegisterAccountViewModel);
    this.mRegisterAccountViewModel = RegisterAccountViewModel;
    synchronized(this) {
      // Bit 0x1 means the whole model changed, which falls inside all three expression masks, so
      // every model-driven value is reread on the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding itself that its registerAccountViewModel property changed.
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registered observable, so any other index is not relevant to this
    // layout and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeRegisterAccountViewModel((com.alnero.meater_app.viewmodel.RegisterAccountViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRegisterAccountViewModel(com.alnero.meater_app.viewmodel.RegisterAccountViewModel RegisterAccountViewModel, int fieldId) {
    // Field id 0 signals that every property of the model may have changed, so it sets the same
    // bit as replacing the model.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 41) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 61) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared in one locked step so that a change reported while this pass
    // runs sets a fresh bit for the next pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when no model is bound: the
    // invalid_field_background drawable, a GONE validity icon and null text.
    boolean viewModelIsValidRePassword = false;
    java.lang.String viewModelRePassword = null;
    android.graphics.drawable.Drawable viewModelUpdateRePasswordBackGroundViewComLinearLayoutAndroidDrawableNormalEditItemBgViewComLinearLayoutAndroidDrawableInvalidFieldBackground = null;
    int viewModelValidRePasswordImageVisibility = 0;
    com.alnero.meater_app.viewmodel.RegisterAccountViewModel viewModel = mRegisterAccountViewModel;
    boolean viewModelUpdateRePasswordBackGround = false;

    // 0x1f covers the model bit, the three property bits and the all-invalidated bit; if none are
    // set, no getter on the model is called.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x13 is 0x1 | 0x2 | 0x10: the background is recomputed when the model is replaced, its
        // updateRePasswordBackGround property changes, or everything was invalidated.
        if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.updateRePasswordBackGround
                    viewModelUpdateRePasswordBackGround = viewModel.getUpdateRePasswordBackGround();
                }
            if((dirtyFlags & 0x13L) != 0) {
                if(viewModelUpdateRePasswordBackGround) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read viewModel.updateRePasswordBackGround ? @drawable/normal_edit_item_bg : @drawable/invalid_field_background
                viewModelUpdateRePasswordBackGroundViewComLinearLayoutAndroidDrawableNormalEditItemBgViewComLinearLayoutAndroidDrawableInvalidFieldBackground = viewModelUpdateRePasswordBackGround ? getDrawableFromResource(rePasswordContainer, R.drawable.normal_edit_item_bg) : getDrawableFromResource(rePasswordContainer, R.drawable.invalid_field_background);
        }

        // 0x15 is 0x1 | 0x4 | 0x10, so the icon's visibility depends only on model replacement,
        // isValidRePassword or a full invalidation; for example, isValidRePassword true gives
        // View.VISIBLE and false gives View.GONE.
        if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isValidRePassword
                    viewModelIsValidRePassword = viewModel.getIsValidRePassword();
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelIsValidRePassword) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read android:visibility="@{viewModel.isValidRePassword ? View.VISIBLE : View.GONE}"
                viewModelValidRePasswordImageVisibility = viewModelIsValidRePassword ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // 0x19 is 0x1 | 0x8 | 0x10, the mask for the re-password text.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rePassword
                    viewModelRePassword = viewModel.getRePassword();
                }
        }
    }
    // Views are written only after every value has been read, and each write uses the same mask as
    // its read, so a view is updated only when the value feeding it was recomputed.
    if ((dirtyFlags & 0x13L) != 0) {

        android.databinding.adapters.ViewBindingAdapter.setBackground(this.rePasswordContainer, viewModelUpdateRePasswordBackGroundViewComLinearLayoutAndroidDrawableNormalEditItemBgViewComLinearLayoutAndroidDrawableInvalidFieldBackground);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
        // writing back what the user just typed through the inverse listener does not reset the
        // cursor.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.rePasswordEditText, viewModelRePassword);
    }
    // Tested against the all-invalidated bit alone, so the text watcher is attached once, after
    // invalidateAll, rather than on every pass.
    if ((dirtyFlags & 0x10L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rePasswordEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rePasswordEditTextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        this.validRePasswordImage.setVisibility(viewModelValidRePasswordImageVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): registerAccountViewModel
        flag 1 (0x2L): registerAccountViewModel.updateRePasswordBackGround
        flag 2 (0x4L): registerAccountViewModel.isValidRePassword
        flag 3 (0x8L): registerAccountViewModel.rePassword
        flag 4 (0x10L): all bindings invalidated
        flag 5 (0x20L): updateRePasswordBackGround is false
        flag 6 (0x40L): updateRePasswordBackGround is true
        flag 7 (0x80L): isValidRePassword is false
        flag 8 (0x100L): isValidRePassword is true
    flag mapping end*/
}
