/*
 * Declares the typed view references for the setup screen layout and the static entry points that
 * create them. Each inflate overload fills in missing arguments, either the default
 * DataBindingComponent or a null parent with attachToRoot false, and then calls
 * DataBindingUtil.inflate with R.layout.activity_meater_setup. Each bind overload does the same
 * through ViewDataBinding.bind for a view that is already inflated. A concrete subclass supplies
 * the views through the protected constructor, so the fields are set once and never change.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MCDevView;

public abstract class ActivityMeaterSetupBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseLayoutContainer;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView customCookButton;

  @NonNull
  public final MCDevView devIcon;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final ImageView previousCookButton;

  @NonNull
  public final RelativeLayout previousCookIndicator;

  @NonNull
  public final TextView previousCookText;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final TextView smartCookButton;

  @NonNull
  public final LinearLayout tabsContainer;

  /**
   * Receives views the subclass has already looked up. _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected ActivityMeaterSetupBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseLayoutContainer, RelativeLayout bottomBar,
      TextView customCookButton, MCDevView devIcon, ImageView downArrow, ImageView helpBtn,
      ImageView previousCookButton, RelativeLayout previousCookIndicator,
      TextView previousCookText, ImageView settingBtn, TextView smartCookButton,
      LinearLayout tabsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutContainer = baseLayoutContainer;
    this.bottomBar = bottomBar;
    this.customCookButton = customCookButton;
    this.devIcon = devIcon;
    this.downArrow = downArrow;
    this.helpBtn = helpBtn;
    this.previousCookButton = previousCookButton;
    this.previousCookIndicator = previousCookIndicator;
    this.previousCookText = previousCookText;
    this.settingBtn = settingBtn;
    this.smartCookButton = smartCookButton;
    this.tabsContainer = tabsContainer;
  }

  @NonNull
  public static ActivityMeaterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any binding component registered through
    // DataBindingUtil.setDefaultComponent applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeaterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the binding class from the layout id, so the
    // result is an ActivityMeaterSetupBinding subclass.
    return (ActivityMeaterSetupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_meater_setup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMeaterSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMeaterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no container layout params are applied and the caller must
    // attach the returned root view itself.
    return (ActivityMeaterSetupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_meater_setup, null, false, bindingComponent);
  }

  public static ActivityMeaterSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMeaterSetupBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view inflated from activity_meater_setup by other means. The layout id tells the
    // binding lookup which class to build.
    return (ActivityMeaterSetupBinding)bind(bindingComponent, view, R.layout.activity_meater_setup);
  }
}
