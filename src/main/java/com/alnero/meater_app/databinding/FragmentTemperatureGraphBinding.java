/*
 * Holds typed references to the temperature-graph layout's views: one public final field per view,
 * filled once by the protected constructor and never reassigned. Callers get an instance from the
 * static inflate overloads, which inflate R.layout.fragment_temperature_graph, or from bind, which
 * wraps a view already inflated from that layout. Each overload without a DataBindingComponent
 * fetches DataBindingUtil's default and forwards to its sibling that takes one. As a result, only
 * two methods call DataBindingUtil.inflate and one calls ViewDataBinding's static bind.
 */
package com.alnero.meater_app.databinding;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.CookGraph;
import com.alnero.meater_app.views.RoundedLayout;

public abstract class FragmentTemperatureGraphBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final LinearLayout connectionLostAlert;

  @NonNull
  public final TextView connectionStatusInfo1;

  @NonNull
  public final TextView connectionStatusInfo2;

  @NonNull
  public final TextView connectionStatusInfo3;

  @NonNull
  public final AppCompatTextView cookDescription;

  @NonNull
  public final LinearLayout cookDetails;

  @NonNull
  public final ImageView cookIcon;

  @NonNull
  public final RoundedLayout cookIconCircle;

  @NonNull
  public final TextView cookStarted;

  @NonNull
  public final RelativeLayout cookStartedContainer;

  /**
   * Typed as plain View, like the three divider fields, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View cookStartedContainerD;

  @NonNull
  public final TextView cookStartedValue;

  @NonNull
  public final TextView cookTime;

  @NonNull
  public final TextView cookTimeLabel;

  @NonNull
  public final LinearLayout fetchingHistoryLabel;

  @NonNull
  public final TextView fetchingHistoryText;

  @NonNull
  public final TextView fetchingHistoryTittle;

  @NonNull
  public final CookGraph graph;

  @NonNull
  public final LinearLayout graphRootView;

  @NonNull
  public final LinearLayout heading;

  @NonNull
  public final ImageView meaterPlusConnectionAlertImage;

  @NonNull
  public final LinearLayout meaterPlusConnectionLostAlert;

  @NonNull
  public final TextView meaterPlusConnectionLostText;

  @NonNull
  public final TextView meaterPlusConnectionLostText1;

  @NonNull
  public final ImageView meaterPlusDisconnectedImage;

  @NonNull
  public final ImageView nCImage0;

  @NonNull
  public final TextView nCText4;

  @NonNull
  public final TextView nCText5;

  @NonNull
  public final TextView peak;

  @NonNull
  public final TextView peakLabel;

  @NonNull
  public final TextView target;

  @NonNull
  public final TextView targetLabel;

  @NonNull
  public final ScrollView temperatureGraphContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View topDivider1;

  @NonNull
  public final View topDivider3;

  /**
   * Views arrive in the same order as the fields they fill; _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected FragmentTemperatureGraphBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView alertImage, LinearLayout connectionLostAlert,
      TextView connectionStatusInfo1, TextView connectionStatusInfo2, TextView connectionStatusInfo3,
      AppCompatTextView cookDescription, LinearLayout cookDetails, ImageView cookIcon,
      RoundedLayout cookIconCircle, TextView cookStarted, RelativeLayout cookStartedContainer,
      View cookStartedContainerD, TextView cookStartedValue, TextView cookTime,
      TextView cookTimeLabel, LinearLayout fetchingHistoryLabel, TextView fetchingHistoryText,
      TextView fetchingHistoryTittle, CookGraph graph, LinearLayout graphRootView,
      LinearLayout heading, ImageView meaterPlusConnectionAlertImage,
      LinearLayout meaterPlusConnectionLostAlert, TextView meaterPlusConnectionLostText,
      TextView meaterPlusConnectionLostText1, ImageView meaterPlusDisconnectedImage,
      ImageView nCImage0, TextView nCText4, TextView nCText5, TextView peak, TextView peakLabel,
      TextView target, TextView targetLabel, ScrollView temperatureGraphContainer, View topDivider,
      View topDivider1, View topDivider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertImage = alertImage;
    this.connectionLostAlert = connectionLostAlert;
    this.connectionStatusInfo1 = connectionStatusInfo1;
    this.connectionStatusInfo2 = connectionStatusInfo2;
    this.connectionStatusInfo3 = connectionStatusInfo3;
    this.cookDescription = cookDescription;
    this.cookDetails = cookDetails;
    this.cookIcon = cookIcon;
    this.cookIconCircle = cookIconCircle;
    this.cookStarted = cookStarted;
    this.cookStartedContainer = cookStartedContainer;
    this.cookStartedContainerD = cookStartedContainerD;
    this.cookStartedValue = cookStartedValue;
    this.cookTime = cookTime;
    this.cookTimeLabel = cookTimeLabel;
    this.fetchingHistoryLabel = fetchingHistoryLabel;
    this.fetchingHistoryText = fetchingHistoryText;
    this.fetchingHistoryTittle = fetchingHistoryTittle;
    this.graph = graph;
    this.graphRootView = graphRootView;
    this.heading = heading;
    this.meaterPlusConnectionAlertImage = meaterPlusConnectionAlertImage;
    this.meaterPlusConnectionLostAlert = meaterPlusConnectionLostAlert;
    this.meaterPlusConnectionLostText = meaterPlusConnectionLostText;
    this.meaterPlusConnectionLostText1 = meaterPlusConnectionLostText1;
    this.meaterPlusDisconnectedImage = meaterPlusDisconnectedImage;
    this.nCImage0 = nCImage0;
    this.nCText4 = nCText4;
    this.nCText5 = nCText5;
    this.peak = peak;
    this.peakLabel = peakLabel;
    this.target = target;
    this.targetLabel = targetLabel;
    this.temperatureGraphContainer = temperatureGraphContainer;
    this.topDivider = topDivider;
    this.topDivider1 = topDivider1;
    this.topDivider3 = topDivider3;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout params.
   */
  @NonNull
  public static FragmentTemperatureGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemperatureGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes DataBindingUtil returns a binding of this type for this layout id; any
    // other binding type would throw ClassCastException here.
    return (FragmentTemperatureGraphBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_temperature_graph, root, attachToRoot, bindingComponent);
  }

  /**
   * For callers with no parent view: forwards to the two-argument form with the default component.
   */
  @NonNull
  public static FragmentTemperatureGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTemperatureGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout params.
    return (FragmentTemperatureGraphBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_temperature_graph, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentTemperatureGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bindingComponent may be null, as its annotation allows, and is forwarded unchanged.
   */
  public static FragmentTemperatureGraphBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast just as in inflate.
    return (FragmentTemperatureGraphBinding)bind(bindingComponent, view, R.layout.fragment_temperature_graph);
  }
}
