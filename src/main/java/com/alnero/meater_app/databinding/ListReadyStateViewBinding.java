/*
 * Holds typed references to the views of the list_ready_state_view layout, plus the
 * DialListViewModel that feeds them. The static inflate and bind methods pass inflation, or
 * binding of an existing view, to DataBindingUtil and cast the result to this type. The concrete
 * subclass assigns the final view fields through the constructor and supplies setModel. getModel
 * returns what that setter stored.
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
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class ListReadyStateViewBinding extends ViewDataBinding {
  @NonNull
  public final FontFitTextView finishLabel;

  @NonNull
  public final RelativeLayout finishNumberBox;

  @NonNull
  public final FontFitTextView finishedMeaterNumberText;

  @NonNull
  public final RelativeLayout finishedStateView;

  @NonNull
  public final RelativeLayout finishedView;

  /**
   * Assigned only by the subclass's setModel; it remains null until a model is set.
   */
  @Bindable
  protected DialListViewModel mModel;

  /**
   * _localFieldCount is how many observable slots the subclass listens on; the view arguments come
   * already cast from its bindings array.
   */
  protected ListReadyStateViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FontFitTextView finishLabel, RelativeLayout finishNumberBox,
      FontFitTextView finishedMeaterNumberText, RelativeLayout finishedStateView,
      RelativeLayout finishedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishLabel = finishLabel;
    this.finishNumberBox = finishNumberBox;
    this.finishedMeaterNumberText = finishedMeaterNumberText;
    this.finishedStateView = finishedStateView;
    this.finishedView = finishedView;
  }

  public abstract void setModel(@Nullable DialListViewModel model);

  @Nullable
  public DialListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListReadyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListReadyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Succeeds only when the binding made for this layout id is a ListReadyStateViewBinding;
    // otherwise the cast throws ClassCastException.
    return (ListReadyStateViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_ready_state_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListReadyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListReadyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent and without attaching, the returned root view must be added to a hierarchy
    // by the caller.
    return (ListReadyStateViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_ready_state_view, null, false, bindingComponent);
  }

  public static ListReadyStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListReadyStateViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from this layout, this looks up or creates the binding for that
    // view and layout id.
    return (ListReadyStateViewBinding)bind(bindingComponent, view, R.layout.list_ready_state_view);
  }
}
