/*
 * Holds typed references to the views of the fragment_previous_cooks layout. The layout includes
 * two RecyclerViews, favouritesRecyclerView and previousCooksRecyclerView, and each has its own
 * count label and container. The static inflate overloads and bind overloads either fill in
 * DataBindingUtil's default component or forward the layout id to DataBindingUtil. DataBindingUtil
 * creates the concrete subclass, which passes every located view into the protected constructor.
 * After that the views are reached through public final fields, with no id lookups.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.views.RoundedLayout;

public abstract class FragmentPreviousCooksBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clockImage;

  @NonNull
  public final LinearLayout favouriteCookContainer;

  @NonNull
  public final TextView favouriteCookCountLabel;

  @NonNull
  public final LinearLayout favouriteCookLayout;

  @NonNull
  public final ImageView favouriteImages;

  @NonNull
  public final RelativeLayout favouriteListView;

  @NonNull
  public final RelativeLayout favouriteMainLayout;

  @NonNull
  public final RecyclerView favouritesRecyclerView;

  @NonNull
  public final View pCookHeader;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final LinearLayout previousCookContainer;

  @NonNull
  public final TextView previousCookCountLabel;

  @NonNull
  public final LinearLayout previousCookLayout;

  /**
   * Typed as the app's RoundedLayout, so the subclass cast fails if the layout declares another
   * view class at this id.
   */
  @NonNull
  public final RoundedLayout previousCookRoundedView;

  @NonNull
  public final RecyclerView previousCooksRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Protected; a subclass passes localFieldCount on to ViewDataBinding and supplies the eighteen
   * views in this exact order. Swapping two arguments of the same type, such as the two
   * RecyclerViews, compiles but leaves each field pointing at the wrong view.
   */
  protected FragmentPreviousCooksBinding(DataBindingComponent component, View view, int localFieldCount,
      ImageView clockImage, LinearLayout favouriteCookContainer, TextView favouriteCookCountLabel,
      LinearLayout favouriteCookLayout, ImageView favouriteImages,
      RelativeLayout favouriteListView, RelativeLayout favouriteMainLayout,
      RecyclerView favouritesRecyclerView, View pCookHeader, ImageView prevImage,
      LinearLayout previousCookContainer, TextView previousCookCountLabel,
      LinearLayout previousCookLayout, RoundedLayout previousCookRoundedView,
      RecyclerView previousCooksRecyclerView, ScrollView scrollView, TextView titleText,
      LinearLayout topLayout) {
    super(component, view, localFieldCount);
    this.clockImage = clockImage;
    this.favouriteCookContainer = favouriteCookContainer;
    this.favouriteCookCountLabel = favouriteCookCountLabel;
    this.favouriteCookLayout = favouriteCookLayout;
    this.favouriteImages = favouriteImages;
    this.favouriteListView = favouriteListView;
    this.favouriteMainLayout = favouriteMainLayout;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.pCookHeader = pCookHeader;
    this.prevImage = prevImage;
    this.previousCookContainer = previousCookContainer;
    this.previousCookCountLabel = previousCookCountLabel;
    this.previousCookLayout = previousCookLayout;
    this.previousCookRoundedView = previousCookRoundedView;
    this.previousCooksRecyclerView = previousCooksRecyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  /**
   * Delegates to the four-argument overload with the default component, which is null unless one
   * was registered.
   */
  @NonNull
  public static FragmentPreviousCooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it provides layout parameters; attachToRoot true also adds the inflated
   * view to root, and false leaves adding it to the caller.
   */
  @NonNull
  public static FragmentPreviousCooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentPreviousCooksBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_previous_cooks, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static FragmentPreviousCooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root view comes back detached and without container
   * layout parameters.
   */
  @NonNull
  public static FragmentPreviousCooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentPreviousCooksBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_previous_cooks, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static FragmentPreviousCooksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding created for a view already inflated from fragment_previous_cooks. The view
   * is expected to be that layout's root.
   */
  public static FragmentPreviousCooksBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentPreviousCooksBinding)bind(component, view, com.alnero.meater_app.R.layout.fragment_previous_cooks);
  }
}
