/*
 * Declares the abstract binding for the permission_view layout. It exposes final references to the
 * scroll root, the ble, wifi, location and battery sections with their images and texts, the
 * heading and the dividers, plus a @Bindable DialViewModel slot. The generated subclass locates
 * each view and passes it to the constructor, which only stores it. Static inflate and bind
 * overloads hand the layout id to DataBindingUtil, which builds the concrete binding; overloads
 * without a DataBindingComponent use the default one.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;
import com.alnero.meater_app.views.MEATERLeftTextView;

public abstract class PermissionViewBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order, not layout order, which is why this wifi section container
   * comes first; the subclass reads it from slot 11.
   */
  @NonNull
  public final RelativeLayout WiFiPermissions;

  @NonNull
  public final RelativeLayout batteryContainer;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final MEATERLeftTextView batteryTxt1;

  @NonNull
  public final MEATERLeftTextView batteryTxt2;

  /**
   * bleCheckImage, bleEnableText, bleImage, blePermissions and bleTxt1 come from subclass slots 7,
   * 8, 5, 4 and 6 respectively.
   */
  @NonNull
  public final ImageView bleCheckImage;

  @NonNull
  public final MEATERLeftTextView bleEnableText;

  @NonNull
  public final ImageView bleImage;

  @NonNull
  public final RelativeLayout blePermissions;

  @NonNull
  public final MEATERLeftTextView bleTxt1;

  /**
   * The dividers are typed as plain View, so only View methods are available on them; they come
   * from slots 10, 3, 17 and 26.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider01;

  @NonNull
  public final View divider1;

  @NonNull
  public final MEATERLeftTextView doEnableBleText;

  @NonNull
  public final MEATERLeftTextView doEnableWifiText;

  /**
   * headingText is a plain TextView, while most texts in this layout are MEATERLeftTextView.
   */
  @NonNull
  public final TextView headingText;

  @NonNull
  public final MEATERLeftTextView howToEnableLocation;

  @NonNull
  public final ImageView locationCheckImage;

  @NonNull
  public final MEATERLeftTextView locationCheckText;

  /**
   * Both locationEnableBtn and probeChargedButton are typed as MEATERLeftTextView, not as a button
   * class.
   */
  @NonNull
  public final MEATERLeftTextView locationEnableBtn;

  @NonNull
  public final ImageView locationImage;

  @NonNull
  public final RelativeLayout locationPermissions;

  @NonNull
  public final MEATERLeftTextView locationtxt1;

  @NonNull
  public final MEATERLeftTextView locationtxt2;

  /**
   * This is the layout's root, taken from slot 0 in the subclass, and it is the view that
   * setRootTag ties to the binding.
   */
  @NonNull
  public final ScrollView parentScroll;

  @NonNull
  public final MEATERLeftTextView probeChargedButton;

  @NonNull
  public final MEATERLeftTextView probeChargedText;

  @NonNull
  public final ImageView probeChargedTick;

  @NonNull
  public final RelativeLayout viewsContainer;

  @NonNull
  public final ImageView wifiCheckImage;

  @NonNull
  public final MEATERLeftTextView wifiEnableText;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final MEATERLeftTextView wifiTxt1;

  /**
   * Holds the model only, because the subclass setter stores it without observing it. getModel
   * returns whatever was last set, or null if nothing was.
   */
  @Bindable
  protected DialViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and the subclass
   * passes 1.
   */
  protected PermissionViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout WiFiPermissions, RelativeLayout batteryContainer,
      ImageView batteryImage, MEATERLeftTextView batteryTxt1, MEATERLeftTextView batteryTxt2,
      ImageView bleCheckImage, MEATERLeftTextView bleEnableText, ImageView bleImage,
      RelativeLayout blePermissions, MEATERLeftTextView bleTxt1, View divider, View divider0,
      View divider01, View divider1, MEATERLeftTextView doEnableBleText,
      MEATERLeftTextView doEnableWifiText, TextView headingText,
      MEATERLeftTextView howToEnableLocation, ImageView locationCheckImage,
      MEATERLeftTextView locationCheckText, MEATERLeftTextView locationEnableBtn,
      ImageView locationImage, RelativeLayout locationPermissions, MEATERLeftTextView locationtxt1,
      MEATERLeftTextView locationtxt2, ScrollView parentScroll, MEATERLeftTextView probeChargedButton,
      MEATERLeftTextView probeChargedText, ImageView probeChargedTick,
      RelativeLayout viewsContainer, ImageView wifiCheckImage, MEATERLeftTextView wifiEnableText,
      ImageView wifiImage, MEATERLeftTextView wifiTxt1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.WiFiPermissions = WiFiPermissions;
    this.batteryContainer = batteryContainer;
    this.batteryImage = batteryImage;
    this.batteryTxt1 = batteryTxt1;
    this.batteryTxt2 = batteryTxt2;
    this.bleCheckImage = bleCheckImage;
    this.bleEnableText = bleEnableText;
    this.bleImage = bleImage;
    this.blePermissions = blePermissions;
    this.bleTxt1 = bleTxt1;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider01 = divider01;
    this.divider1 = divider1;
    this.doEnableBleText = doEnableBleText;
    this.doEnableWifiText = doEnableWifiText;
    this.headingText = headingText;
    this.howToEnableLocation = howToEnableLocation;
    this.locationCheckImage = locationCheckImage;
    this.locationCheckText = locationCheckText;
    this.locationEnableBtn = locationEnableBtn;
    this.locationImage = locationImage;
    this.locationPermissions = locationPermissions;
    this.locationtxt1 = locationtxt1;
    this.locationtxt2 = locationtxt2;
    this.parentScroll = parentScroll;
    this.probeChargedButton = probeChargedButton;
    this.probeChargedText = probeChargedText;
    this.probeChargedTick = probeChargedTick;
    this.viewsContainer = viewsContainer;
    this.wifiCheckImage = wifiCheckImage;
    this.wifiEnableText = wifiEnableText;
    this.wifiImage = wifiImage;
    this.wifiTxt1 = wifiTxt1;
  }

  /**
   * The subclass also reaches this setter through setVariable with id 9.
   */
  public abstract void setModel(@Nullable DialViewModel model);

  @Nullable
  public DialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts DataBindingUtil's result, which relies on permission_view's generated binding
    // extending this type.
    return (PermissionViewBinding)DataBindingUtil.inflate(inflater, R.layout.permission_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return (PermissionViewBinding)DataBindingUtil.inflate(inflater, R.layout.permission_view, null, false, bindingComponent);
  }

  public static PermissionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PermissionViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated permission_view instead of creating new views.
    return (PermissionViewBinding)bind(bindingComponent, view, R.layout.permission_view);
  }
}
