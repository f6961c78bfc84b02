/*
 * Implements the permission view binding. Its executeBindings writes nothing to the views, so its
 * work is to locate each view and hand the references to the parent constructor. Each non-root
 * view is found through its id in sViewsWithIds, the root scroll view sits in slot 0, and setModel
 * only stores the model. The dirty flag bookkeeping of the data binding base class is kept, but a
 * binding pass only clears the flags.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class PermissionViewBindingImpl extends PermissionViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 1 to 33 cover the non-root views,
    // and slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewsContainer, 1);
    sViewsWithIds.put(R.id.headingText, 2);
    sViewsWithIds.put(R.id.divider0, 3);
    sViewsWithIds.put(R.id.blePermissions, 4);
    sViewsWithIds.put(R.id.bleImage, 5);
    sViewsWithIds.put(R.id.bleTxt1, 6);
    sViewsWithIds.put(R.id.bleCheckImage, 7);
    sViewsWithIds.put(R.id.bleEnableText, 8);
    sViewsWithIds.put(R.id.doEnableBleText, 9);
    sViewsWithIds.put(R.id.divider, 10);
    sViewsWithIds.put(R.id.WiFiPermissions, 11);
    sViewsWithIds.put(R.id.wifiImage, 12);
    sViewsWithIds.put(R.id.wifiTxt1, 13);
    sViewsWithIds.put(R.id.wifiCheckImage, 14);
    sViewsWithIds.put(R.id.wifiEnableText, 15);
    sViewsWithIds.put(R.id.doEnableWifiText, 16);
    sViewsWithIds.put(R.id.divider01, 17);
    sViewsWithIds.put(R.id.locationPermissions, 18);
    sViewsWithIds.put(R.id.locationImage, 19);
    sViewsWithIds.put(R.id.locationtxt1, 20);
    sViewsWithIds.put(R.id.locationtxt2, 21);
    sViewsWithIds.put(R.id.locationCheckImage, 22);
    sViewsWithIds.put(R.id.locationCheckText, 23);
    sViewsWithIds.put(R.id.howToEnableLocation, 24);
    sViewsWithIds.put(R.id.locationEnableBtn, 25);
    sViewsWithIds.put(R.id.divider1, 26);
    sViewsWithIds.put(R.id.batteryContainer, 27);
    sViewsWithIds.put(R.id.batteryImage, 28);
    sViewsWithIds.put(R.id.batteryTxt1, 29);
    sViewsWithIds.put(R.id.batteryTxt2, 30);
    sViewsWithIds.put(R.id.probeChargedButton, 31);
    sViewsWithIds.put(R.id.probeChargedTick, 32);
    sViewsWithIds.put(R.id.probeChargedText, 33);
  }

  private long mDirtyFlags = -1L;
  public PermissionViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses 34 slots: the 33 id-mapped views plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  private PermissionViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's field-name order, so the indices jump around. A
    // new view must be added both to sViewsWithIds and at the matching position here.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[29]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[30]
        , (android.widget.ImageView) bindings[7]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[6]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[26]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[9]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[24]
        , (android.widget.ImageView) bindings[22]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[23]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[25]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.RelativeLayout) bindings[18]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[20]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[21]
        , (android.widget.ScrollView) bindings[0]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[31]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[33]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[15]
        , (android.widget.ImageView) bindings[12]
        , (com.alnero.meater_app.views.MEATERLeftTextView) bindings[13]
        );
    // Only the root carries a binding tag to clear, and setRootTag then links the root view to
    // this binding.
    this.parentScroll.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a pass is scheduled, even though that pass changes no view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; 0x1 is set only by onChangeModel.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 9 is the variable id for the model. Any other id returns false, so the caller knows this
    // binding lacks that variable.
    if (9 == variableId) {
      setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
    // Only stores the model: it does not register for changes, set dirty bits or request a rebind.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
    // Field id 0 marks the whole model as changed, and returning true asks the base class for a
    // rebind.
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
      // Reading and zeroing the flags under the lock is the entire pass, and its only effect is
      // that hasPendingBindings then returns false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
