/*
 * Holds typed references to the twelve views of the fragment_wifi_sign_in layout. These include
 * the network name and password fields, a checkbox, a progress bar and an alert block. Callers get
 * an instance from the inflate overloads, which all end in DataBindingUtil.inflate with this
 * layout id, or from bind on an already inflated view. The generated subclass passes the mapped
 * views to the protected constructor, which sets each final field once.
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
 * Binding base for the fragment_wifi_sign_in layout.
 */
public abstract class FragmentWifiSignInBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alertMessage;
  @NonNull
  public final android.widget.TextView alertTitle;
  @NonNull
  public final android.widget.LinearLayout alertView;
  @NonNull
  public final android.widget.CheckBox checkBox1;
  @NonNull
  public final android.widget.ProgressBar mProgressBar;
  @NonNull
  public final android.widget.EditText networkNameField;
  @NonNull
  public final android.widget.TextView networkNameLabel;
  @NonNull
  public final com.alnero.meater_app.views.PasswordEditText passwordField;
  @NonNull
  public final android.widget.TextView passwordLabel;
  @NonNull
  public final android.widget.TextView screenDetail;
  @NonNull
  public final android.widget.TextView screenDetail1;
  @NonNull
  public final android.widget.TextView screenHeading;

  /**
   * The parameter order is the contract with the subclass, which passes slots 1 to 12 of its
   * mapped array in this order. Reordering here alone could silently hand one TextView into
   * another's field, for example passwordLabel into screenDetail, and would fail to compile where
   * the types differ.
   */
  protected FragmentWifiSignInBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView alertMessage
      , android.widget.TextView alertTitle
      , android.widget.LinearLayout alertView
      , android.widget.CheckBox checkBox1
      , android.widget.ProgressBar mProgressBar
      , android.widget.EditText networkNameField
      , android.widget.TextView networkNameLabel
      , com.alnero.meater_app.views.PasswordEditText passwordField
      , android.widget.TextView passwordLabel
      , android.widget.TextView screenDetail
      , android.widget.TextView screenDetail1
      , android.widget.TextView screenHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
    this.alertView = alertView;
    this.checkBox1 = checkBox1;
    this.mProgressBar = mProgressBar;
    this.networkNameField = networkNameField;
    this.networkNameLabel = networkNameLabel;
    this.passwordField = passwordField;
    this.passwordLabel = passwordLabel;
    this.screenDetail = screenDetail;
    this.screenDetail1 = screenDetail1;
    this.screenHeading = screenHeading;
  }

  @NonNull
  public static FragmentWifiSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null until a default component is set, and the
    // four-argument overload accepts a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWifiSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentWifiSignInBinding>inflate(inflater, R.layout.fragment_wifi_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWifiSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWifiSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the caller is responsible for placing getRoot()
    // in a view hierarchy.
    return DataBindingUtil.<FragmentWifiSignInBinding>inflate(inflater, R.layout.fragment_wifi_sign_in, null, false, component);
  }

  public static FragmentWifiSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWifiSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The result is cast to this class, so the layout id here must stay fragment_wifi_sign_in,
    // matching the inflate overloads.
    return (FragmentWifiSignInBinding)bind(component, view, R.layout.fragment_wifi_sign_in);
  }
}
