/*
 * Wraps a single_heading_row view tree and exposes its one TextView, debugInfo, with no bound
 * variables. Callers use inflate to create the row, with or without a parent and component, or
 * bind to wrap a row that is already inflated. Both go through DataBindingUtil with the
 * single_heading_row layout and return the binding registered for it.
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
 * Binding base for the single_heading_row layout.
 */
public abstract class SingleHeadingRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView debugInfo;

  /**
   * The subclass passes in the TextView it located; _localFieldCount is the number of observed
   * slots it needs.
   */
  protected SingleHeadingRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView debugInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugInfo = debugInfo;
  }

  @NonNull
  public static SingleHeadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters, and attachToRoot also adds the row to it.
   */
  @NonNull
  public static SingleHeadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SingleHeadingRowBinding>inflate(inflater, R.layout.single_heading_row, root, attachToRoot, component);
  }

  @NonNull
  public static SingleHeadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation: no parent and no attach.
   */
  @NonNull
  public static SingleHeadingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SingleHeadingRowBinding>inflate(inflater, R.layout.single_heading_row, null, false, component);
  }

  public static SingleHeadingRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from single_heading_row.
   */
  public static SingleHeadingRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (SingleHeadingRowBinding)bind(component, view, R.layout.single_heading_row);
  }
}
