/*
 * Typed handle on the six views of a preset row, built once by a subclass that has located them.
 * The static inflate overloads go through DataBindingUtil with the preset_row layout, with or
 * without a parent and with the default or a supplied DataBindingComponent. The bind overloads
 * attach to a row that already exists. No variables are declared, so callers write to the views
 * directly through these fields.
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
 * Binding base for the preset_row layout, one row of the preset list.
 */
public abstract class PresetRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView presetImage;
  @NonNull
  public final android.widget.TextView presetTemp;
  @NonNull
  public final android.widget.TextView presetText;
  @NonNull
  public final android.widget.LinearLayout rootView;
  @NonNull
  public final android.widget.ImageView tickImage;
  @NonNull
  public final android.widget.ImageView usdaImage;

  /**
   * Views are stored in argument order without checks. rootView is the LinearLayout at the top of
   * the row, which the concrete binding takes from slot 0.
   */
  protected PresetRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView presetImage
      , android.widget.TextView presetTemp
      , android.widget.TextView presetText
      , android.widget.LinearLayout rootView
      , android.widget.ImageView tickImage
      , android.widget.ImageView usdaImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presetImage = presetImage;
    this.presetTemp = presetTemp;
    this.presetText = presetText;
    this.rootView = rootView;
    this.tickImage = tickImage;
    this.usdaImage = usdaImage;
  }

  @NonNull
  public static PresetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-aware overloads end here. root gives the row its layout parameters, and attachToRoot
   * also adds the row to it.
   */
  @NonNull
  public static PresetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PresetRowBinding>inflate(inflater, R.layout.preset_row, root, attachToRoot, component);
  }

  @NonNull
  public static PresetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent and no attach, so layout parameters are left to whoever
   * adds the row.
   */
  @NonNull
  public static PresetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PresetRowBinding>inflate(inflater, R.layout.preset_row, null, false, component);
  }

  public static PresetRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from preset_row.
   */
  public static PresetRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (PresetRowBinding)bind(component, view, R.layout.preset_row);
  }
}
