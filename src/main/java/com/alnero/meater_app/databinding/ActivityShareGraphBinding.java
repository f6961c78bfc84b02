/*
 * Wraps the activity_share_graph layout so that code can reach its views as typed fields. The
 * layout offers several share targets, each a RelativeLayout container with its own image and text
 * fields, together with a spinner and labels. Instances come only from the static inflate and bind
 * factories, which pass this layout's resource id to DataBindingUtil or ViewDataBinding.bind. The
 * default component is filled in when the caller gives none. No variables are declared, so the
 * binding holds views only and evaluates no expressions.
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
 * Binding base for the activity_share_graph layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ActivityShareGraphBinding extends ViewDataBinding {
  /**
   * Here alertView is a plain RelativeLayout, while the field with the same name in the
   * registration binding is the app's AlertView class; the two are unrelated types.
   */
  @NonNull
  public final android.widget.RelativeLayout alertView;
  @NonNull
  public final android.widget.LinearLayout buttonsContainer;
  /**
   * cancelLabel, shareCookLabel and talkingMeaterText use the app's FontFitTextView class, so the
   * matching views in the layout must be of that class.
   */
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView cancelLabel;
  @NonNull
  public final android.widget.RelativeLayout chromeContainer;
  @NonNull
  public final android.widget.ImageView chromeImage;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView chromeText;
  /**
   * Typed as the app's MEATERSpinner.
   */
  @NonNull
  public final com.alnero.meater_app.views.MEATERSpinner connectionSpinner;
  /**
   * copy, email and more are RelativeLayout containers; their image and text children are exposed
   * separately as the *Image and *Text fields.
   */
  @NonNull
  public final android.widget.RelativeLayout copy;
  @NonNull
  public final android.widget.ImageView copyImage;
  /**
   * copyLinkImage is a separate view from copyImage; both are kept as fields.
   */
  @NonNull
  public final android.widget.ImageView copyLinkImage;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView copyLinkText;
  @NonNull
  public final android.widget.RelativeLayout email;
  @NonNull
  public final android.widget.ImageView emailImage;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView emailText;
  @NonNull
  public final android.widget.RelativeLayout more;
  @NonNull
  public final android.widget.ImageView moreImage;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView moreText;
  @NonNull
  public final android.widget.ImageView shareCookImage;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView shareCookLabel;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView shareCookText1;
  @NonNull
  public final android.widget.RelativeLayout shareView;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView talkingMeaterText;

  /**
   * The constructor takes one argument per field, in declaration order; _localFieldCount is handed
   * unchanged to the base class.
   */
  protected ActivityShareGraphBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout alertView
      , android.widget.LinearLayout buttonsContainer
      , com.alnero.meater_app.views.FontFitTextView cancelLabel
      , android.widget.RelativeLayout chromeContainer
      , android.widget.ImageView chromeImage
      , android.support.v7.widget.AppCompatTextView chromeText
      , com.alnero.meater_app.views.MEATERSpinner connectionSpinner
      , android.widget.RelativeLayout copy
      , android.widget.ImageView copyImage
      , android.widget.ImageView copyLinkImage
      , android.support.v7.widget.AppCompatTextView copyLinkText
      , android.widget.RelativeLayout email
      , android.widget.ImageView emailImage
      , android.support.v7.widget.AppCompatTextView emailText
      , android.widget.RelativeLayout more
      , android.widget.ImageView moreImage
      , android.support.v7.widget.AppCompatTextView moreText
      , android.widget.ImageView shareCookImage
      , com.alnero.meater_app.views.FontFitTextView shareCookLabel
      , android.support.v7.widget.AppCompatTextView shareCookText1
      , android.widget.RelativeLayout shareView
      , com.alnero.meater_app.views.FontFitTextView talkingMeaterText) {
    // The base constructor must run first so that the root and component are registered before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.buttonsContainer = buttonsContainer;
    this.cancelLabel = cancelLabel;
    this.chromeContainer = chromeContainer;
    this.chromeImage = chromeImage;
    this.chromeText = chromeText;
    this.connectionSpinner = connectionSpinner;
    this.copy = copy;
    this.copyImage = copyImage;
    this.copyLinkImage = copyLinkImage;
    this.copyLinkText = copyLinkText;
    this.email = email;
    this.emailImage = emailImage;
    this.emailText = emailText;
    this.more = more;
    this.moreImage = moreImage;
    this.moreText = moreText;
    this.shareCookImage = shareCookImage;
    this.shareCookLabel = shareCookLabel;
    this.shareCookText1 = shareCookText1;
    this.shareView = shareView;
    this.talkingMeaterText = talkingMeaterText;
  }

  @NonNull
  public static ActivityShareGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates R.layout.activity_share_graph with root as parent; with attachToRoot false the view
    // gets root's layout parameters but is not added to it.
    return DataBindingUtil.<ActivityShareGraphBinding>inflate(inflater, R.layout.activity_share_graph, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and defers to the overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShareGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The parent is null and attaching is false, so the returned root is detached and the caller
    // decides where it goes.
    return DataBindingUtil.<ActivityShareGraphBinding>inflate(inflater, R.layout.activity_share_graph, null, false, component);
  }

  public static ActivityShareGraphBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShareGraphBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this binding
    // type.
    return (ActivityShareGraphBinding)bind(component, view, R.layout.activity_share_graph);
  }
}
