/*
 * Declares the product registration screen's typed view references and the static factories that
 * inflate or bind the activity_product_registration layout. The inflate overloads fill in defaults
 * and all end in DataBindingUtil.inflate. The bind overloads end in ViewDataBinding.bind for a
 * view inflated elsewhere. A concrete subclass looks up the views and passes them through the
 * protected constructor, after which the fields never change.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.AlertView;

public abstract class ActivityProductRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final AlertView alertView;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView signInRegistrationText2;

  @NonNull
  public final AppCompatTextView submitLabel;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final View topDivider;

  /**
   * Parameter order decides which view lands in which field. Several parameters share a type, such
   * as the three AppCompatTextView ones, so the subclass must pass them in exactly this order.
   */
  protected ActivityProductRegistrationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AlertView alertView, ImageView cloudImage,
      RelativeLayout emailContainer, EditText emailField, ProgressBar mProgressBar,
      ScrollView scrollView, AppCompatTextView signInRegistrationText2,
      AppCompatTextView submitLabel, AppCompatTextView textView1, View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.cloudImage = cloudImage;
    this.emailContainer = emailContainer;
    this.emailField = emailField;
    this.mProgressBar = mProgressBar;
    this.scrollView = scrollView;
    this.signInRegistrationText2 = signInRegistrationText2;
    this.submitLabel = submitLabel;
    this.textView1 = textView1;
    this.topDivider = topDivider;
  }

  @NonNull
  public static ActivityProductRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload behaves the same as the four-argument
    // one when no component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id.
    return (ActivityProductRegistrationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_product_registration, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityProductRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProductRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent with attachToRoot false, so the returned root is detached and has no parent
    // layout params.
    return (ActivityProductRegistrationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_product_registration, null, false, bindingComponent);
  }

  public static ActivityProductRegistrationBinding bind(@NonNull View view) {
    // Overload for a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProductRegistrationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id passed with the view selects which binding class is built.
    return (ActivityProductRegistrationBinding)bind(bindingComponent, view, R.layout.activity_product_registration);
  }
}
