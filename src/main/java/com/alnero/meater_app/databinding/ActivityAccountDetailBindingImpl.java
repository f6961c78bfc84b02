/*
 * Binds the account-detail layout with no variables and no expressions, so all it does is find and
 * store views. The static table sViewsWithIds gives each layout id a slot number. The public
 * constructor passes that table to mapBindings to fill a 23-slot array. The private constructor
 * then casts each slot into the parent's fields. The dirty-flag methods keep the usual rebind
 * cycle: construction calls invalidateAll, requestRebind schedules executeBindings, and
 * executeBindings clears the flags.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityAccountDetailBindingImpl extends ActivityAccountDetailBinding {

  /**
   * Null because this layout pulls in no <include> layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the bindings array. Slot 0 is left for the root view, so 22
   * ids plus the root give the 23 used below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.screen_heading, 1);
    sViewsWithIds.put(R.id.name_label, 2);
    sViewsWithIds.put(R.id.name_text, 3);
    sViewsWithIds.put(R.id.email_label, 4);
    sViewsWithIds.put(R.id.email_text, 5);
    sViewsWithIds.put(R.id.account_type_container, 6);
    sViewsWithIds.put(R.id.account_type_image, 7);
    sViewsWithIds.put(R.id.account_type_text, 8);
    sViewsWithIds.put(R.id.password_layout_container, 9);
    sViewsWithIds.put(R.id.password_heading, 10);
    sViewsWithIds.put(R.id.password_label, 11);
    sViewsWithIds.put(R.id.password_text, 12);
    sViewsWithIds.put(R.id.re_password_label, 13);
    sViewsWithIds.put(R.id.re_password_text, 14);
    sViewsWithIds.put(R.id.sing_out_container, 15);
    sViewsWithIds.put(R.id.sign_out_text, 16);
    sViewsWithIds.put(R.id.delete_account_container, 17);
    sViewsWithIds.put(R.id.delete_act_text, 18);
    sViewsWithIds.put(R.id.bottom_bar, 19);
    sViewsWithIds.put(R.id.help_btn, 20);
    sViewsWithIds.put(R.id.dev_icon, 21);
    sViewsWithIds.put(R.id.mProgressBar, 22);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityAccountDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root and puts each matched view at its slot. For
    // example, R.id.password_text goes to bindings[12].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  /**
   * The casts must match the order of the parent's constructor. For example, bindings[6] becomes
   * accountTypeContainer and bindings[1] becomes screenHeading.
   */
  private ActivityAccountDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (com.alnero.meater_app.views.MCDevView) bindings[21]
        , (android.widget.TextView) bindings[4]
        , (android.support.v7.widget.AppCompatTextView) bindings[5]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ProgressBar) bindings[22]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (com.alnero.meater_app.views.MEATEREditText) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (com.alnero.meater_app.views.MEATEREditText) bindings[14]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        );
    // Slot 0 is the layout's top RelativeLayout. It is kept here because the parent class has no
    // field for it.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag on the root layout view after mapping; setRootTag then records this binding
    // on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because this binding has no variables to track one by one.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones starting value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for every variableId, because the layout declares no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change ever triggers a rebind; with 0 local fields none is
    // observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the same lock that invalidateAll uses, so a concurrent
    // invalidation is not lost between the read and the reset. dirtyFlags is never read
    // afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
