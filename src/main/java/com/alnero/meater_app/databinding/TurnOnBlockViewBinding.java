/*
 * Gives typed access to the heading, image and detail text of the turn_on_block_view layout. It
 * also provides the static factories that inflate or bind that layout. Every inflate overload ends
 * in DataBindingUtil.inflate with this layout id. Overloads without a component supply the default
 * one, and those without a parent inflate detached. bind wraps an existing view, and its cast
 * holds only for a view inflated from this layout.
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
 * Binding base for the turn_on_block_view layout: a heading, an image and a detail text.
 */
public abstract class TurnOnBlockViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView text1;

  /**
   * The subclass passes the three views already located. The base class keeps the local field
   * count, which is the number of observables this binding tracks.
   */
  protected TurnOnBlockViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView headingText
      , android.widget.ImageView image
      , android.widget.TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingText = headingText;
    this.image = image;
    this.text1 = text1;
  }

  @NonNull
  public static TurnOnBlockViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TurnOnBlockViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the view is added to root. The returned binding still refers to
    // the inflated layout's own root.
    return DataBindingUtil.<TurnOnBlockViewBinding>inflate(inflater, R.layout.turn_on_block_view, root, attachToRoot, component);
  }

  @NonNull
  public static TurnOnBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TurnOnBlockViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached inflation: no parent and no attach, so sizing from a parent's layout params does
    // not apply until the caller adds the view.
    return DataBindingUtil.<TurnOnBlockViewBinding>inflate(inflater, R.layout.turn_on_block_view, null, false, component);
  }

  public static TurnOnBlockViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TurnOnBlockViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The lookup is keyed by turn_on_block_view. A view from another layout makes the cast fail.
    return (TurnOnBlockViewBinding)bind(component, view, R.layout.turn_on_block_view);
  }
}
