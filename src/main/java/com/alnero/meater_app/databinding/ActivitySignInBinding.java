/*
 * Declares the typed handle for the activity_sign_in layout: one final field per id'd view, plus a
 * bindable SignInActivityModel, with the static entry points that create it. The inflate overloads
 * all go through DataBindingUtil with the activity_sign_in layout id, which builds the concrete
 * subclass. That subclass pulls the views out of the inflated tree and hands them to the protected
 * constructor. The model reaches the views only through the subclass's setModel. getModel reads
 * the stored field back.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.activities.SignInActivity;
import com.alnero.meater_app.views.AlertView;
import com.alnero.meater_app.views.MCDevView;
import com.alnero.meater_app.views.MEATERLeftTextView;
import com.alnero.meater_app.views.PasswordEditText;

/**
 * Abstract because the binding logic (setModel and the rebind steps from ViewDataBinding) lives in
 * the subclass built per layout. This class only fixes the view fields and how callers obtain an
 * instance.
 */
public abstract class ActivitySignInBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final TextView accountLabel;
  @NonNull
  public final AlertView alertView;
  @NonNull
  public final RelativeLayout amazonContainer;
  @NonNull
  public final MEATERLeftTextView amazonRangeButton;
  @NonNull
  public final View amazonRangeDivider;
  @NonNull
  public final ImageView amazonRangeImage;
  @NonNull
  public final MEATERLeftTextView amazonRangeText;
  @NonNull
  public final RelativeLayout bottomBar;
  @NonNull
  public final CheckBox checkBox1;
  @NonNull
  public final MEATERLeftTextView customerSupportButton;
  @NonNull
  public final RelativeLayout customerSupportContainer;
  @NonNull
  public final ImageView customerSupportImage;
  @NonNull
  public final MEATERLeftTextView customerSupportText;
  @NonNull
  public final TextView detailText;
  @NonNull
  public final TextView detailText0;
  @NonNull
  public final MCDevView devIcon;
  @NonNull
  public final EditText emailField;
  @NonNull
  public final TextView forgetLabel;
  @NonNull
  public final LinearLayout forgetPasswordContainer;
  @NonNull
  public final TextView headingText;
  @NonNull
  public final ImageView helpBtn;
  @NonNull
  public final ImageView infiniteRange;
  @NonNull
  public final MEATERLeftTextView infiniteRangeButton;
  @NonNull
  public final RelativeLayout infiniteRangeContainer;
  @NonNull
  public final View infiniteRangeDivider;
  @NonNull
  public final MEATERLeftTextView infiniteRangeText;
  /**
   * Despite the m prefix, this is a view from the layout like the others, not a variable. It is
   * set once in the constructor and never reassigned.
   */
  @NonNull
  public final ProgressBar mProgressBar;
  @NonNull
  public final LinearLayout passwordContainer;
  @NonNull
  public final PasswordEditText passwordField;
  @NonNull
  public final AppCompatTextView passwordLabel;
  @NonNull
  public final LinearLayout registerSecondTextView;
  @NonNull
  public final TextView screenDetailLabel;
  @NonNull
  public final TextView screenDetailLabel2;
  @NonNull
  public final TextView screenHeading;
  @NonNull
  public final MEATERLeftTextView shareYourCookButton;
  @NonNull
  public final RelativeLayout shareYourCookContainer;
  @NonNull
  public final View shareYourCookDivider;
  @NonNull
  public final ImageView shareYourCookImage;
  @NonNull
  public final MEATERLeftTextView shareYourCookText;
  @NonNull
  public final ScrollView signInScroll;
  @NonNull
  public final View topDivider;
  @NonNull
  public final View topDivider0;
  @NonNull
  public final RelativeLayout unlockCloudViewsContainer;
  // variables
  @Bindable
  @Nullable
  protected SignInActivity.SignInActivityModel mModel;

  /**
   * Views arrive positionally in the same order as the fields. Two same-typed arguments swapped in
   * the subclass's call would compile and silently attach a field to the wrong view.
   * localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivitySignInBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , TextView accountLabel
    , AlertView alertView
    , RelativeLayout amazonContainer
    , MEATERLeftTextView amazonRangeButton
    , View amazonRangeDivider
    , ImageView amazonRangeImage
    , MEATERLeftTextView amazonRangeText
    , RelativeLayout bottomBar
    , CheckBox checkBox1
    , MEATERLeftTextView customerSupportButton
    , RelativeLayout customerSupportContainer
    , ImageView customerSupportImage
    , MEATERLeftTextView customerSupportText
    , TextView detailText
    , TextView detailText0
    , MCDevView devIcon
    , EditText emailField
    , TextView forgetLabel
    , LinearLayout forgetPasswordContainer
    , TextView headingText
    , ImageView helpBtn
    , ImageView infiniteRange
    , MEATERLeftTextView infiniteRangeButton
    , RelativeLayout infiniteRangeContainer
    , View infiniteRangeDivider
    , MEATERLeftTextView infiniteRangeText
    , ProgressBar mProgressBar
    , LinearLayout passwordContainer
    , PasswordEditText passwordField
    , AppCompatTextView passwordLabel
    , LinearLayout registerSecondTextView
    , TextView screenDetailLabel
    , TextView screenDetailLabel2
    , TextView screenHeading
    , MEATERLeftTextView shareYourCookButton
    , RelativeLayout shareYourCookContainer
    , View shareYourCookDivider
    , ImageView shareYourCookImage
    , MEATERLeftTextView shareYourCookText
    , ScrollView signInScroll
    , View topDivider
    , View topDivider0
    , RelativeLayout unlockCloudViewsContainer
  ) {
    // The base class must be set up before the view fields are assigned.
    super(bindingComponent, root_, localFieldCount);
    this.accountLabel = accountLabel;
    this.alertView = alertView;
    this.amazonContainer = amazonContainer;
    this.amazonRangeButton = amazonRangeButton;
    this.amazonRangeDivider = amazonRangeDivider;
    this.amazonRangeImage = amazonRangeImage;
    this.amazonRangeText = amazonRangeText;
    this.bottomBar = bottomBar;
    this.checkBox1 = checkBox1;
    this.customerSupportButton = customerSupportButton;
    this.customerSupportContainer = customerSupportContainer;
    this.customerSupportImage = customerSupportImage;
    this.customerSupportText = customerSupportText;
    this.detailText = detailText;
    this.detailText0 = detailText0;
    this.devIcon = devIcon;
    this.emailField = emailField;
    this.forgetLabel = forgetLabel;
    this.forgetPasswordContainer = forgetPasswordContainer;
    this.headingText = headingText;
    this.helpBtn = helpBtn;
    this.infiniteRange = infiniteRange;
    this.infiniteRangeButton = infiniteRangeButton;
    this.infiniteRangeContainer = infiniteRangeContainer;
    this.infiniteRangeDivider = infiniteRangeDivider;
    this.infiniteRangeText = infiniteRangeText;
    this.mProgressBar = mProgressBar;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.passwordLabel = passwordLabel;
    this.registerSecondTextView = registerSecondTextView;
    this.screenDetailLabel = screenDetailLabel;
    this.screenDetailLabel2 = screenDetailLabel2;
    this.screenHeading = screenHeading;
    this.shareYourCookButton = shareYourCookButton;
    this.shareYourCookContainer = shareYourCookContainer;
    this.shareYourCookDivider = shareYourCookDivider;
    this.shareYourCookImage = shareYourCookImage;
    this.shareYourCookText = shareYourCookText;
    this.signInScroll = signInScroll;
    this.topDivider = topDivider;
    this.topDivider0 = topDivider0;
    this.unlockCloudViewsContainer = unlockCloudViewsContainer;
  }
  /**
   * Implemented by the subclass, which stores the value in mModel and must request a rebind so the
   * views reflect the new model. A null model is accepted.
   */
  public abstract void setModel(@Nullable SignInActivity.SignInActivityModel model);
  @Nullable
  public SignInActivity.SignInActivityModel getModel() {
    return mModel;
  }
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil maps the layout id to the matching binding class. The generic type only
    // fixes the declared return type.
    return android.databinding.DataBindingUtil.<ActivitySignInBinding>inflate(inflater, com.alnero.meater_app.R.layout.activity_sign_in, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the tree unattached. Layout params from the
    // root element are not applied to any parent here.
    return android.databinding.DataBindingUtil.<ActivitySignInBinding>inflate(inflater, com.alnero.meater_app.R.layout.activity_sign_in, null, false, bindingComponent);
  }
  /**
   * Wraps an already inflated view tree instead of inflating a new one, using the default
   * component.
   */
  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast assumes view is the root of a tree inflated from activity_sign_in. Another layout's
    // root would yield a binding of a different type and fail the cast.
    return (ActivitySignInBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.activity_sign_in);
  }
}
