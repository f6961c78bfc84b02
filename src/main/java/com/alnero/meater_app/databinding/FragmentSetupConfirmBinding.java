/*
 * Holds typed references to the ten views of the fragment_setup_confirm layout, several of them
 * app-defined view classes. Every static inflate and bind overload either supplies
 * DataBindingUtil's default component or forwards the layout id to DataBindingUtil.
 * DataBindingUtil builds a concrete subclass that passes the located views into the protected
 * constructor. Callers then use the public final fields directly.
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
import android.widget.TextView;

import com.alnero.meater_app.views.MEATERScalesView;
import com.alnero.meater_app.views.RoundedLayout;
import com.alnero.meater_app.views.TextWatchEditText;

public abstract class FragmentSetupConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextWatchEditText cookNameField;

  @NonNull
  public final ImageView pickerWarningImage;

  @NonNull
  public final RecyclerView presetRecyclerView;

  @NonNull
  public final RoundedLayout roundedLayoutView;

  @NonNull
  public final LinearLayout scrollInsideLayout;

  /**
   * Typed as the app's MEATERScalesView, so a subclass cast fails with ClassCastException if the
   * layout declares a different class at this id.
   */
  @NonNull
  public final MEATERScalesView tempPicker;

  @NonNull
  public final TextView titleDetail;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final ImageView usdaImagemask;

  @NonNull
  public final TextView warningText;

  /**
   * Protected; a subclass forwards localFieldCount to ViewDataBinding and supplies the views in
   * this order. Mixing up same-typed arguments, such as the three ImageViews, still compiles but
   * assigns the wrong views to the fields.
   */
  protected FragmentSetupConfirmBinding(DataBindingComponent component, View view, int localFieldCount,
      TextWatchEditText cookNameField, ImageView pickerWarningImage,
      RecyclerView presetRecyclerView, RoundedLayout roundedLayoutView,
      LinearLayout scrollInsideLayout, MEATERScalesView tempPicker, TextView titleDetail,
      ImageView titleImage, ImageView usdaImagemask, TextView warningText) {
    super(component, view, localFieldCount);
    this.cookNameField = cookNameField;
    this.pickerWarningImage = pickerWarningImage;
    this.presetRecyclerView = presetRecyclerView;
    this.roundedLayoutView = roundedLayoutView;
    this.scrollInsideLayout = scrollInsideLayout;
    this.tempPicker = tempPicker;
    this.titleDetail = titleDetail;
    this.titleImage = titleImage;
    this.usdaImagemask = usdaImagemask;
    this.warningText = warningText;
  }

  /**
   * Forwards to the four-argument overload with the default component, which is null when none was
   * registered.
   */
  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout parameters. attachToRoot true also adds the view to root,
   * while false leaves that to the caller.
   */
  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSetupConfirmBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_setup_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false, so the returned root view is detached and has no container
   * layout parameters.
   */
  @NonNull
  public static FragmentSetupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentSetupConfirmBinding>inflate(inflater, com.alnero.meater_app.R.layout.fragment_setup_confirm, null, false, component);
  }

  public static FragmentSetupConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for a view already inflated from fragment_setup_confirm. The view is
   * expected to be that layout's root.
   */
  public static FragmentSetupConfirmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (FragmentSetupConfirmBinding)bind(component, view, com.alnero.meater_app.R.layout.fragment_setup_confirm);
  }
}
