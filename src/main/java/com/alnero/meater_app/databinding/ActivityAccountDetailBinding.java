/*
 * Holds typed references to every view in the account-detail layout and exposes static factories
 * that produce a binding for that layout. Each inflate overload fills in any defaults and then
 * calls DataBindingUtil.inflate with R.layout.activity_account_detail, casting the result to this
 * type. Each bind overload fills in the default component and binds a view that already exists.
 * The protected constructor receives the views from a concrete subclass and stores them in final
 * fields, so they never change after construction.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MCDevView;
import com.alnero.meater_app.views.MEATEREditText;

/**
 * Abstract: the concrete subclass locates the views and passes them to the constructor.
 */
public abstract class ActivityAccountDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountTypeContainer;

  @NonNull
  public final ImageView accountTypeImage;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout deleteAccountContainer;

  @NonNull
  public final TextView deleteActText;

  @NonNull
  public final MCDevView devIcon;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final ImageView helpBtn;

  /**
   * Keeps the m prefix from the layout id R.id.mProgressBar, because the field name follows the
   * id.
   */
  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView passwordHeading;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final LinearLayout passwordLayoutContainer;

  /**
   * Both password fields use the custom MEATEREditText type, so code that reads them gets that
   * type without a cast.
   */
  @NonNull
  public final MEATEREditText passwordText;

  @NonNull
  public final TextView rePasswordLabel;

  @NonNull
  public final MEATEREditText rePasswordText;

  @NonNull
  public final TextView screenHeading;

  @NonNull
  public final TextView signOutText;

  /**
   * Spelled singOutContainer to match the layout id R.id.sing_out_container; the sign-out label
   * next to it is signOutText.
   */
  @NonNull
  public final LinearLayout singOutContainer;

  /**
   * The views arrive in a fixed order that the subclass must follow. Swapping two views of the
   * same type, such as two TextViews, still compiles but wires the fields to the wrong widgets.
   */
  protected ActivityAccountDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountTypeContainer, ImageView accountTypeImage,
      TextView accountTypeText, RelativeLayout bottomBar, LinearLayout deleteAccountContainer,
      TextView deleteActText, MCDevView devIcon, TextView emailLabel,
      AppCompatTextView emailText, ImageView helpBtn, ProgressBar mProgressBar, TextView nameLabel,
      TextView nameText, TextView passwordHeading, TextView passwordLabel,
      LinearLayout passwordLayoutContainer, MEATEREditText passwordText, TextView rePasswordLabel,
      MEATEREditText rePasswordText, TextView screenHeading, TextView signOutText,
      LinearLayout singOutContainer) {
    // _localFieldCount is the number of observable fields the binding tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountTypeContainer = accountTypeContainer;
    this.accountTypeImage = accountTypeImage;
    this.accountTypeText = accountTypeText;
    this.bottomBar = bottomBar;
    this.deleteAccountContainer = deleteAccountContainer;
    this.deleteActText = deleteActText;
    this.devIcon = devIcon;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.helpBtn = helpBtn;
    this.mProgressBar = mProgressBar;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.passwordHeading = passwordHeading;
    this.passwordLabel = passwordLabel;
    this.passwordLayoutContainer = passwordLayoutContainer;
    this.passwordText = passwordText;
    this.rePasswordLabel = rePasswordLabel;
    this.rePasswordText = rePasswordText;
    this.screenHeading = screenHeading;
    this.signOutText = signOutText;
    this.singOutContainer = singOutContainer;
  }

  /**
   * Uses the default DataBindingComponent, which may be null when none has been set.
   */
  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated tree is added to root; root may be null only when it
    // is false.
    return (ActivityAccountDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_account_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy.
   */
  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityAccountDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_account_detail, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAccountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Calls the inherited ViewDataBinding.bind, which takes the component first and checks the
    // view against this layout id.
    return (ActivityAccountDetailBinding)bind(component, view, R.layout.activity_account_detail);
  }
}
