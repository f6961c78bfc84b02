/*
 * Holds typed references to the views of the fragment_network_list layout and builds itself
 * through static factories. Each inflate and bind overload either fills in DataBindingUtil's
 * default component or hands the layout id to DataBindingUtil. DataBindingUtil inflates or binds
 * the layout and returns a concrete subclass. That subclass locates the views and passes them to
 * the protected constructor, which stores each one in a public final field. Callers then use these
 * fields instead of looking views up by id.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.views.FontFitTextView;
import com.alnero.meater_app.views.MEATERSpinner;

public abstract class FragmentNetworkListBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout alertView;

  /**
   * Declared as the app's FontFitTextView, so the subclass cast fails with ClassCastException if
   * the layout puts a different view class at this id.
   */
  @NonNull
  public final FontFitTextView blockMacAddress;

  @NonNull
  public final RelativeLayout dicoverListView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView headingText1;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView networkFoundLabel;

  @NonNull
  public final RelativeLayout networkSearchHeading;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MEATERSpinner scanningSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout topTextViews;

  /**
   * Protected, so only a subclass supplies the views. localFieldCount tells ViewDataBinding how
   * many observable fields it must track. Each view argument is stored in the field of the same
   * name, so callers must pass arguments in exactly this parameter order.
   */
  protected FragmentNetworkListBinding(DataBindingComponent component, View view, int localFieldCount,
      TextView alertMessage, TextView alertTitle, LinearLayout alertView, FontFitTextView blockMacAddress,
      RelativeLayout dicoverListView, RecyclerView discoverRecyclerView, View divider, View divider1,
      TextView heading, TextView headingText, TextView headingText1, RelativeLayout listLayout,
      ProgressBar mProgressBar, TextView networkFoundLabel, RelativeLayout networkSearchHeading,
      RelativeLayout rootView, MEATERSpinner scanningSpinner, ScrollView scrollView,
      RelativeLayout topTextViews) {
    super(component, view, localFieldCount);
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.alertView = alertView;
    this.blockMacAddress = blockMacAddress;
    this.dicoverListView = dicoverListView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.divider = divider;
    this.divider1 = divider1;
    this.heading = heading;
    this.headingText = headingText;
    this.headingText1 = headingText1;
    this.listLayout = listLayout;
    this.mProgressBar = mProgressBar;
    this.networkFoundLabel = networkFoundLabel;
    this.networkSearchHeading = networkSearchHeading;
    this.rootView = rootView;
    this.scanningSpinner = scanningSpinner;
    this.scrollView = scrollView;
    this.topTextViews = topTextViews;
  }

  /**
   * Uses the default component registered through DataBindingUtil.setDefaultComponent, which is
   * null when none was set.
   */
  @NonNull
  public static FragmentNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies layout parameters for the inflated view, and attachToRoot
   * true also adds the view to root. With attachToRoot false the caller must add the view itself.
   */
  @NonNull
  public static FragmentNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentNetworkListBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_network_list, root, attachToRoot, component);
  }

  /**
   * Shortcut for inflating without a parent, again using the default component.
   */
  @NonNull
  public static FragmentNetworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root view is detached and gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentNetworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentNetworkListBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_network_list, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FragmentNetworkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from fragment_network_list. The cast relies on that
   * view being the root of this layout.
   */
  public static FragmentNetworkListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentNetworkListBinding)bind(component, view, com.alnero.meater_app.R.layout.fragment_network_list);
  }
}
