/*
 * Declares the typed binding for the list_cooking_state_view layout, exposing its five views as
 * final fields and one bindable DialListViewModel. The concrete subclass implements setModel and
 * maps model properties onto these views; this class only stores the fields and offers inflate and
 * bind entry points that pass R.layout.list_cooking_state_view to DataBindingUtil and cast the
 * result. The fields are assigned once in the constructor, so they refer to the same view objects
 * for the binding's whole life.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class ListCookingStateViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cookingBg;

  @NonNull
  public final RelativeLayout cookingNumberBox;

  @NonNull
  public final FontFitTextView cookingNumberText;

  /**
   * Root of the layout; the subclass passes slot 0 of its bindings array here, not a child view.
   */
  @NonNull
  public final RelativeLayout cookingSateView;

  /**
   * Kept for direct access only; no binding expression in the subclass writes to it.
   */
  @NonNull
  public final AppCompatTextView estimateLabel;

  /**
   * Set through the subclass's setModel, which also registers for its property changes; null until
   * then.
   */
  @Bindable
  protected DialListViewModel mModel;

  protected ListCookingStateViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout cookingBg, RelativeLayout cookingNumberBox,
      FontFitTextView cookingNumberText, RelativeLayout cookingSateView,
      AppCompatTextView estimateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookingBg = cookingBg;
    this.cookingNumberBox = cookingNumberBox;
    this.cookingNumberText = cookingNumberText;
    this.cookingSateView = cookingSateView;
    this.estimateLabel = estimateLabel;
  }

  public abstract void setModel(@Nullable DialListViewModel model);

  @Nullable
  public DialListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListCookingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListCookingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListCookingStateViewBinding)DataBindingUtil.inflate(inflater, R.layout.list_cooking_state_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListCookingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListCookingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as a null parent with attachToRoot false: the view is created detached and gets no
    // layout parameters from a parent.
    return (ListCookingStateViewBinding)DataBindingUtil.inflate(inflater, R.layout.list_cooking_state_view, null, false, bindingComponent);
  }

  public static ListCookingStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListCookingStateViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a list_cooking_state_view layout for the cast to succeed.
    return (ListCookingStateViewBinding)bind(bindingComponent, view, R.layout.list_cooking_state_view);
  }
}
