/*
 * Holds typed references to every view in one probe card row, plus the probe and list view model
 * the row is bound to. Callers get an instance from the static inflate or bind methods, which pass
 * the item_meater_cards layout to DataBindingUtil. The concrete binding for that layout walks the
 * view tree and hands each view to the protected constructor. After that, setDevice and
 * setProbeListModel feed data in, and the getters read mDevice and mProbeListModel back out. The
 * view fields are final and non-null, so they stay fixed for the life of the binding.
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
 * Binding base for the item_meater_cards layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ItemMeaterCardsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout baseLayoutContainer;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView cancelButton;
  @NonNull
  public final android.widget.LinearLayout cancelCookButton;
  @NonNull
  public final com.alnero.meater_app.views.RippleBackgroundForList circleRippleView;
  @NonNull
  public final com.alnero.meater_app.views.ProbeConnectionStatusView connectionImage;
  @NonNull
  public final android.widget.TextView debugInfo;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final com.alnero.meater_app.views.FireLayer fireLayer;
  @NonNull
  public final android.widget.RelativeLayout indicatorContainer;
  @NonNull
  public final com.alnero.meater_app.views.MaskLayerView maskLayerView;
  @NonNull
  public final android.widget.LinearLayout meaterLayout;
  @NonNull
  public final com.alnero.meater_app.views.MeaterDialViewForList meaterView;
  @NonNull
  public final com.alnero.meater_app.views.ProgressArcView progressArcView;
  @NonNull
  public final android.widget.FrameLayout rowBackGroundContainer;
  @NonNull
  public final ru.rambler.libs.swipe_layout.SwipeLayout swipe;
  @NonNull
  public final com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorAmbient;
  @NonNull
  public final com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorInternal;
  @NonNull
  public final com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorTarget;
  @NonNull
  public final android.widget.LinearLayout tempIndicatorsContainer;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView textCookName;
  @Bindable
  protected model.MeaterProbe mDevice;
  /**
   * Last list view model given to the binding, returned as-is by getProbeListModel and null until
   * one is set.
   */
  @Bindable
  protected com.alnero.meater_app.viewmodel.ProbeListViewModel mProbeListModel;

  /**
   * Only a subclass calls this, after it has located each view. The views arrive in field order
   * and are stored without checks, so a swapped argument would put the wrong widget in a field.
   * _localFieldCount tells the base how many observed slots the subclass will use.
   */
  protected ItemMeaterCardsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout baseLayoutContainer
      , com.alnero.meater_app.views.FontFitTextView cancelButton
      , android.widget.LinearLayout cancelCookButton
      , com.alnero.meater_app.views.RippleBackgroundForList circleRippleView
      , com.alnero.meater_app.views.ProbeConnectionStatusView connectionImage
      , android.widget.TextView debugInfo
      , android.view.View divider
      , com.alnero.meater_app.views.FireLayer fireLayer
      , android.widget.RelativeLayout indicatorContainer
      , com.alnero.meater_app.views.MaskLayerView maskLayerView
      , android.widget.LinearLayout meaterLayout
      , com.alnero.meater_app.views.MeaterDialViewForList meaterView
      , com.alnero.meater_app.views.ProgressArcView progressArcView
      , android.widget.FrameLayout rowBackGroundContainer
      , ru.rambler.libs.swipe_layout.SwipeLayout swipe
      , com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorAmbient
      , com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorInternal
      , com.alnero.meater_app.views.TemperatureIndicatorView tempIndicatorTarget
      , android.widget.LinearLayout tempIndicatorsContainer
      , android.support.v7.widget.AppCompatTextView textCookName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutContainer = baseLayoutContainer;
    this.cancelButton = cancelButton;
    this.cancelCookButton = cancelCookButton;
    this.circleRippleView = circleRippleView;
    this.connectionImage = connectionImage;
    this.debugInfo = debugInfo;
    this.divider = divider;
    this.fireLayer = fireLayer;
    this.indicatorContainer = indicatorContainer;
    this.maskLayerView = maskLayerView;
    this.meaterLayout = meaterLayout;
    this.meaterView = meaterView;
    this.progressArcView = progressArcView;
    this.rowBackGroundContainer = rowBackGroundContainer;
    this.swipe = swipe;
    this.tempIndicatorAmbient = tempIndicatorAmbient;
    this.tempIndicatorInternal = tempIndicatorInternal;
    this.tempIndicatorTarget = tempIndicatorTarget;
    this.tempIndicatorsContainer = tempIndicatorsContainer;
    this.textCookName = textCookName;
  }

  /**
   * Abstract, so the concrete binding decides how a probe reaches the views. getDevice only reads
   * mDevice, so it reflects this call only if the implementation writes that field. Null is
   * accepted.
   */
  public abstract void setDevice(@Nullable model.MeaterProbe Device);

  @Nullable
  public model.MeaterProbe getDevice() {
    return mDevice;
  }

  /**
   * Abstract for the same reason as setDevice; getProbeListModel only returns mProbeListModel.
   */
  public abstract void setProbeListModel(@Nullable com.alnero.meater_app.viewmodel.ProbeListViewModel ProbeListModel);

  @Nullable
  public com.alnero.meater_app.viewmodel.ProbeListViewModel getProbeListModel() {
    return mProbeListModel;
  }

  /**
   * Uses the default DataBindingComponent. root supplies layout parameters and, when attachToRoot
   * is true, also becomes the parent.
   */
  @NonNull
  public static ItemMeaterCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware overloads end here: DataBindingUtil inflates item_meater_cards and builds the
   * binding registered for it, and the type argument narrows the result to this base.
   */
  @NonNull
  public static ItemMeaterCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMeaterCardsBinding>inflate(inflater, R.layout.item_meater_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeaterCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false creates the row detached, so its layout parameters are not resolved
   * against a parent until a caller adds it.
   */
  @NonNull
  public static ItemMeaterCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMeaterCardsBinding>inflate(inflater, R.layout.item_meater_cards, null, false, component);
  }

  public static ItemMeaterCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Finds or creates the binding for a view that is already inflated. The cast assumes the view
   * really came from item_meater_cards.
   */
  public static ItemMeaterCardsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMeaterCardsBinding)bind(component, view, R.layout.item_meater_cards);
  }
}
