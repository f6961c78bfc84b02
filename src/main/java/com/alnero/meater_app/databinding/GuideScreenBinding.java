/*
 * Gives typed, final references to the views of the guide_screen layout, with no model variable to
 * bind. These include three ImageWithLabel views, several text views and the layouts that hold
 * them. The static inflate overloads hand the layout to DataBindingUtil.inflate, and the bind
 * overloads hand it to ViewDataBinding.bind; both use DataBindingUtil's default component when
 * none is passed. A subclass locates the views and passes them through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.ImageWithLabel;

public abstract class GuideScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout baseLayoutContainer;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final LinearLayout bunNowLayout;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final LinearLayout dType;

  @NonNull
  public final LinearLayout deviceTypeLayout;

  @NonNull
  public final View guideDivider;

  @NonNull
  public final ImageWithLabel imageLabel1;

  @NonNull
  public final ImageWithLabel imageLabel2;

  @NonNull
  public final ImageWithLabel imageLabel3;

  @NonNull
  public final TextView skipLabel;

  @NonNull
  public final TextView urlTextView;

  @NonNull
  public final AppCompatTextView welcomeText;

  /**
   * Each view is assigned once, after the superclass records the component, the root and the
   * number of observable local fields, and the fields cannot be reassigned afterwards.
   */
  protected GuideScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout baseLayoutContainer, RelativeLayout bottomBar,
      LinearLayout bunNowLayout, TextView buyNow, LinearLayout dType, LinearLayout deviceTypeLayout,
      View guideDivider, ImageWithLabel imageLabel1, ImageWithLabel imageLabel2,
      ImageWithLabel imageLabel3, TextView skipLabel, TextView urlTextView,
      AppCompatTextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutContainer = baseLayoutContainer;
    this.bottomBar = bottomBar;
    this.bunNowLayout = bunNowLayout;
    this.buyNow = buyNow;
    this.dType = dType;
    this.deviceTypeLayout = deviceTypeLayout;
    this.guideDivider = guideDivider;
    this.imageLabel1 = imageLabel1;
    this.imageLabel2 = imageLabel2;
    this.imageLabel3 = imageLabel3;
    this.skipLabel = skipLabel;
    this.urlTextView = urlTextView;
    this.welcomeText = welcomeText;
  }

  /**
   * A non-null root with attachToRoot true adds the inflated tree to it; otherwise root only
   * supplies layout parameters for the new root view.
   */
  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideScreenBinding>inflate(inflater, R.layout.guide_screen, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root has no parent and no
   * parent-derived layout parameters.
   */
  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideScreenBinding>inflate(inflater, R.layout.guide_screen, null, false, bindingComponent);
  }

  public static GuideScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GuideScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
    // is cast to this type.
    return (GuideScreenBinding)bind(bindingComponent, view, R.layout.guide_screen);
  }
}
