/*
 * Declares the typed binding for the device_info_row layout, exposing its battery image, two text
 * views, root layout and row container as final fields. Static factories either inflate that
 * layout or bind an existing view through DataBindingUtil and cast the result to this type.
 * Overloads without a DataBindingComponent forward to DataBindingUtil.getDefaultComponent(). The
 * parentless inflate passes null and false, so the row comes back unattached.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;

public abstract class DeviceInfoRowBinding extends ViewDataBinding {
   @NonNull
  public final ImageView batteryImage;
  @NonNull
  public final TextView deviceName;
  @NonNull
  public final TextView deviceNumber;
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final RelativeLayout rowContainer;

  /**
   * The views are received already resolved and stored once. localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected DeviceInfoRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView batteryImage
      , TextView deviceName
      , TextView deviceNumber
      , LinearLayout rootView
      , RelativeLayout rowContainer
  ) {
    super(bindingComponent, root, localFieldCount);
    this.batteryImage = batteryImage;
    this.deviceName = deviceName;
    this.deviceNumber = deviceNumber;
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @NonNull
  public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The layout id ties this factory to device_info_row. The cast holds only if DataBindingUtil
    // builds a binding of this type for that layout.
    return (DeviceInfoRowBinding)DataBindingUtil.<DeviceInfoRowBinding>inflate(inflater, R.layout.device_info_row, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DeviceInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (DeviceInfoRowBinding)DataBindingUtil.<DeviceInfoRowBinding>inflate(inflater, R.layout.device_info_row,
                null, false, bindingComponent);
  }
  public static DeviceInfoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DeviceInfoRowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This overload calls ViewDataBinding's static bind with the device_info_row id, so the view
    // should come from that layout.
    return (DeviceInfoRowBinding)bind(bindingComponent, view, R.layout.device_info_row);
  }
}
