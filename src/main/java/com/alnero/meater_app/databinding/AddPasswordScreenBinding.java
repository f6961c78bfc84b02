/*
 * Declares the view-holder type for the add_password_screen layout: one final field per view with
 * an ID, plus one bound variable, a RegisterAccountViewModel. Callers get an instance in one of
 * two ways: the static inflate overloads build the view tree from R.layout.add_password_screen,
 * and bind wraps a view tree that already exists. Both paths go through DataBindingUtil and return
 * the concrete subclass typed as this class. The subclass hands every located view to the
 * protected constructor and implements the view-model setter that drives later updates. Overloads
 * without a DataBindingComponent argument fall back to DataBindingUtil's default component.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;
import com.alnero.meater_app.views.AlertView;
import com.alnero.meater_app.views.MEATERHeaderTextOnly;
import com.alnero.meater_app.views.MEATERLeftTextView;
import com.alnero.meater_app.views.PasswordEditText;
import com.alnero.meater_app.views.PasswordFieldComponent;

/**
 * Abstract so that only the implementing subclass decides how expressions are evaluated; this
 * class only holds references and offers the factory methods, and code that uses the screen should
 * depend on this type.
 */
public abstract class AddPasswordScreenBinding extends ViewDataBinding {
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
  public final RelativeLayout baseLayoutContainer;
  @NonNull
  public final TextView cancelButton;
  @NonNull
  public final ImageView cloudImage;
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
  public final LinearLayout emailSentContainer;
  @NonNull
  public final LinearLayout fieldContainer;
  @NonNull
  public final AppCompatTextView findOutMore;
  @NonNull
  public final TextView headingText;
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
   * Despite its m prefix this is a public view reference like the others, not the bound variable;
   * the only bound variable is mRegisterAccountViewModel.
   */
  @NonNull
  public final ProgressBar mProgressBar;
  @NonNull
  public final TextView okButton;
  @NonNull
  public final PasswordFieldComponent passWordComponent;
  @NonNull
  public final LinearLayout rePasswordContainer;
  @NonNull
  public final PasswordEditText rePasswordEditText;
  @NonNull
  public final AppCompatTextView rePasswordLabel;
  @NonNull
  public final MEATERHeaderTextOnly registerLayout4;
  @NonNull
  public final LinearLayout registerLayout7;
  @NonNull
  public final AppCompatTextView sentEmailText;
  @NonNull
  public final AppCompatTextView sentEmailText1;
  @NonNull
  public final AppCompatTextView sentEmailText2;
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
  public final ImageView showPasswordImage;
  @NonNull
  public final ScrollView signInScroll;
  @NonNull
  public final TextView submitButton;
  @NonNull
  public final AppCompatTextView textView1;
  @NonNull
  public final AppCompatTextView textView2;
  @NonNull
  public final AppCompatTextView textView3;
  @NonNull
  public final AppCompatTextView textView4;
  @NonNull
  public final AppCompatTextView textView5;
  @NonNull
  public final View toolbarDivider;
  @NonNull
  public final View topDivider;
  @NonNull
  public final RelativeLayout unlockCloudViewsContainer;
  @NonNull
  public final ImageView validRePasswordImage;
  @NonNull
  public final TextView warning2Text;
  @NonNull
  public final ImageView warningImage2;
  @Bindable
  protected RegisterAccountViewModel mRegisterAccountViewModel;

