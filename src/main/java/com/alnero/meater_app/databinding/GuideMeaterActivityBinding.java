/*
 * Exposes the guide_meater_activity layout as a divider view, a root RelativeLayout and nine
 * ViewStubProxy handles whose content is inflated only on demand, plus a DialViewModel. The static
 * inflate overloads route to DataBindingUtil.inflate with this layout, and the bind overloads
 * route to ViewDataBinding.bind; both use the default component when none is passed. A subclass
 * passes the views and proxies in through the constructor and implements setModel, which writes
 * the mModel field that getModel reads.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;

public abstract class GuideMeaterActivityBinding extends ViewDataBinding {
  @NonNull
  public final View actionbarDivider;

  /**
   * A proxy stands in for a ViewStub; until the stub is inflated its getBinding returns null, and
   * this field keeps pointing at the proxy rather than at the inflated view.
   */
  @NonNull
  public final ViewStubProxy chargerAnatomyViewStub;

  @NonNull
  public final ViewStubProxy connectToDeviceStub;

  @NonNull
  public final ViewStubProxy deviceAnatomyStub;

  @NonNull
  public final ViewStubProxy dialViewStub;

  @NonNull
  public final ViewStubProxy introViewStub;

  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final ViewStubProxy permissionStub;

  @NonNull
  public final ViewStubProxy plusChargerAnatomyViewStub;

  @NonNull
  public final ViewStubProxy rangeStub1;

  @NonNull
  public final ViewStubProxy rangeStub2;

  /**
   * Null until setModel stores a model; nothing in this class hands it on to the stub layouts.
   */
  @Bindable
  protected DialViewModel mModel;

  /**
   * The superclass records the component, the root and the observable field count, and then each
   * handle is stored once in a final field.
   */
  protected GuideMeaterActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View actionbarDivider, ViewStubProxy chargerAnatomyViewStub,
      ViewStubProxy connectToDeviceStub, ViewStubProxy deviceAnatomyStub,
      ViewStubProxy dialViewStub, ViewStubProxy introViewStub, RelativeLayout parentContainer,
      ViewStubProxy permissionStub, ViewStubProxy plusChargerAnatomyViewStub,
      ViewStubProxy rangeStub1, ViewStubProxy rangeStub2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarDivider = actionbarDivider;
    this.chargerAnatomyViewStub = chargerAnatomyViewStub;
    this.connectToDeviceStub = connectToDeviceStub;
    this.deviceAnatomyStub = deviceAnatomyStub;
    this.dialViewStub = dialViewStub;
    this.introViewStub = introViewStub;
    this.parentContainer = parentContainer;
    this.permissionStub = permissionStub;
    this.plusChargerAnatomyViewStub = plusChargerAnatomyViewStub;
    this.rangeStub1 = rangeStub1;
    this.rangeStub2 = rangeStub2;
  }

  public abstract void setModel(@Nullable DialViewModel model);

  @Nullable
  public DialViewModel getModel() {
    return mModel;
  }

  /**
   * With a non-null root and attachToRoot true, the tree is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static GuideMeaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideMeaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideMeaterActivityBinding>inflate(inflater, R.layout.guide_meater_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GuideMeaterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is not attached anywhere.
   */
  @NonNull
  public static GuideMeaterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideMeaterActivityBinding>inflate(inflater, R.layout.guide_meater_activity, null, false, bindingComponent);
  }

  public static GuideMeaterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GuideMeaterActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding ViewDataBinding.bind builds for the view, and the result
    // is cast to this type.
    return (GuideMeaterActivityBinding)bind(bindingComponent, view, R.layout.guide_meater_activity);
  }
}
