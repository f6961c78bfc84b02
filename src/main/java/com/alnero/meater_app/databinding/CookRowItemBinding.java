/*
 * Holds typed references to the nineteen views of the cook_row_item layout, together with a
 * MeaterCook variable. Creation goes through the inflate or bind overloads, which reach
 * DataBindingUtil with R.layout.cook_row_item. The concrete subclass then fills every view field
 * once in the constructor. Callers pass a cook through setCook, which the subclass implements, and
 * read it back with getCook.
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
 * Binding base for the cook_row_item layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class CookRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView alertText;
  @NonNull
  public final android.widget.ImageView bellImage;
  @NonNull
  public final android.widget.LinearLayout bottomWrapper;
  @NonNull
  public final android.widget.ImageView clockImage;
  @NonNull
  public final android.widget.ImageView cookImage;
  @NonNull
  public final android.widget.TextView cookNameText;
  @NonNull
  public final android.widget.TextView cookPresetText;
  @NonNull
  public final android.widget.TextView dateText;
  @NonNull
  public final android.widget.ImageView deleteButton;
  @NonNull
  public final android.widget.TextView peakLabel;
  @NonNull
  public final android.widget.TextView peakTempText;
  /**
   * rootView is a LinearLayout inside the layout, separate from _root; getRoot() returns _root,
   * not this field.
   */
  @NonNull
  public final android.widget.LinearLayout rootView;
  @NonNull
  public final com.alnero.meater_app.views.RoundedLayout roundedLayout;
  /**
   * swipe is a view from the ru.rambler swipe_layout library, not a platform widget, so its API is
   * that library's.
   */
  @NonNull
  public final ru.rambler.libs.swipe_layout.SwipeLayout swipe;
  @NonNull
  public final android.widget.TextView targetTempText;
  @NonNull
  public final android.widget.TextView targetText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.ImageView tvEdit;
  @NonNull
  public final android.widget.ImageView unFavourite;
  @Bindable
  protected model.MeaterCook mCook;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass the
   * views in exactly this order. Swapping two views of the same type would still compile but bind
   * the wrong view.
   */
  protected CookRowItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView alertText
      , android.widget.ImageView bellImage
      , android.widget.LinearLayout bottomWrapper
      , android.widget.ImageView clockImage
      , android.widget.ImageView cookImage
      , android.widget.TextView cookNameText
      , android.widget.TextView cookPresetText
      , android.widget.TextView dateText
      , android.widget.ImageView deleteButton
      , android.widget.TextView peakLabel
      , android.widget.TextView peakTempText
      , android.widget.LinearLayout rootView
      , com.alnero.meater_app.views.RoundedLayout roundedLayout
      , ru.rambler.libs.swipe_layout.SwipeLayout swipe
      , android.widget.TextView targetTempText
      , android.widget.TextView targetText
      , android.widget.TextView timeText
      , android.widget.ImageView tvEdit
      , android.widget.ImageView unFavourite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertText = alertText;
    this.bellImage = bellImage;
    this.bottomWrapper = bottomWrapper;
    this.clockImage = clockImage;
    this.cookImage = cookImage;
    this.cookNameText = cookNameText;
    this.cookPresetText = cookPresetText;
    this.dateText = dateText;
    this.deleteButton = deleteButton;
    this.peakLabel = peakLabel;
    this.peakTempText = peakTempText;
    this.rootView = rootView;
    this.roundedLayout = roundedLayout;
    this.swipe = swipe;
    this.targetTempText = targetTempText;
    this.targetText = targetText;
    this.timeText = timeText;
    this.tvEdit = tvEdit;
    this.unFavourite = unFavourite;
  }

  /**
   * The subclass decides how storing a cook refreshes the row; this base class only declares the
   * method.
   */
  public abstract void setCook(@Nullable model.MeaterCook Cook);

  @Nullable
  public model.MeaterCook getCook() {
    // Returns mCook as is, which is null before any cook is stored.
    return mCook;
  }

  @NonNull
  public static CookRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CookRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // itself.
    return DataBindingUtil.<CookRowItemBinding>inflate(inflater, R.layout.cook_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static CookRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CookRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null root means the row is inflated without parent layout params.
    return DataBindingUtil.<CookRowItemBinding>inflate(inflater, R.layout.cook_row_item, null, false, component);
  }

  public static CookRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CookRowItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view tree already inflated from cook_row_item and casts the result to this type.
    return (CookRowItemBinding)bind(component, view, R.layout.cook_row_item);
  }
}