  /**
   * Receives every view already located and cast by the subclass, in the same order as the field
   * declarations; swapping two arguments of the same type would compile but wire the wrong view to
   * a field.
   */
  protected AddPasswordScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AlertView alertView, RelativeLayout amazonContainer,
      MEATERLeftTextView amazonRangeButton, View amazonRangeDivider, ImageView amazonRangeImage,
      MEATERLeftTextView amazonRangeText, RelativeLayout baseLayoutContainer, TextView cancelButton,
      ImageView cloudImage, MEATERLeftTextView customerSupportButton,
      RelativeLayout customerSupportContainer, ImageView customerSupportImage,
      MEATERLeftTextView customerSupportText, TextView detailText, TextView detailText0,
      LinearLayout emailSentContainer, LinearLayout fieldContainer, AppCompatTextView findOutMore,
      TextView headingText, ImageView infiniteRange, MEATERLeftTextView infiniteRangeButton,
      RelativeLayout infiniteRangeContainer, View infiniteRangeDivider,
      MEATERLeftTextView infiniteRangeText, ProgressBar mProgressBar, TextView okButton,
      PasswordFieldComponent passWordComponent, LinearLayout rePasswordContainer,
      PasswordEditText rePasswordEditText, AppCompatTextView rePasswordLabel,
      MEATERHeaderTextOnly registerLayout4, LinearLayout registerLayout7,
      AppCompatTextView sentEmailText, AppCompatTextView sentEmailText1,
      AppCompatTextView sentEmailText2, MEATERLeftTextView shareYourCookButton,
      RelativeLayout shareYourCookContainer, View shareYourCookDivider,
      ImageView shareYourCookImage, MEATERLeftTextView shareYourCookText,
      ImageView showPasswordImage, ScrollView signInScroll, TextView submitButton,
      AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3,
      AppCompatTextView textView4, AppCompatTextView textView5, View toolbarDivider, View topDivider,
      RelativeLayout unlockCloudViewsContainer, ImageView validRePasswordImage,
      TextView warning2Text, ImageView warningImage2) {
    // The base class must be set up first with the component, root view and the count of
    // observable local fields before any view is stored, because it tracks those fields by index.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.amazonContainer = amazonContainer;
    this.amazonRangeButton = amazonRangeButton;
    this.amazonRangeDivider = amazonRangeDivider;
    this.amazonRangeImage = amazonRangeImage;
    this.amazonRangeText = amazonRangeText;
    this.baseLayoutContainer = baseLayoutContainer;
    this.cancelButton = cancelButton;
    this.cloudImage = cloudImage;
    this.customerSupportButton = customerSupportButton;
    this.customerSupportContainer = customerSupportContainer;
    this.customerSupportImage = customerSupportImage;
    this.customerSupportText = customerSupportText;
    this.detailText = detailText;
    this.detailText0 = detailText0;
    this.emailSentContainer = emailSentContainer;
    this.fieldContainer = fieldContainer;
    this.findOutMore = findOutMore;
    this.headingText = headingText;
    this.infiniteRange = infiniteRange;
    this.infiniteRangeButton = infiniteRangeButton;
    this.infiniteRangeContainer = infiniteRangeContainer;
    this.infiniteRangeDivider = infiniteRangeDivider;
    this.infiniteRangeText = infiniteRangeText;
    this.mProgressBar = mProgressBar;
    this.okButton = okButton;
    this.passWordComponent = passWordComponent;
    this.rePasswordContainer = rePasswordContainer;
    this.rePasswordEditText = rePasswordEditText;
    this.rePasswordLabel = rePasswordLabel;
    this.registerLayout4 = registerLayout4;
    this.registerLayout7 = registerLayout7;
    this.sentEmailText = sentEmailText;
    this.sentEmailText1 = sentEmailText1;
    this.sentEmailText2 = sentEmailText2;
    this.shareYourCookButton = shareYourCookButton;
    this.shareYourCookContainer = shareYourCookContainer;
    this.shareYourCookDivider = shareYourCookDivider;
    this.shareYourCookImage = shareYourCookImage;
    this.shareYourCookText = shareYourCookText;
    this.showPasswordImage = showPasswordImage;
    this.signInScroll = signInScroll;
    this.submitButton = submitButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toolbarDivider = toolbarDivider;
    this.topDivider = topDivider;
    this.unlockCloudViewsContainer = unlockCloudViewsContainer;
    this.validRePasswordImage = validRePasswordImage;
    this.warning2Text = warning2Text;
    this.warningImage2 = warningImage2;
  }

  /**
   * Left abstract because setting the model must also register a change listener and schedule a
   * rebind, which only the implementation knows how to do; passing null is allowed and unbinds the
   * model.
   */
  public abstract void setRegisterAccountViewModel(@Nullable RegisterAccountViewModel registerAccountViewModel);

  /**
   * Returns whatever the last setter call stored, or null if no model has been set yet.
   */
  @Nullable
  public RegisterAccountViewModel getRegisterAccountViewModel() {
    return mRegisterAccountViewModel;
  }

  /**
   * Convenience overload that inflates with DataBindingUtil's default component; root and
   * attachToRoot behave as in LayoutInflater, so root may be null only when attachToRoot is false.
   */
  @NonNull
  public static AddPasswordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPasswordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the fixed layout and returns the matching binding; the cast only
    // narrows the generic result to this type.
    return (AddPasswordScreenBinding)DataBindingUtil.<AddPasswordScreenBinding>inflate(inflater, R.layout.add_password_screen, root, attachToRoot, bindingComponent);
  }

  /**
   * For inflating without a parent, for example when the caller attaches the root view itself
   * later.
   */
  @NonNull
  public static AddPasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddPasswordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent with attachToRoot false means the returned binding's root view is
    // detached, and layout parameters from a parent are not applied.
    return (AddPasswordScreenBinding)DataBindingUtil.<AddPasswordScreenBinding>inflate(inflater, R.layout.add_password_screen, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree that was already inflated from add_password_screen instead of inflating a
   * new one, using the default component.
   */
  public static AddPasswordScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AddPasswordScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout's id so that the view is matched against
    // add_password_screen before the binding is returned.
    return (AddPasswordScreenBinding)bind(bindingComponent, view, R.layout.add_password_screen);
  }
}
