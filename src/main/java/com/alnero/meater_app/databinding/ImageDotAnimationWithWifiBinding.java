/*
 * Exposes the eight views of the image_dot_animation_with_wifi layout as public final fields: two
 * images, two AppCompat texts, a heading, one more text and two VerticalConnectionComponent views.
 * The static inflate overloads hand this layout's id to DataBindingUtil.inflate and use the
 * default DataBindingComponent when none is passed. The bind overloads attach to an existing view.
 * The generated subclass supplies the views to the protected constructor, which assigns each field
 * once.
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
 * Binding base for the image_dot_animation_with_wifi layout: the range screen with a Wi-Fi hop.
 */
public abstract class ImageDotAnimationWithWifiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bleImage1;
  @NonNull
  public final android.widget.ImageView bleImage2;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView bleText2;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView bleText4;
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final android.widget.TextView text1;
  @NonNull
  public final com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection1;
  @NonNull
  public final com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection2;

  /**
   * Arguments map to fields by position. The subclass supplies bindings[1] to bindings[8] in
   * exactly this order, so for example bindings[7] becomes verticalConnection1.
   */
  protected ImageDotAnimationWithWifiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView bleImage1
      , android.widget.ImageView bleImage2
      , android.support.v7.widget.AppCompatTextView bleText2
      , android.support.v7.widget.AppCompatTextView bleText4
      , android.widget.TextView headingText
      , android.widget.TextView text1
      , com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection1
      , com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleImage1 = bleImage1;
    this.bleImage2 = bleImage2;
    this.bleText2 = bleText2;
    this.bleText4 = bleText4;
    this.headingText = headingText;
    this.text1 = text1;
    this.verticalConnection1 = verticalConnection1;
    this.verticalConnection2 = verticalConnection2;
  }

  @NonNull
  public static ImageDotAnimationWithWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. attachToRoot decides whether the
    // inflated root is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageDotAnimationWithWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ImageDotAnimationWithWifiBinding>inflate(inflater, R.layout.image_dot_animation_with_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ImageDotAnimationWithWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageDotAnimationWithWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root is detached and has no layout parameters derived
    // from a parent.
    return DataBindingUtil.<ImageDotAnimationWithWifiBinding>inflate(inflater, R.layout.image_dot_animation_with_wifi, null, false, component);
  }

  public static ImageDotAnimationWithWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ImageDotAnimationWithWifiBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes this layout id belongs to this class, so keep
    // R.layout.image_dot_animation_with_wifi in step with the inflate calls.
    return (ImageDotAnimationWithWifiBinding)bind(component, view, R.layout.image_dot_animation_with_wifi);
  }
}
