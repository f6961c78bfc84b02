/*
 * Wires the cook-history layout's views into ActivityCookHistoryBinding and drives an empty rebind
 * cycle, since there are no variables. sViewsWithIds supplies slots 1 to 10, and mapBindings fills
 * an 11-slot array that includes the root. The private constructor casts the slots in the parent's
 * order, with bindings[0] becoming rootView.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityCookHistoryBindingImpl extends ActivityCookHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The id numbers follow each view's slot in the array, not the order of the parent's fields.
    // For example, txtHelp is slot 1 but the last constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtHelp, 1);
    sViewsWithIds.put(R.id.top_divider, 2);
    sViewsWithIds.put(R.id.fragment_view, 3);
    sViewsWithIds.put(R.id.bottom_bar, 4);
    sViewsWithIds.put(R.id.help_btn, 5);
    sViewsWithIds.put(R.id.setting_btn, 6);
    sViewsWithIds.put(R.id.dev_icon, 7);
    sViewsWithIds.put(R.id.helpContainer, 8);
    sViewsWithIds.put(R.id.imgHelp, 9);
    sViewsWithIds.put(R.id.probeCleanFragmentView, 10);
  }

  public ActivityCookHistoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the 10 mapped ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityCookHistoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (com.alnero.meater_app.views.MCDevView) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        );
    // rootView is slot 0, so its tag is cleared here before setRootTag records this binding on
    // root.
    this.rootView.setTag(null);
    setRootTag(root);
    // Schedules the first pass; until it runs, hasPendingBindings returns true.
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
    boolean variableSet = true;
      // Accepts and ignores every variableId, because the layout declares none.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The lock pairs with invalidateAll so that flags set while they are being reset are not lost;
    // no views are updated afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
