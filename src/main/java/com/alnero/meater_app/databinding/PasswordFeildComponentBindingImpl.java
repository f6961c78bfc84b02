/*
 * Implements the password field binding: it locates the views, observes the attached
 * RegisterAccountViewModel, and copies its password, background flag and validity flag into the
 * views. A text watcher writes typed text back into the model. Setter calls and property callbacks
 * only OR bits into mDirtyFlags and request a rebind; executeBindings later snapshots and clears
 * those bits and updates only the views whose bits are set. Bit 0x1 is the model itself, 0x2
 * updatePasswordBackGround, 0x4 isValidPassword, 0x8 password and 0x10 a full invalidation, and
 * every access to mDirtyFlags is synchronized on this binding.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class PasswordFeildComponentBindingImpl extends PasswordFeildComponentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression get fixed slots here: 4 for the label and 5
    // for the show-password image. mapBindings fills the remaining slots from the layout's binding
    // tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.password_label, 4);
    sViewsWithIds.put(R.id.showPasswordImage, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // Inverse Binding Event Handlers
  private android.databinding.InverseBindingListener passwordEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of registerAccountViewModel.password
      //         is registerAccountViewModel.setPassword((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEditText);
      // localize variables for thread safety
      com.alnero.meater_app.viewmodel.RegisterAccountViewModel
              registerAccountViewModel = mRegisterAccountViewModel;
      boolean registerAccountViewModelJavaLangObjectNull = false;

      registerAccountViewModelJavaLangObjectNull = (registerAccountViewModel) != (null);
      if (registerAccountViewModelJavaLangObjectNull) {


        registerAccountViewModel.setPassword(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
   * any binding pass runs.
   */
  private long mDirtyFlags = -1L;
  public PasswordFeildComponentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses six slots, read by the private constructor below: 0 root, 1 container, 2 valid image, 3
    // edit text, 4 label, 5 show-password image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PasswordFeildComponentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (com.alnero.meater_app.views.PasswordEditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing these tags removes the markers that mapBindings used to find the views, and
    // setRootTag then links the root view to this binding.
    this.mboundView0.setTag(null);
    this.passwordContainer.setTag(null);
    this.passwordEditText.setTag(null);
    this.validPasswordImage.setTag(null);
    setRootTag(root);
    // Schedules the first full pass so the views reflect the model before any change arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x10 alone matches every mask in executeBindings, so all views
        // are rewritten and the text watcher is attached.
        mDirtyFlags = 0x10L;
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
    // Registers this binding as an observer of the new model under local field 0, which is why
    // onFieldChange routes id 0 to onChangeRegisterAccountViewModel. Passing null drops the
    // observation.
    updateRegistration(0, RegisterAccountViewModel);
    this.mRegisterAccountViewModel = RegisterAccountViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 45 is the same id that setVariable accepts for this model.
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRegisterAccountViewModel((com.alnero.meater_app.viewmodel.RegisterAccountViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRegisterAccountViewModel(com.alnero.meater_app.viewmodel.RegisterAccountViewModel RegisterAccountViewModel, int fieldId) {
    // Field id 0 means any property may have changed, so it marks the whole model dirty (0x1)
    // instead of one property. Returning true tells the base class a rebind is needed; ids this
    // layout does not read return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 16) {
      // updatePasswordBackGround
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 1) {
      // isValidPassword
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 7) {
      // password
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a change arriving during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String registerAccountViewModelPassword = null;
    boolean registerAccountViewModelUpdatePasswordBackGround = false;
    boolean registerAccountViewModelIsValidPassword = false;
    int validPasswordImageVISIBILITY = 0;
    android.graphics.drawable.Drawable passwordContainerAndroidDrawableDrawable = null;
    com.alnero.meater_app.viewmodel.RegisterAccountViewModel registerAccountViewModel = mRegisterAccountViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is 0x10|0x8|0x1, so the password is reread after a full invalidation, a new model or
      // a password change, but not after a background or validity change.
      if ((dirtyFlags & 0x19L) != 0) {
        if (registerAccountViewModel != null) {
            // read registerAccountViewModel.password
            registerAccountViewModelPassword = registerAccountViewModel.getPassword();
        }
      }
      if ((dirtyFlags & 0x13L) != 0) {
        if (registerAccountViewModel != null) {
          // read registerAccountViewModel.updatePasswordBackGround
          registerAccountViewModelUpdatePasswordBackGround = registerAccountViewModel.getUpdatePasswordBackGround();
        }
        if(registerAccountViewModelUpdatePasswordBackGround) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
        // With no model the flag stays false, so the container gets invalid_field_background,
        // while true selects normal_edit_item_bg. For example, flags of 0x2 match only 0x13, so
        // only this branch and the background write below run.
        passwordContainerAndroidDrawableDrawable = getDrawableFromResource(passwordContainer, 
          (registerAccountViewModelUpdatePasswordBackGround) ? (R.drawable.normal_edit_item_bg) : (R.drawable.invalid_field_background));
      }
      if ((dirtyFlags & 0x15L) != 0) {
        if (registerAccountViewModel != null) {
          // read registerAccountViewModel.isValidPassword
          registerAccountViewModelIsValidPassword = registerAccountViewModel.getIsValidPassword();
        }
        if(registerAccountViewModelIsValidPassword) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
        // read !registerAccountViewModel.isValidPassword ? View.GONE : View.VISIBLE
        validPasswordImageVISIBILITY = ((!registerAccountViewModelIsValidPassword) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {
      ViewBindingAdapter.setBackground(this.passwordContainer, passwordContainerAndroidDrawableDrawable);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // On the first pass this runs before setTextWatcher below, so writing the initial text does
      // not fire the inverse listener.
      TextViewBindingAdapter.setText(this.passwordEditText, registerAccountViewModelPassword);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Only a full invalidation (0x10) attaches the watcher, so it is installed once per
      // invalidateAll and later passes keep the one already set.
      TextViewBindingAdapter.setTextWatcher(this.passwordEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditTextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.validPasswordImage.setVisibility(validPasswordImageVISIBILITY);
    }
  }
}
