/*
 * Gives typed, final references to the views of the devices_activity layout, plus static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate and
 * bind overload ends in DataBindingUtil or ViewDataBinding with R.layout.devices_activity, so the
 * data binding runtime chooses and builds the concrete instance; callers never call the
 * constructor. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(), so both kinds of call use the same component unless the
 * caller gives one. A subclass finds each view in the inflated tree and hands them all to the
 * constructor once.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MCDevView;
import com.alnero.meater_app.views.MEATERHeaderTextOnly;
import com.alnero.meater_app.views.MEATERLeftTextView;
import com.alnero.meater_app.views.MEATERSpinner;

/**
 * Abstract because dirty tracking and executeBindings live in the subclass; this type only holds
 * the view references that activity code reads.
 */
public abstract class DevicesActivityBinding extends ViewDataBinding {
  /**
   * Each public field holds one view from the layout. The constructor assigns it once and nothing
   * reassigns it, so callers read views here instead of looking them up by id.
   */
  @NonNull
  public final ImageView bleArrowImage;

  @NonNull
  public final ImageView bleImage;

  @NonNull
  public final MEATERLeftTextView bleTxt1;

  @NonNull
  public final MEATERLeftTextView bleTxt2;

  @NonNull
  public final MEATERLeftTextView bleTxt3;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout connectBluetoothContainer;

  @NonNull
  public final RelativeLayout connectWifiContainer;

  @NonNull
  public final MCDevView devIcon;

  @NonNull
  public final MEATERLeftTextView deviceScreenText1;

  @NonNull
  public final MEATERLeftTextView deviceScreenText2;

  @NonNull
  public final RelativeLayout dicoverListView;

  @NonNull
  public final View discoverListBottomDivider;

  @NonNull
  public final RecyclerView discoverRecylerView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerLayoutContainer;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final MEATERHeaderTextOnly howDoLebel;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final LinearLayout meaterLinkVideo;

  @NonNull
  public final MEATERHeaderTextOnly nearbyLabel;

  @NonNull
  public final View nearbyLabelDivider;

  @NonNull
  public final MEATERLeftTextView noteText;

  @NonNull
  public final MEATERHeaderTextOnly pairedLabel;

  @NonNull
  public final LinearLayout pairedLayout;

  @NonNull
  public final RelativeLayout pairedListView;

  @NonNull
  public final RecyclerView pairedRecylerView;

  @NonNull
  public final LinearLayout pairingVideo;

