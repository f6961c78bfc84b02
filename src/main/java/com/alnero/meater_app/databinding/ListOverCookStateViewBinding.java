/*
 * Holds typed references to the views of the list_over_cook_state_view layout, plus the
 * DialListViewModel that drives them. The static inflate and bind methods pass inflation, or
 * binding of an existing view, to DataBindingUtil and cast the result to this type. The concrete
 * subclass fills the final view fields through the constructor and implements setModel. getModel
 * only returns the field that setter writes.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class ListOverCookStateViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView oCookImage;

  @NonNull
  public final RelativeLayout ocBg;

  @NonNull
  public final FontFitTextView overCookMeaterNumber;

  @NonNull
  public final RelativeLayout overCookbg;

  @NonNull
  public final RelativeLayout overCookedStateView;

  @NonNull
  public final ImageView skullImage;

  @NonNull
  public final RelativeLayout slightlyOverCookNumberBox;

  /**
   * Written only by the subclass's setModel, so getModel returns null until a model has been set.
   */
  @Bindable
  protected DialListViewModel mModel;

  /**
   * _localFieldCount is how many observable listener slots the subclass uses; each view argument
   * arrives already cast from the subclass's bindings array.
   */
  protected ListOverCookStateViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView oCookImage, RelativeLayout ocBg,
      FontFitTextView overCookMeaterNumber, RelativeLayout overCookbg,
      RelativeLayout overCookedStateView, ImageView skullImage,
      RelativeLayout slightlyOverCookNumberBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oCookImage = oCookImage;
    this.ocBg = ocBg;
    this.overCookMeaterNumber = overCookMeaterNumber;
    this.overCookbg = overCookbg;
    this.overCookedStateView = overCookedStateView;
    this.skullImage = skullImage;
    this.slightlyOverCookNumberBox = slightlyOverCookNumberBox;
  }

  public abstract void setModel(@Nullable DialListViewModel model);

  @Nullable
  public DialListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListOverCookStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListOverCookStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the binding created for this layout id is a
    // ListOverCookStateViewBinding; any other binding type fails here with a ClassCastException.
    return (ListOverCookStateViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_over_cook_state_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListOverCookStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListOverCookStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ListOverCookStateViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.list_over_cook_state_view, null, false, bindingComponent);
  }

  public static ListOverCookStateViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListOverCookStateViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from this layout, this gets or creates the binding for that view
    // and layout id.
    return (ListOverCookStateViewBinding)bind(bindingComponent, view, R.layout.list_over_cook_state_view);
  }
}
