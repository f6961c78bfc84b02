/*
 * Holds typed references to the views of the guide_dial_view layout, together with a
 * DialViewModel, and offers static ways to create them. Each inflate overload ends in
 * DataBindingUtil.inflate with that layout, and each bind overload ends in ViewDataBinding.bind.
 * Both use DataBindingUtil's default component when none is given. A subclass supplies the views
 * through the protected constructor and implements setModel, which writes the shared mModel field
 * that getModel reads.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;
import com.alnero.meater_app.views.DialComponent;
import com.alnero.meater_app.views.RoundedLayout;

public abstract class GuideDialViewBinding extends ViewDataBinding {
  @NonNull
  public final DialComponent dial;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView guideCookProcessText;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final FrameLayout meatViews;

  @NonNull
  public final RoundedLayout roundedLayout1;

  @NonNull
  public final RoundedLayout roundedLayout2;

  @NonNull
  public final RoundedLayout roundedLayout3;

  @NonNull
  public final RoundedLayout roundedLayout4;

  @NonNull
  public final RoundedLayout roundedLayout5;

  @NonNull
  public final RelativeLayout viewsContainer;

  /**
   * Starts null and stays null until the subclass's setModel stores a model; getModel returns it
   * as it is.
   */
  @Bindable
  protected DialViewModel mModel;

  /**
   * The view arguments arrive already looked up. The superclass first records the component, the
   * root and the number of observable local fields, and then each view is stored once in a final
   * field, so no field changes for the binding's lifetime.
   */
  protected GuideDialViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DialComponent dial, View emptyView, TextView guideCookProcessText,
      TextView headingText, ImageView image1, ImageView image2, ImageView image3, ImageView image4,
      ImageView image5, LinearLayout imagesLayout, FrameLayout meatViews,
      RoundedLayout roundedLayout1, RoundedLayout roundedLayout2, RoundedLayout roundedLayout3,
      RoundedLayout roundedLayout4, RoundedLayout roundedLayout5, RelativeLayout viewsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dial = dial;
    this.emptyView = emptyView;
    this.guideCookProcessText = guideCookProcessText;
    this.headingText = headingText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imagesLayout = imagesLayout;
    this.meatViews = meatViews;
    this.roundedLayout1 = roundedLayout1;
    this.roundedLayout2 = roundedLayout2;
    this.roundedLayout3 = roundedLayout3;
    this.roundedLayout4 = roundedLayout4;
    this.roundedLayout5 = roundedLayout5;
    this.viewsContainer = viewsContainer;
  }

  /**
   * The subclass decides whether storing a model also marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setModel(@Nullable DialViewModel model);

  @Nullable
  public DialViewModel getModel() {
    return mModel;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root; otherwise root
   * only supplies layout parameters for the new root view.
   */
  @NonNull
  public static GuideDialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideDialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideDialViewBinding>inflate(inflater, R.layout.guide_dial_view, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and has
   * no parent-derived layout parameters.
   */
  @NonNull
  public static GuideDialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GuideDialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<GuideDialViewBinding>inflate(inflater, R.layout.guide_dial_view, null, false, bindingComponent);
  }

  public static GuideDialViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GuideDialViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view, and the result
    // is cast to this type.
    return (GuideDialViewBinding)bind(bindingComponent, view, R.layout.guide_dial_view);
  }
}
