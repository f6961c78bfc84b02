/*
 * Exposes the twenty-one views of the image_with_vertical_dot_animation layout as final typed
 * fields, plus one bindable DialViewModel variable. Instances come from the inflate overloads,
 * which inflate the layout by resource id, or from bind, which attaches to a view tree already
 * inflated from that layout. Both paths go through DataBindingUtil, which selects the concrete
 * subclass for the layout id. The subclass finds the views, passes them to the constructor and
 * implements setModel. getModel reads back the value setModel last stored.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ImageWithVerticalDotAnimationBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView bleImage1;
  @NonNull
  public final android.widget.ImageView bleImage2;
  @NonNull
  public final android.widget.LinearLayout bleImageLayout1;
  @NonNull
  public final android.widget.LinearLayout bleImageLayout2;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView bleText1;
  /**
   * A TextSwitcherTextView rather than a plain text view. The subclass casts slot 9 to this type,
   * so the layout must declare it.
   */
  @NonNull
  public final com.alnero.meater_app.views.TextSwitcherTextView bleText2;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView bleText3;
  @NonNull
  public final android.support.v7.widget.AppCompatTextView bleText5;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.view.View divider2;
  @NonNull
  public final android.view.View divider3;
  @NonNull
  public final android.view.View divider4;
  @NonNull
  public final android.view.View divider5;
  @NonNull
  public final android.widget.TextView headingText;
  @NonNull
  public final android.widget.ImageView imageView1;
  @NonNull
  public final android.widget.ImageView imageView2;
  @NonNull
  public final android.widget.ImageView imageView3;
  @NonNull
  public final android.widget.LinearLayout subViewsContainer;
  @NonNull
  public final android.widget.TextView text1;
  /**
   * Filled from slot 2, registered under R.id.vertical_connection_1.
   */
  @NonNull
  public final com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection1;
  /**
   * The layout's root view. The subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final android.widget.RelativeLayout viewsContainer;
  // variables
  @Bindable
  protected com.alnero.meater_app.viewmodel.DialViewModel mModel;

  /**
   * Parameters arrive in name order, not in the slot order of the id map. The subclass therefore
   * picks each argument by its slot index, and adding a view means updating both the parameter
   * list and the index used for it.
   */
  protected ImageWithVerticalDotAnimationBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView bleImage1
    , android.widget.ImageView bleImage2
    , android.widget.LinearLayout bleImageLayout1
    , android.widget.LinearLayout bleImageLayout2
    , android.support.v7.widget.AppCompatTextView bleText1
    , com.alnero.meater_app.views.TextSwitcherTextView bleText2
    , android.support.v7.widget.AppCompatTextView bleText3
    , android.support.v7.widget.AppCompatTextView bleText5
    , android.view.View divider
    , android.view.View divider2
    , android.view.View divider3
    , android.view.View divider4
    , android.view.View divider5
    , android.widget.TextView headingText
    , android.widget.ImageView imageView1
    , android.widget.ImageView imageView2
    , android.widget.ImageView imageView3
    , android.widget.LinearLayout subViewsContainer
    , android.widget.TextView text1
    , com.alnero.meater_app.views.VerticalConnectionComponent verticalConnection1
    , android.widget.RelativeLayout viewsContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bleImage1 = bleImage1;
    this.bleImage2 = bleImage2;
    this.bleImageLayout1 = bleImageLayout1;
    this.bleImageLayout2 = bleImageLayout2;
    this.bleText1 = bleText1;
    this.bleText2 = bleText2;
    this.bleText3 = bleText3;
    this.bleText5 = bleText5;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.headingText = headingText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.subViewsContainer = subViewsContainer;
    this.text1 = text1;
    this.verticalConnection1 = verticalConnection1;
    this.viewsContainer = viewsContainer;
  }
  /**
   * Abstract, so the subclass decides what storing a model does. Its value lands in mModel, which
   * getModel returns.
   */
  public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model);
  @Nullable
  public com.alnero.meater_app.viewmodel.DialViewModel getModel() {
    // Returns null until setModel has been called with a non-null model.
    return mModel;
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates by the image_with_vertical_dot_animation resource id and returns the matching
    // binding for the new tree.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding>inflate(inflater, com.alnero.meater_app.R.layout.image_with_vertical_dot_animation, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Goes to the detached-inflate overload, so the returned root has no parent.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Uses a null parent and false for attachToRoot, so the caller must add getRoot() to a
    // container.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding>inflate(inflater, com.alnero.meater_app.R.layout.image_with_vertical_dot_animation, null, false, bindingComponent);
  }
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding bind(@NonNull android.view.View view) {
    // Binds with the default component.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root of an image_with_vertical_dot_animation tree; otherwise the cast
    // to this type fails.
    return (com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding) bind(bindingComponent, view, com.alnero.meater_app.R.layout.image_with_vertical_dot_animation);
  }
}
