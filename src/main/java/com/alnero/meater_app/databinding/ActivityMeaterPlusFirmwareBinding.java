/*
 * Wraps the activity_meater_plus_firmware layout so that code can reach its twelve views as typed
 * fields. Instances come only from the static inflate and bind factories. Each factory passes this
 * layout's resource id to DataBindingUtil or ViewDataBinding.bind and fills in the default
 * component when the caller gives none. The protected constructor is left for a subclass that
 * supplies the views it found. No variables are declared, so the binding carries no data
 * expressions.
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

import com.alnero.meater_app.R;

/**
 * Binding base for the activity_meater_plus_firmware layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ActivityMeaterPlusFirmwareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout baseLayoutContainer;
  /**
   * Typed as the app's MEATERSpinner, so the matching view in the layout must be of that class.
   */
  @NonNull
  public final com.alnero.meater_app.views.MEATERSpinner downloadSpinner;
  @NonNull
  public final android.widget.TextView gotIt;
  @NonNull
  public final android.widget.LinearLayout gotItLayout;
  @NonNull
  public final android.widget.FrameLayout meaterPlusImageContainer;
  @NonNull
  public final android.widget.ProgressBar progressIndicator;
  @NonNull
  public final android.widget.LinearLayout spinnerLayout;
  @NonNull
  public final android.widget.TextView startUpdate;
  @NonNull
  public final android.widget.TextView stateTxtView;
  /**
   * This is an AppCompatTextView rather than a plain TextView, unlike the other text fields here.
   */
  @NonNull
  public final android.support.v7.widget.AppCompatTextView text;
  @NonNull
  public final android.widget.TextView updateLater;
  @NonNull
  public final android.widget.LinearLayout updateStartBtns;

  /**
   * Arguments come in field-declaration order and are stored as given; _localFieldCount goes
   * straight to the base class.
   */
  protected ActivityMeaterPlusFirmwareBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout baseLayoutContainer
      , com.alnero.meater_app.views.MEATERSpinner downloadSpinner
      , android.widget.TextView gotIt
      , android.widget.LinearLayout gotItLayout
      , android.widget.FrameLayout meaterPlusImageContainer
      , android.widget.ProgressBar progressIndicator
      , android.widget.LinearLayout spinnerLayout
      , android.widget.TextView startUpdate
      , android.widget.TextView stateTxtView
      , android.support.v7.widget.AppCompatTextView text
      , android.widget.TextView updateLater
      , android.widget.LinearLayout updateStartBtns) {
    // The base constructor runs first, so the root and component are registered before any field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutContainer = baseLayoutContainer;
    this.downloadSpinner = downloadSpinner;
    this.gotIt = gotIt;
    this.gotItLayout = gotItLayout;
    this.meaterPlusImageContainer = meaterPlusImageContainer;
    this.progressIndicator = progressIndicator;
    this.spinnerLayout = spinnerLayout;
    this.startUpdate = startUpdate;
    this.stateTxtView = stateTxtView;
    this.text = text;
    this.updateLater = updateLater;
    this.updateStartBtns = updateStartBtns;
  }

  /**
   * Fills in the default component and defers to the four-argument form.
   */
  @NonNull
  public static ActivityMeaterPlusFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeaterPlusFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates the layout with root as parent; attachToRoot decides whether the view is added to
    // root or only given root's layout parameters.
    return DataBindingUtil.<ActivityMeaterPlusFirmwareBinding>inflate(inflater, R.layout.activity_meater_plus_firmware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeaterPlusFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeaterPlusFirmwareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The parent is null and attaching is false, so the caller must place the returned root view
    // itself.
    return DataBindingUtil.<ActivityMeaterPlusFirmwareBinding>inflate(inflater, R.layout.activity_meater_plus_firmware, null, false, component);
  }

  public static ActivityMeaterPlusFirmwareBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMeaterPlusFirmwareBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes the layout id to ViewDataBinding.bind and casts the result to this type.
    return (ActivityMeaterPlusFirmwareBinding)bind(component, view, R.layout.activity_meater_plus_firmware);
  }
}
