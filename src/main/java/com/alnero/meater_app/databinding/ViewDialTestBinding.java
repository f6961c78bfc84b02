/*
 * Gives typed access to the dial views of view_dial_test: four alert images, three arrow images
 * and the inner arc mask. It also holds the device the layout is bound to. Views are located once
 * and stored in final fields by the constructor. The device is a bindable property: a subclass
 * implements setDevice, and getDevice reads the stored field. The static inflate and bind
 * overloads produce or wrap an instance for this layout through DataBindingUtil, using the default
 * component when none is given.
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

import com.alnero.meater_app.R;

/**
 * Binding base for the view_dial_test layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ViewDialTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView alert1;
  @NonNull
  public final android.widget.ImageView alert2;
  @NonNull
  public final android.widget.ImageView alert3;
  @NonNull
  public final android.widget.ImageView alert4;
  @NonNull
  public final android.widget.ImageView ambientArrow;
  @NonNull
  public final com.alnero.meater_app.views.MeaterArcMask innerRing;
  @NonNull
  public final android.widget.ImageView internalArrow;
  @NonNull
  public final android.widget.ImageView targetArrow;
  @Bindable
  protected model.MeaterProbe mDevice;

  /**
   * The eight views are passed in already found, in the order the subclass maps them. The base
   * class keeps the local field count.
   */
  protected ViewDialTestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView alert1
      , android.widget.ImageView alert2
      , android.widget.ImageView alert3
      , android.widget.ImageView alert4
      , android.widget.ImageView ambientArrow
      , com.alnero.meater_app.views.MeaterArcMask innerRing
      , android.widget.ImageView internalArrow
      , android.widget.ImageView targetArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alert1 = alert1;
    this.alert2 = alert2;
    this.alert3 = alert3;
    this.alert4 = alert4;
    this.ambientArrow = ambientArrow;
    this.innerRing = innerRing;
    this.internalArrow = internalArrow;
    this.targetArrow = targetArrow;
  }

  /**
   * Abstract so that the concrete binding can store the device and schedule the rebind of the
   * expressions that read it.
   */
  public abstract void setDevice(@Nullable model.MeaterProbe Device);

  @Nullable
  public model.MeaterProbe getDevice() {
    return mDevice;
  }

  @NonNull
  public static ViewDialTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates view_dial_test and returns its binding. When attachToRoot is true the view is added
    // to root.
    return DataBindingUtil.<ViewDialTestBinding>inflate(inflater, R.layout.view_dial_test, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDialTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller places the returned root view.
    return DataBindingUtil.<ViewDialTestBinding>inflate(inflater, R.layout.view_dial_test, null, false, component);
  }

  public static ViewDialTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewDialTestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only for a view inflated from view_dial_test, because the lookup uses that layout id.
    return (ViewDialTestBinding)bind(component, view, R.layout.view_dial_test);
  }
}
