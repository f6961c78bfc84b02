/*
 * Gives typed access to the views of the text_with_image_row layout, and static ways to get that
 * access. The inflate overloads inflate the layout through DataBindingUtil, either into a given
 * parent or detached. Overloads without a component pass the default binding component. bind wraps
 * a view already inflated from the layout. A subclass finds the two views and hands them to the
 * constructor, which stores them once.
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
 * Binding base for the text_with_image_row layout: an image and a label.
 */
public abstract class TextWithImageRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.widget.TextView label;

  /**
   * The views arrive already found. The local field count goes to ViewDataBinding, which uses it
   * to size its tracking of observable fields.
   */
  protected TextWithImageRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView imageView
      , android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.label = label;
  }

  @NonNull
  public static TextWithImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every inflate ends in the four-argument
    // DataBindingUtil call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextWithImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<TextWithImageRowBinding>inflate(inflater, R.layout.text_with_image_row, root, attachToRoot, component);
  }

  @NonNull
  public static TextWithImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextWithImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the layout is inflated detached (root null, attachToRoot false), so the
    // caller must add the returned root view to a parent itself.
    return DataBindingUtil.<TextWithImageRowBinding>inflate(inflater, R.layout.text_with_image_row, null, false, component);
  }

  public static TextWithImageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextWithImageRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having come from text_with_image_row, since the binding is
    // looked up for that layout id.
    return (TextWithImageRowBinding)bind(component, view, R.layout.text_with_image_row);
  }
}
