/*
 * Gives typed access to the five views of the ready state panel and to the DialViewModel bound to
 * it. The static inflate overloads build the view tree from ready_state_view through
 * DataBindingUtil, either under a parent or detached. bind wraps a tree that already exists. A
 * concrete subclass locates the views, passes them to the constructor and implements setModel;
 * getModel only returns mModel.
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
 * Binding base for the ready_state_view layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ReadyStateViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout finishedBg;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView finishedProbeNumber;
  @NonNull
  public final android.widget.RelativeLayout finishedView;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView happyLabel;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView readyLabel;
  @Bindable
  protected com.alnero.meater_app.viewmodel.DialViewModel mModel;

  /**
   * Each view is stored in argument order without checks. _localFieldCount sizes the base's table
   * of observed objects.
   */
  protected ReadyStateViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout finishedBg
      , com.alnero.meater_app.views.FontFitTextView finishedProbeNumber
      , android.widget.RelativeLayout finishedView
      , com.alnero.meater_app.views.FontFitTextView happyLabel
      , com.alnero.meater_app.views.FontFitTextView readyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishedBg = finishedBg;
    this.finishedProbeNumber = finishedProbeNumber;
    this.finishedView = finishedView;
    this.happyLabel = happyLabel;
    this.readyLabel = readyLabel;
  }

  /**
   * Abstract, so the concrete binding decides how a model reaches the labels and background;
   * getModel only sees what ends up in mModel.
   */
  public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model);

  @Nullable
  public com.alnero.meater_app.viewmodel.DialViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ReadyStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent-aware overloads end here. root supplies layout parameters and, when attachToRoot is
   * true, becomes the parent.
   */
  @NonNull
  public static ReadyStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ReadyStateViewBinding>inflate(inflater, R.layout.ready_state_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReadyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing null and false inflates the panel detached from any parent.
   */
  @NonNull
  public static ReadyStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ReadyStateViewBinding>inflate(inflater, R.layout.ready_state_view, null, false, component);
  }

  public static ReadyStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from ready_state_view.
   */
  public static ReadyStateViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ReadyStateViewBinding)bind(component, view, R.layout.ready_state_view);
  }
}