  /**
   * The layout's top-level view, which the subclass takes from slot 0 of its binding array.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MEATERSpinner scanningSpinner;

  @NonNull
  public final View txtHelp;

  @NonNull
  public final ImageView videoImage1;

  @NonNull
  public final ImageView videoImage2;

  @NonNull
  public final AppCompatTextView videoLabel1;

  @NonNull
  public final AppCompatTextView videoLabel2;

  @NonNull
  public final ImageView wifiArrowImage;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final MEATERLeftTextView wifiTxt1;

  @NonNull
  public final MEATERLeftTextView wifiTxt2;

  @NonNull
  public final MEATERLeftTextView wifiTxt3;

  /**
   * Parameters must keep the same order as the subclass's arguments. Many share a type (eleven
   * ImageView or MEATERLeftTextView arguments), so a reorder would still compile but put the wrong
   * view in a field.
   */
  protected DevicesActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      ImageView bleArrowImage, ImageView bleImage, MEATERLeftTextView bleTxt1, MEATERLeftTextView bleTxt2,
      MEATERLeftTextView bleTxt3, RelativeLayout bottomBar, RelativeLayout connectBluetoothContainer,
      RelativeLayout connectWifiContainer, MCDevView devIcon, MEATERLeftTextView deviceScreenText1,
      MEATERLeftTextView deviceScreenText2, RelativeLayout dicoverListView, View discoverListBottomDivider,
      RecyclerView discoverRecylerView, View divider, LinearLayout headerLayoutContainer, ImageView helpBtn,
      MEATERHeaderTextOnly howDoLebel, ImageView imgHelp, LinearLayout meaterLinkVideo,
      MEATERHeaderTextOnly nearbyLabel, View nearbyLabelDivider, MEATERLeftTextView noteText,
      MEATERHeaderTextOnly pairedLabel, LinearLayout pairedLayout, RelativeLayout pairedListView,
      RecyclerView pairedRecylerView, LinearLayout pairingVideo, RelativeLayout rootView,
      MEATERSpinner scanningSpinner, View txtHelp, ImageView videoImage1, ImageView videoImage2,
      AppCompatTextView videoLabel1, AppCompatTextView videoLabel2, ImageView wifiArrowImage,
      ImageView wifiImage, MEATERLeftTextView wifiTxt1, MEATERLeftTextView wifiTxt2, MEATERLeftTextView wifiTxt3) {
    // Hands the root view and the number of observable fields to track to the base binding before
    // any view field is set.
    super(bindingComponent, root_, localFieldCount);
    this.bleArrowImage = bleArrowImage;
    this.bleImage = bleImage;
    this.bleTxt1 = bleTxt1;
    this.bleTxt2 = bleTxt2;
    this.bleTxt3 = bleTxt3;
    this.bottomBar = bottomBar;
    this.connectBluetoothContainer = connectBluetoothContainer;
    this.connectWifiContainer = connectWifiContainer;
    this.devIcon = devIcon;
    this.deviceScreenText1 = deviceScreenText1;
    this.deviceScreenText2 = deviceScreenText2;
    this.dicoverListView = dicoverListView;
    this.discoverListBottomDivider = discoverListBottomDivider;
    this.discoverRecylerView = discoverRecylerView;
    this.divider = divider;
    this.headerLayoutContainer = headerLayoutContainer;
    this.helpBtn = helpBtn;
    this.howDoLebel = howDoLebel;
    this.imgHelp = imgHelp;
    this.meaterLinkVideo = meaterLinkVideo;
    this.nearbyLabel = nearbyLabel;
    this.nearbyLabelDivider = nearbyLabelDivider;
    this.noteText = noteText;
    this.pairedLabel = pairedLabel;
    this.pairedLayout = pairedLayout;
    this.pairedListView = pairedListView;
    this.pairedRecylerView = pairedRecylerView;
    this.pairingVideo = pairingVideo;
    this.rootView = rootView;
    this.scanningSpinner = scanningSpinner;
    this.txtHelp = txtHelp;
    this.videoImage1 = videoImage1;
    this.videoImage2 = videoImage2;
    this.videoLabel1 = videoLabel1;
    this.videoLabel2 = videoLabel2;
    this.wifiArrowImage = wifiArrowImage;
    this.wifiImage = wifiImage;
    this.wifiTxt1 = wifiTxt1;
    this.wifiTxt2 = wifiTxt2;
    this.wifiTxt3 = wifiTxt3;
  }

  /**
   * Uses the default component. With attachToRoot false and a non-null root, LayoutInflater uses
   * root only to create layout params and doesn't add the view to it.
   */
  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because DataBindingUtil.inflate is generic. The runtime picks the class
    // registered for R.layout.devices_activity, and that class fills every view field.
    return (DevicesActivityBinding)DataBindingUtil.<DevicesActivityBinding>inflate(inflater, R.layout.devices_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Variant with no parent: the returned root has no layout params from a container.
   */
  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DevicesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root. The caller must add it to a
    // hierarchy or set it as the content view.
    return (DevicesActivityBinding)DataBindingUtil.<DevicesActivityBinding>inflate(inflater, R.layout.devices_activity, null, false, bindingComponent);
  }

  /**
   * For a view that was already inflated from devices_activity; uses the default component.
   */
  public static DevicesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DevicesActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes the layout id so the runtime can match the view to this layout and return a binding
    // for it.
    return (DevicesActivityBinding)bind(bindingComponent, view, R.layout.devices_activity);
  }
}
