/*
 * Gives typed access to the views of the image_with_label layout: a ConstraintLayout root, an
 * ImageView, a FontFitTextView label and a Guideline. Callers get an instance either by inflating
 * that layout through DataBindingUtil or by binding a view tree already inflated from it. Both
 * paths end in DataBindingUtil, which picks the concrete subclass for the layout id. The view
 * fields are final and set once in the constructor. No bindable variable is declared.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ImageWithLabelBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.support.constraint.ConstraintLayout baseLayoutContainer;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final com.alnero.meater_app.views.FontFitTextView label;
  @NonNull
  public final android.support.constraint.Guideline txtViewGuide;

  /**
   * Subclasses pass in views they have already found in the inflated tree. The fields are assigned
   * only here, so they stay valid for the life of the binding. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ImageWithLabelBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout baseLayoutContainer
    , android.widget.ImageView imageView
    , com.alnero.meater_app.views.FontFitTextView label
    , android.support.constraint.Guideline txtViewGuide
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayoutContainer = baseLayoutContainer;
    this.imageView = imageView;
    this.label = label;
    this.txtViewGuide = txtViewGuide;
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless a default component was installed, and null is
    // passed through unchanged.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates by the image_with_label resource id. attachToRoot follows the usual LayoutInflater
    // rules: with a parent and true, the view is added to that parent.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.ImageWithLabelBinding>inflate(inflater, com.alnero.meater_app.R.layout.image_with_label, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false gives a detached root that gets no layout params from
    // a parent. The caller must add getRoot() to a container itself.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.ImageWithLabelBinding>inflate(inflater, com.alnero.meater_app.R.layout.image_with_label, null, false, bindingComponent);
  }
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.alnero.meater_app.databinding.ImageWithLabelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated image_with_label tree. The cast fails if the lookup
    // for that layout id yields another binding type.
    return (com.alnero.meater_app.databinding.ImageWithLabelBinding) bind(bindingComponent, view, com.alnero.meater_app.R.layout.image_with_label);
  }
}
