/*
 * Gives typed access to the registration screen's layout, R.layout.activity_register, through
 * final view references, two bindable variables and static factories. The class is abstract, so
 * the instance returned from DataBindingUtil is a subclass that fills every view field through the
 * protected constructor and implements both setters. A caller first obtains a binding, either by
 * inflating a new hierarchy with one of the inflate overloads or by wrapping an already inflated
 * root with bind. It then reads views through the public fields and passes in the activity and the
 * view model through the setters.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.RegisterActivity;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;
import com.alnero.meater_app.views.AlertView;
import com.alnero.meater_app.views.FontFitTextView;
import com.alnero.meater_app.views.MCDevView;
import com.alnero.meater_app.views.MEATEREditText;
import com.alnero.meater_app.views.MEATERHeaderTextOnly;
import com.alnero.meater_app.views.MEATERLeftTextView;
import com.alnero.meater_app.views.PasswordEditText;

/**
 * Each view field is final and assigned once in the constructor, so a binding instance keeps
 * pointing at the same view objects for its whole life.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AlertView alertView;

  /**
   * The RelativeLayout container, MEATERLeftTextView button, plain View divider, ImageView image
   * and MEATERLeftTextView text here repeat with the same types for the infiniteRange,
   * shareYourCook and customerSupport groups (customerSupport has no divider), so code that
   * handles one group can usually be copied for another.
   */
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
  public final FrameLayout bottomBar;

  /**
   * Each of the two CheckBox fields, checkBox1 and emailClubCheckBox, has its own LinearLayout
   * container field declared next to it.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final LinearLayout checkBoxContainer;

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
  public final CheckBox emailClubCheckBox;

  @NonNull
  public final LinearLayout emailClubCheckBoxContainer;

  @NonNull
  public final View emailClubDivider;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView emailLabel;

  /**
   * Unlike nameText (MEATEREditText) and the two PasswordEditText fields, the email field is typed
   * as FontFitTextView, so callers get TextView methods rather than an edit-text subtype here.
   */
  @NonNull
  public final FontFitTextView emailText;

  /**
   * The ImageView fields emailValidImage, validNameImage, validPasswordImage and
   * validRePasswordImage each sit beside one input field, one image per input.
   */
  @NonNull
  public final ImageView emailValidImage;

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
   * Public and final like every other view field, despite its m prefix, which elsewhere in this
   * class marks the protected bindable variables.
   */
  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final MEATEREditText nameText;

  @NonNull
  public final LinearLayout passwordContainer;

  /**
   * The password and repeat-password inputs share the PasswordEditText type, so either one can be
   * passed wherever the other is accepted.
   */
  @NonNull
  public final PasswordEditText passwordEditText;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout rePasswordContainer;

  @NonNull
  public final PasswordEditText rePasswordEditText;

  @NonNull
  public final TextView rePasswordLabel;

  @NonNull
  public final MEATERHeaderTextOnly registerAboutMeTextView;

  @NonNull
  public final LinearLayout registerLayout3;

  @NonNull
  public final MEATERHeaderTextOnly registerLayout4;

  @NonNull
  public final LinearLayout registerLayout7;

  @NonNull
  public final MEATERHeaderTextOnly registerLayout8;

  @NonNull
  public final ScrollView registerScroll;

  @NonNull
  public final LinearLayout registerSecondTextView;

  @NonNull
  public final TextView regiterTitle;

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
  public final LinearLayout termsConditionLayout;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View topDivider0;

  @NonNull
  public final RelativeLayout unlockCloudViewsContainer;

  @NonNull
  public final ImageView validNameImage;

  @NonNull
  public final ImageView validPasswordImage;

  @NonNull
  public final ImageView validRePasswordImage;

  /**
   * warning1Text pairs with warningImage1 and warning2Text with warningImage2, each a TextView
   * plus an ImageView.
   */
  @NonNull
  public final TextView warning1Text;

  @NonNull
  public final TextView warning2Text;

  @NonNull
  public final ImageView warningImage1;

  @NonNull
  public final ImageView warningImage2;

  @Bindable
  protected RegisterActivity mRegisterActivity;

  @Bindable
  protected RegisterAccountViewModel mRegisterAccountViewModel;

  /**
   * The views arrive in a fixed positional order that the subclass must follow. Many parameters
   * share a type (ImageView, TextView, LinearLayout, View), so a swapped argument would still
   * compile but point a field at the wrong view.
   */
  protected ActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AlertView alertView, RelativeLayout amazonContainer, MEATERLeftTextView amazonRangeButton,
      View amazonRangeDivider, ImageView amazonRangeImage, MEATERLeftTextView amazonRangeText,
      FrameLayout bottomBar, CheckBox checkBox1, LinearLayout checkBoxContainer,
      MEATERLeftTextView customerSupportButton, RelativeLayout customerSupportContainer,
      ImageView customerSupportImage, MEATERLeftTextView customerSupportText, TextView detailText,
      TextView detailText0, MCDevView devIcon, CheckBox emailClubCheckBox,
      LinearLayout emailClubCheckBoxContainer, View emailClubDivider, LinearLayout emailContainer,
      TextView emailLabel, FontFitTextView emailText, ImageView emailValidImage,
      TextView headingText, ImageView helpBtn, ImageView infiniteRange,
      MEATERLeftTextView infiniteRangeButton, RelativeLayout infiniteRangeContainer,
      View infiniteRangeDivider, MEATERLeftTextView infiniteRangeText, ProgressBar mProgressBar,
      RelativeLayout mainLayout, LinearLayout nameContainer, TextView nameLabel,
      MEATEREditText nameText, LinearLayout passwordContainer, PasswordEditText passwordEditText,
      TextView passwordLabel, TextView policyText, LinearLayout privacyLayout,
      LinearLayout rePasswordContainer, PasswordEditText rePasswordEditText,
      TextView rePasswordLabel, MEATERHeaderTextOnly registerAboutMeTextView,
      LinearLayout registerLayout3, MEATERHeaderTextOnly registerLayout4,
      LinearLayout registerLayout7, MEATERHeaderTextOnly registerLayout8,
      ScrollView registerScroll, LinearLayout registerSecondTextView, TextView regiterTitle,
      TextView screenHeading, MEATERLeftTextView shareYourCookButton,
      RelativeLayout shareYourCookContainer, View shareYourCookDivider,
      ImageView shareYourCookImage, MEATERLeftTextView shareYourCookText,
      LinearLayout termsConditionLayout, TextView termsText, View topDivider, View topDivider0,
      RelativeLayout unlockCloudViewsContainer, ImageView validNameImage,
      ImageView validPasswordImage, ImageView validRePasswordImage, TextView warning1Text,
      TextView warning2Text, ImageView warningImage1, ImageView warningImage2) {
    // Java requires the ViewDataBinding constructor to run first. It records the binding component
    // and root, and _localFieldCount sizes the binding's tracking of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.amazonContainer = amazonContainer;
    this.amazonRangeButton = amazonRangeButton;
    this.amazonRangeDivider = amazonRangeDivider;
    this.amazonRangeImage = amazonRangeImage;
    this.amazonRangeText = amazonRangeText;
    this.bottomBar = bottomBar;
    this.checkBox1 = checkBox1;
    this.checkBoxContainer = checkBoxContainer;
    this.customerSupportButton = customerSupportButton;
    this.customerSupportContainer = customerSupportContainer;
    this.customerSupportImage = customerSupportImage;
    this.customerSupportText = customerSupportText;
    this.detailText = detailText;
    this.detailText0 = detailText0;
    this.devIcon = devIcon;
    this.emailClubCheckBox = emailClubCheckBox;
    this.emailClubCheckBoxContainer = emailClubCheckBoxContainer;
    this.emailClubDivider = emailClubDivider;
    this.emailContainer = emailContainer;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.emailValidImage = emailValidImage;
    this.headingText = headingText;
    this.helpBtn = helpBtn;
    this.infiniteRange = infiniteRange;
    this.infiniteRangeButton = infiniteRangeButton;
    this.infiniteRangeContainer = infiniteRangeContainer;
    this.infiniteRangeDivider = infiniteRangeDivider;
    this.infiniteRangeText = infiniteRangeText;
    this.mProgressBar = mProgressBar;
    this.mainLayout = mainLayout;
    this.nameContainer = nameContainer;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.passwordContainer = passwordContainer;
    this.passwordEditText = passwordEditText;
    this.passwordLabel = passwordLabel;
    this.policyText = policyText;
    this.privacyLayout = privacyLayout;
    this.rePasswordContainer = rePasswordContainer;
    this.rePasswordEditText = rePasswordEditText;
    this.rePasswordLabel = rePasswordLabel;
    this.registerAboutMeTextView = registerAboutMeTextView;
    this.registerLayout3 = registerLayout3;
    this.registerLayout4 = registerLayout4;
    this.registerLayout7 = registerLayout7;
    this.registerLayout8 = registerLayout8;
    this.registerScroll = registerScroll;
    this.registerSecondTextView = registerSecondTextView;
    this.regiterTitle = regiterTitle;
    this.screenHeading = screenHeading;
    this.shareYourCookButton = shareYourCookButton;
    this.shareYourCookContainer = shareYourCookContainer;
    this.shareYourCookDivider = shareYourCookDivider;
    this.shareYourCookImage = shareYourCookImage;
    this.shareYourCookText = shareYourCookText;
    this.termsConditionLayout = termsConditionLayout;
    this.termsText = termsText;
    this.topDivider = topDivider;
    this.topDivider0 = topDivider0;
    this.unlockCloudViewsContainer = unlockCloudViewsContainer;
    this.validNameImage = validNameImage;
    this.validPasswordImage = validPasswordImage;
    this.validRePasswordImage = validRePasswordImage;
    this.warning1Text = warning1Text;
    this.warning2Text = warning2Text;
    this.warningImage1 = warningImage1;
    this.warningImage2 = warningImage2;
  }

  /**
   * Implemented by the subclass; whatever it stores in mRegisterActivity is what
   * getRegisterActivity later returns.
   */
  public abstract void setRegisterActivity(@Nullable RegisterActivity registerActivity);

  /**
   * Returns the field as it stands, which is null until a subclass has assigned it.
   */
  @Nullable
  public RegisterActivity getRegisterActivity() {
    return mRegisterActivity;
  }

  public abstract void setRegisterAccountViewModel(
      @Nullable RegisterAccountViewModel registerAccountViewModel);

  /**
   * Like getRegisterActivity, it reads the protected field directly and does no lookup or copying.
   */
  @Nullable
  public RegisterAccountViewModel getRegisterAccountViewModel() {
    return mRegisterAccountViewModel;
  }

  /**
   * Shortcut that passes the process-wide default component from DataBindingUtil. That component
   * is null unless one was registered with setDefaultComponent.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated hierarchy is added to root. With it false and root
    // non-null, root only supplies layout parameters and the caller adds getRoot() itself. The
    // cast is needed because DataBindingUtil.inflate returns its generic type bound to this
    // layout.
    return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument overload with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent and false attach flag mean the returned root has no parent yet, so the
    // caller must attach it, for example with setContentView(binding.getRoot()).
    return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
  }

  /**
   * Use this when the layout was already inflated elsewhere. It takes the default component, the
   * same as the inflate shortcuts.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id. The data binding library returns the
    // existing binding for this root if one was already created, otherwise it creates one, so
    // repeated calls on the same view give back the same binding rather than a new one.
    return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
  }
}
