/*
 * Declares the typed binding for the list_no_setup_view layout: a RelativeLayout root, the
 * TextView that shows the probe number, and one bindable DialListViewModel. The subclass
 * implements setModel and writes the model's values into the TextView; this class keeps the view
 * references and supplies inflate and bind entry points, all of which pass
 * R.layout.list_no_setup_view to the data binding library and cast the result to this type.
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
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;

public abstract class ListNoSetupViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout defaultStateView;

  /**
   * The only view whose text, tint and visibility the subclass binds to the model.
   */
  @NonNull
  public final TextView defaultViewMeaterNumber;

  /**
   * Null until setModel runs; getModel returns whatever was last set, including null.
   */
  @Bindable
  protected DialListViewModel mModel;

  protected ListNoSetupViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout defaultStateView, TextView defaultViewMeaterNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultStateView = defaultStateView;
    this.defaultViewMeaterNumber = defaultViewMeaterNumber;
  }

  public abstract void setModel(@Nullable DialListViewModel model);

  @Nullable
  public DialListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ListNoSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the four-argument form lets a caller supply its
    // own for custom adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListNoSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListNoSetupViewBinding)DataBindingUtil.inflate(inflater, R.layout.list_no_setup_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListNoSetupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListNoSetupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ListNoSetupViewBinding)DataBindingUtil.inflate(inflater, R.layout.list_no_setup_view, null, false, bindingComponent);
  }

  public static ListNoSetupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListNoSetupViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a list_no_setup_view layout for the cast to succeed.
    return (ListNoSetupViewBinding)bind(bindingComponent, view, R.layout.list_no_setup_view);
  }
}
