/*
 * Gives typed access to the heading and image views of the charger_anatomy_view layout and creates
 * bindings for it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.charger_anatomy_view, and the bind overloads wrap a view tree that already exists. In
 * both cases the concrete subclass constructor fills headingText and image once.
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
 * Binding base for the charger_anatomy_view layout: a heading and an image that can cycle through frames.
 */
public abstract class ChargerAnatomyViewBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set only in the constructor, so a binding refers to the same
   * views for its whole life.
   */
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final com.alnero.meater_app.views.ImageSwitcherView image;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the subclass here
   * passes 0.
   */
  protected ChargerAnatomyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView headingText
      , com.alnero.meater_app.views.ImageSwitcherView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingText = headingText;
    this.image = image;
  }

  @NonNull
  public static ChargerAnatomyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the rest to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargerAnatomyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root still supplies layout params, but the view is not added to it.
    return DataBindingUtil.<ChargerAnatomyViewBinding>inflate(inflater, R.layout.charger_anatomy_view, root, attachToRoot, component);
  }

  @NonNull
  public static ChargerAnatomyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargerAnatomyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent and false mean the view comes back detached and without parent layout params.
    return DataBindingUtil.<ChargerAnatomyViewBinding>inflate(inflater, R.layout.charger_anatomy_view, null, false, component);
  }

  public static ChargerAnatomyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChargerAnatomyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ChargerAnatomyViewBinding)bind(component, view, R.layout.charger_anatomy_view);
  }
}
