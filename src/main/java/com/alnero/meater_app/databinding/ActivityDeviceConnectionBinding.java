/*
 * Declares typed view references for the activity_device_connection layout plus the static inflate
 * and bind entry points that create them. Two inflate overloads place the tree under a given
 * parent; the other two create it unattached. Every path goes through DataBindingUtil with
 * R.layout.activity_device_connection, so the returned object is the layout's concrete binding,
 * which hands all six views to the protected constructor.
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
 * Binding base for the activity_device_connection layout (device connection screen).
 */
public abstract class ActivityDeviceConnectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView connectingDetailView;
  @NonNull
  public final android.widget.TextView connectionStateView;
  @NonNull
  public final android.widget.TextView cookingLabel;
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final android.widget.ImageView image;
  /**
   * A project view type rather than a platform widget; the binding only holds the reference.
   */
  @NonNull
  public final com.alnero.meater_app.views.MEATERSpinner scanningSpinner;

  /**
   * The view parameters must come in this order; ActivityDeviceConnectionBindingImpl passes
   * bindings[1] to bindings[6] to match.
   */
  protected ActivityDeviceConnectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView connectingDetailView
      , android.widget.TextView connectionStateView
      , android.widget.TextView cookingLabel
      , android.widget.TextView headingText
      , android.widget.ImageView image
      , com.alnero.meater_app.views.MEATERSpinner scanningSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectingDetailView = connectingDetailView;
    this.connectionStateView = connectionStateView;
    this.cookingLabel = cookingLabel;
    this.headingText = headingText;
    this.image = image;
    this.scanningSpinner = scanningSpinner;
  }

  @NonNull
  public static ActivityDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only given layout parameters
    // made by root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityDeviceConnectionBinding>inflate(inflater, R.layout.activity_device_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree without a parent and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityDeviceConnectionBinding>inflate(inflater, R.layout.activity_device_connection, null, false, component);
  }

  public static ActivityDeviceConnectionBinding bind(@NonNull View view) {
    // view must be the top view of an activity_device_connection tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeviceConnectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Narrows the base binding returned for this layout id to this type.
    return (ActivityDeviceConnectionBinding)bind(component, view, R.layout.activity_device_connection);
  }
}
