/*
 * Base type for the progress circle view: it exposes the one ProgressArcView and the
 * DetailFragmentModel that drives it. The concrete binding implements setModel, registers the
 * model for change callbacks and applies the model's alpha and visibility to the arc. This class
 * only keeps mModel for getModel. Instances come from the static inflate overloads, which inflate
 * progress_circle through DataBindingUtil, or from bind on a view that is already inflated.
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
 * Binding base for the progress_circle layout; the model shows and fades the arc.
 */
public abstract class ProgressCircleBinding extends ViewDataBinding {
  @NonNull
  public final com.alnero.meater_app.views.ProgressArcView progressArcView;
  /**
   * Null until setModel runs and read on every rebind. A null model leaves the arc transparent and
   * INVISIBLE.
   */
  @Bindable
  protected com.alnero.meater_app.viewmodel.DetailFragmentModel mModel;

  protected ProgressCircleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , com.alnero.meater_app.views.ProgressArcView progressArcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressArcView = progressArcView;
  }

  /**
   * Abstract so the concrete binding can register the model for callbacks before storing it.
   */
  public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.DetailFragmentModel Model);

  @Nullable
  public com.alnero.meater_app.viewmodel.DetailFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters; with attachToRoot the inflated circle is also added to it.
   */
  @NonNull
  public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ProgressCircleBinding>inflate(inflater, R.layout.progress_circle, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ProgressCircleBinding>inflate(inflater, R.layout.progress_circle, null, false, component);
  }

  public static ProgressCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from progress_circle.
   */
  public static ProgressCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ProgressCircleBinding)bind(component, view, R.layout.progress_circle);
  }
}
