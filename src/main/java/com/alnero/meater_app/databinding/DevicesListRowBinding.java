/*
 * Gives typed views of one devices_list_row row, plus the MeaterPeripheral it shows, and static
 * factories that inflate or bind that layout through the data binding runtime. A concrete subclass
 * implements setDevice to store the peripheral and update the row. getDevice reads back whatever
 * was stored last. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;

import model.MeaterPeripheral;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class DevicesListRowBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageView checkMarkIcon;

  @NonNull
  public final AppCompatTextView connectedText;

  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNumber;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final SwipeLayout swipe;

  @Bindable
  protected MeaterPeripheral mDevice;

  /**
   * The subclass passes views already cast to their types. The order must match the parameters,
   * since several share ImageView or TextView and a reorder would swap them silently.
   */
  protected DevicesListRowBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ImageView batteryImage, LinearLayout bottomWrapper, ImageView checkMarkIcon,
      AppCompatTextView connectedText, ImageView connectionImage, ImageView deleteBtn, TextView deviceName,
      TextView deviceNumber, LinearLayout rootView, RelativeLayout rowContainer, SwipeLayout swipe) {
    super(bindingComponent, root_, localFieldCount);
    this.batteryImage = batteryImage;
    this.bottomWrapper = bottomWrapper;
    this.checkMarkIcon = checkMarkIcon;
    this.connectedText = connectedText;
    this.connectionImage = connectionImage;
    this.deleteBtn = deleteBtn;
    this.deviceName = deviceName;
    this.deviceNumber = deviceNumber;
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.swipe = swipe;
  }

  /**
   * Abstract: the subclass decides how storing a device, or null, updates the row.
   */
  public abstract void setDevice(@Nullable MeaterPeripheral device);

  @Nullable
  public MeaterPeripheral getDevice() {
    return mDevice;
  }

  @NonNull
  public static DevicesListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevicesListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The runtime picks the concrete class for R.layout.devices_list_row. An adapter that passes
    // its parent with attachToRoot false gets the parent's layout params without the row being
    // added.
    return (DevicesListRowBinding)DataBindingUtil.<DevicesListRowBinding>inflate(inflater, R.layout.devices_list_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DevicesListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevicesListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent returns a detached row with no layout params from a container.
    return (DevicesListRowBinding)DataBindingUtil.<DevicesListRowBinding>inflate(inflater, R.layout.devices_list_row, null, false, bindingComponent);
  }

  public static DevicesListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DevicesListRowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from devices_list_row.
    return (DevicesListRowBinding)bind(bindingComponent, view, R.layout.devices_list_row);
  }
}
