/*
 * Binds the alert_view_row layout and holds two variables, an alarm and a probe, next to its
 * views. The abstract setters are implemented by the subclass, which stores each value and
 * schedules a rebind; the getters here only read the stored field back. The static inflate and
 * bind factories reach the subclass through this layout's resource id, using the default component
 * when the caller gives none.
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

import com.alnero.meater_app.R;

/**
 * Binding base for the alert_view_row layout, one swipeable row of the alarm list.
 */
public abstract class AlertViewRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout alertContainer;
  @NonNull
  public final android.widget.ImageView alertImage;
  @NonNull
  public final android.widget.TextView alertName;
  @NonNull
  public final android.widget.TextView alertValue;
  @NonNull
  public final android.widget.LinearLayout bottomWrapper;
  @NonNull
  public final android.widget.TextView currentlyLabel;
  @NonNull
  public final android.widget.LinearLayout currentlyLayout;
  @NonNull
  public final android.widget.TextView currentlyValue;
  @NonNull
  public final android.widget.ImageView deleteButton;
  @NonNull
  public final android.widget.LinearLayout rootView;
  /**
   * swipe comes from the ru.rambler swipe_layout library and is the row's root view.
   */
  @NonNull
  public final ru.rambler.libs.swipe_layout.SwipeLayout swipe;
  /**
   * Kept protected so the subclass setters can write it; the getter reads it without locking.
   */
  @Bindable
  protected com.alnero.meater_app.data.UiAlarm mAlarm;
  /**
   * The probe value is stored by setProbe and returned by getProbe.
   */
  @Bindable
  protected model.MeaterProbe mProbe;

  /**
   * Views arrive in field-declaration order and are stored as given; _localFieldCount goes to the
   * base class.
   */
  protected AlertViewRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout alertContainer
      , android.widget.ImageView alertImage
      , android.widget.TextView alertName
      , android.widget.TextView alertValue
      , android.widget.LinearLayout bottomWrapper
      , android.widget.TextView currentlyLabel
      , android.widget.LinearLayout currentlyLayout
      , android.widget.TextView currentlyValue
      , android.widget.ImageView deleteButton
      , android.widget.LinearLayout rootView
      , ru.rambler.libs.swipe_layout.SwipeLayout swipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertContainer = alertContainer;
    this.alertImage = alertImage;
    this.alertName = alertName;
    this.alertValue = alertValue;
    this.bottomWrapper = bottomWrapper;
    this.currentlyLabel = currentlyLabel;
    this.currentlyLayout = currentlyLayout;
    this.currentlyValue = currentlyValue;
    this.deleteButton = deleteButton;
    this.rootView = rootView;
    this.swipe = swipe;
  }

  /**
   * The subclass stores the value, marks its dirty flag and requests a rebind, so the views update
   * later rather than during this call.
   */
  public abstract void setAlarm(@Nullable com.alnero.meater_app.data.UiAlarm Alarm);

  @Nullable
  public com.alnero.meater_app.data.UiAlarm getAlarm() {
    // Returns whatever was last passed to setAlarm, and null before the first call.
    return mAlarm;
  }

  /**
   * Stores the probe and schedules a rebind, as setAlarm does.
   */
  public abstract void setProbe(@Nullable model.MeaterProbe Probe);

  @Nullable
  public model.MeaterProbe getProbe() {
    // Returns whatever was last passed to setProbe, and null before the first call.
    return mProbe;
  }

  @NonNull
  public static AlertViewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertViewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates R.layout.alert_view_row with root as parent; attachToRoot decides whether the row
    // is added to root or only takes its layout parameters.
    return DataBindingUtil.<AlertViewRowBinding>inflate(inflater, R.layout.alert_view_row, root, attachToRoot, component);
  }

  @NonNull
  public static AlertViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertViewRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent and no attaching, the caller must add the returned row itself.
    return DataBindingUtil.<AlertViewRowBinding>inflate(inflater, R.layout.alert_view_row, null, false, component);
  }

  public static AlertViewRowBinding bind(@NonNull View view) {
    // Binds an already inflated row using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AlertViewRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes this layout's id to ViewDataBinding.bind and casts the result to this type.
    return (AlertViewRowBinding)bind(component, view, R.layout.alert_view_row);
  }
}
