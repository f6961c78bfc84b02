/*
 * Connects the alert screen's layout to the fields of ActivityAlertBinding, using the same
 * find-then-assign pattern with no variables. The id-to-slot table sViewsWithIds is passed to
 * mapBindings, which fills a 15-slot array. The private constructor casts the slots in the order
 * the parent expects. The dirty-flag methods only schedule and clear a rebind pass that updates no
 * views.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityAlertBindingImpl extends ActivityAlertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is not listed because it belongs to the root; the 14 ids here plus the root give the
    // array size of 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_divider, 1);
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.alertRecyclerViewContainer, 3);
    sViewsWithIds.put(R.id.divider1, 4);
    sViewsWithIds.put(R.id.alert_count_container, 5);
    sViewsWithIds.put(R.id.alertImage, 6);
    sViewsWithIds.put(R.id.alertCountLabel, 7);
    sViewsWithIds.put(R.id.divider3, 8);
    sViewsWithIds.put(R.id.alert_recycler_view, 9);
    sViewsWithIds.put(R.id.divider_0, 10);
    sViewsWithIds.put(R.id.bottom_bar, 11);
    sViewsWithIds.put(R.id.help_btn, 12);
    sViewsWithIds.put(R.id.dev_icon, 13);
    sViewsWithIds.put(R.id.setting_btn, 14);
  }

  public ActivityAlertBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Each view whose id appears in sViewsWithIds lands at its mapped index, for example
    // R.id.alert_recycler_view at bindings[9].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAlertBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the account-detail binding, the root in bindings[0] is handed to the parent as its
    // first view, so no separate root field is needed here.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.support.v7.widget.RecyclerView) bindings[9]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[11]
        , (com.alnero.meater_app.views.MCDevView) bindings[13]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ListView) bindings[2]
        , (android.widget.ImageView) bindings[14]
        , (android.view.View) bindings[1]
        );
    // Clears this view's tag before setRootTag links the binding to root.
    this.alertActivityMainView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the one pending bit and asks for a rebind.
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
    // Returns true for every id and keeps nothing, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false; there are no observed fields, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under lock; nothing else happens because no view takes a bound
    // value.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
