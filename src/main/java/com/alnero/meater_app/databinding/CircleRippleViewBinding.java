/*
 * Exposes the ripple view of circle_ripple_view and holds a DetailFragmentModel variable for it.
 * Callers create the binding through the inflate or bind overloads, all of which reach
 * DataBindingUtil with R.layout.circle_ripple_view. They then hand over a model with setModel. The
 * subclass stores it in mModel and pushes its values to the view on the next rebind.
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
 * Binding base for the circle_ripple_view layout; the model fades the ripple.
 */
public abstract class CircleRippleViewBinding extends ViewDataBinding {
  @NonNull
  public final com.alnero.meater_app.views.RippleBackgroundForList circleRippleView;
  @Bindable
  protected com.alnero.meater_app.viewmodel.DetailFragmentModel mModel;

  protected CircleRippleViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , com.alnero.meater_app.views.RippleBackgroundForList circleRippleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleRippleView = circleRippleView;
  }

  /**
   * Implementations also register the model for change callbacks and schedule a rebind; storing
   * into mModel alone changes nothing on screen.
   */
  public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.DetailFragmentModel Model);

  @Nullable
  public com.alnero.meater_app.viewmodel.DetailFragmentModel getModel() {
    // Returns mModel as is, which is null before any model is stored.
    return mModel;
  }

  @NonNull
  public static CircleRippleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleRippleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CircleRippleViewBinding>inflate(inflater, R.layout.circle_ripple_view, root, attachToRoot, component);
  }

  @NonNull
  public static CircleRippleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleRippleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent and false mean the view is returned unattached and without parent layout
    // params.
    return DataBindingUtil.<CircleRippleViewBinding>inflate(inflater, R.layout.circle_ripple_view, null, false, component);
  }

  public static CircleRippleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleRippleViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (CircleRippleViewBinding)bind(component, view, R.layout.circle_ripple_view);
  }
}
