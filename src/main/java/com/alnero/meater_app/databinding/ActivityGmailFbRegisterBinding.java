/*
 * Wraps the activity_gmail_fb_register layout as a binding object that exposes its views as final
 * typed fields. Callers get an instance only through the static inflate or bind factories. Each
 * factory passes this layout's resource id to DataBindingUtil or ViewDataBinding.bind and fills in
 * the default component when the caller gives none. A subclass picked for that id then supplies
 * the views to the protected constructor. No variables are declared, so the binding offers typed
 * view access and no data expressions.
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
 * Binding base for the activity_gmail_fb_register layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ActivityGmailFbRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView aboutHeading;
  /**
   * Typed as the app's AlertView class, not a platform widget, so the matching view in the layout
   * must be of that class.
   */
  @NonNull
  public final com.alnero.meater_app.views.AlertView alertView;
  @NonNull
  public final android.widget.TextView cancelButton;
  @NonNull
  public final android.widget.LinearLayout checkBoxContainer;
  @NonNull
  public final android.widget.ImageView cloudImage;
  @NonNull
  public final android.widget.CheckBox confirmCheckBox;
  @NonNull
  public final android.widget.CheckBox emailClubCheckBox;
  @NonNull
  public final android.widget.LinearLayout emailClubCheckBoxContainer;
  @NonNull
  public final android.view.View emailClubDivider;
  /**
   * Unlike nameField, which is a plain TextView, emailField is declared as an AppCompatTextView.
   */
  @NonNull
  public final android.support.v7.widget.AppCompatTextView emailField;
  @NonNull
  public final android.widget.TextView emailLabel;
  @NonNull
  public final android.widget.LinearLayout emailLayout;
  @NonNull
  public final android.widget.ImageView emailValidImage;
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final android.widget.ProgressBar mProgressBar;
  @NonNull
  public final android.widget.TextView nameField;
  @NonNull
  public final android.widget.TextView nameLabel;
  @NonNull
  public final android.widget.LinearLayout nameLayout;
  @NonNull
  public final android.widget.ImageView nameValidImage;
  @NonNull
  public final android.widget.TextView policyText;
  @NonNull
  public final android.widget.LinearLayout privacyContainer;
  @NonNull
  public final android.view.View privacyTopDevider;
  @NonNull
  public final android.widget.LinearLayout registerAboutMeTextView;
  @NonNull
  public final android.widget.TextView screenHeading;
  @NonNull
  public final android.widget.TextView submitButton;
  /**
   * tMHeading, a LinearLayout, and tmHeading, a TextView further down, are separate fields whose
   * names differ only in letter case; use the exact spelling for the view type wanted.
   */
  @NonNull
  public final android.widget.LinearLayout tMHeading;
  @NonNull
  public final android.view.View termBoxDevider;
  @NonNull
  public final android.view.View termViewline;
  @NonNull
  public final android.widget.LinearLayout termsConditionContainer;
  @NonNull
  public final android.widget.TextView termsConditionText1;
  @NonNull
  public final android.widget.TextView termsConditionText2;
  @NonNull
  public final android.widget.TextView termsConditionTitle;
  @NonNull
  public final android.widget.LinearLayout termsConditionTop;
  @NonNull
  public final android.widget.TextView termsText;
  @NonNull
  public final android.widget.TextView tmHeading;
  @NonNull
  public final android.widget.LinearLayout topView;

  /**
   * Arguments arrive in the same order as the fields are declared and are stored as given;
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityGmailFbRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView aboutHeading
      , com.alnero.meater_app.views.AlertView alertView
      , android.widget.TextView cancelButton
      , android.widget.LinearLayout checkBoxContainer
      , android.widget.ImageView cloudImage
      , android.widget.CheckBox confirmCheckBox
      , android.widget.CheckBox emailClubCheckBox
      , android.widget.LinearLayout emailClubCheckBoxContainer
      , android.view.View emailClubDivider
      , android.support.v7.widget.AppCompatTextView emailField
      , android.widget.TextView emailLabel
      , android.widget.LinearLayout emailLayout
      , android.widget.ImageView emailValidImage
      , android.widget.TextView headingText
      , android.widget.ProgressBar mProgressBar
      , android.widget.TextView nameField
      , android.widget.TextView nameLabel
      , android.widget.LinearLayout nameLayout
      , android.widget.ImageView nameValidImage
      , android.widget.TextView policyText
      , android.widget.LinearLayout privacyContainer
      , android.view.View privacyTopDevider
      , android.widget.LinearLayout registerAboutMeTextView
      , android.widget.TextView screenHeading
      , android.widget.TextView submitButton
      , android.widget.LinearLayout tMHeading
      , android.view.View termBoxDevider
      , android.view.View termViewline
      , android.widget.LinearLayout termsConditionContainer
      , android.widget.TextView termsConditionText1
      , android.widget.TextView termsConditionText2
      , android.widget.TextView termsConditionTitle
      , android.widget.LinearLayout termsConditionTop
      , android.widget.TextView termsText
      , android.widget.TextView tmHeading
      , android.widget.LinearLayout topView) {
    // Java requires the base constructor to run first, so the root and component are registered
    // with ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutHeading = aboutHeading;
    this.alertView = alertView;
    this.cancelButton = cancelButton;
    this.checkBoxContainer = checkBoxContainer;
    this.cloudImage = cloudImage;
    this.confirmCheckBox = confirmCheckBox;
    this.emailClubCheckBox = emailClubCheckBox;
    this.emailClubCheckBoxContainer = emailClubCheckBoxContainer;
    this.emailClubDivider = emailClubDivider;
    this.emailField = emailField;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.emailValidImage = emailValidImage;
    this.headingText = headingText;
    this.mProgressBar = mProgressBar;
    this.nameField = nameField;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.nameValidImage = nameValidImage;
    this.policyText = policyText;
    this.privacyContainer = privacyContainer;
    this.privacyTopDevider = privacyTopDevider;
    this.registerAboutMeTextView = registerAboutMeTextView;
    this.screenHeading = screenHeading;
    this.submitButton = submitButton;
    this.tMHeading = tMHeading;
    this.termBoxDevider = termBoxDevider;
    this.termViewline = termViewline;
    this.termsConditionContainer = termsConditionContainer;
    this.termsConditionText1 = termsConditionText1;
    this.termsConditionText2 = termsConditionText2;
    this.termsConditionTitle = termsConditionTitle;
    this.termsConditionTop = termsConditionTop;
    this.termsText = termsText;
    this.tmHeading = tmHeading;
    this.topView = topView;
  }

  /**
   * Fills in the default binding component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityGmailFbRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_gmail_fb_register with root as parent; when attachToRoot is false
   * the new view only takes layout parameters from root and is not added to it.
   */
  @NonNull
  public static ActivityGmailFbRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityGmailFbRegisterBinding>inflate(inflater, R.layout.activity_gmail_fb_register, root, attachToRoot, component);
  }

  /**
   * Uses the default component and defers to the two-argument form, which never attaches the view
   * to a parent.
   */
  @NonNull
  public static ActivityGmailFbRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGmailFbRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The parent is null and attaching is false, so the returned binding's root is a detached view
    // that the caller must add or set as content.
    return DataBindingUtil.<ActivityGmailFbRegisterBinding>inflate(inflater, R.layout.activity_gmail_fb_register, null, false, component);
  }

  /**
   * Binds an existing view that was already inflated from this layout, using the default
   * component.
   */
  public static ActivityGmailFbRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGmailFbRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Hands the view to ViewDataBinding.bind together with this layout's id, then casts the result
    // so callers get the typed fields directly.
    return (ActivityGmailFbRegisterBinding)bind(component, view, R.layout.activity_gmail_fb_register);
  }
}
