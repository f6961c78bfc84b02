/*
 * Exposes the eight views of the intro_view layout, a heading, four TextWithImageRow rows, two
 * title images and the RelativeLayout root, together with one bindable DialViewModel. The static
 * inflate and bind overloads obtain the concrete binding through DataBindingUtil for the
 * intro_view layout id. The subclass then fills the final fields through the constructor and
 * stores the model through setModel, which getModel reads back.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class IntroViewBinding extends android.databinding.ViewDataBinding {
  // views
  @NonNull
  public final android.widget.TextView headingText;
  /**
   * The four row fields hold TextWithImageRow views, filled from slots 4 to 7 in layout order.
   */
  @NonNull
  public final com.alnero.meater_app.views.TextWithImageRow row1;
  @NonNull
  public final com.alnero.meater_app.views.TextWithImageRow row2;
  @NonNull
  public final com.alnero.meater_app.views.TextWithImageRow row3;
  @NonNull
  public final com.alnero.meater_app.views.TextWithImageRow row4;
  @NonNull
  public final android.widget.ImageView titleImage;
  @NonNull
  public final android.widget.ImageView titleImage1;
  /**
   * The root of intro_view, taken from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final android.widget.RelativeLayout viewsContainer;
  // variables
  @Bindable
  protected com.alnero.meater_app.viewmodel.DialViewModel mModel;

  /**
   * Arguments come in field-name order. The subclass maps each one to its slot index, so the view
   * types here must match the casts it performs. _localFieldCount is 1 for the model slot.
   */
  protected IntroViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView headingText
    , com.alnero.meater_app.views.TextWithImageRow row1
    , com.alnero.meater_app.views.TextWithImageRow row2
    , com.alnero.meater_app.views.TextWithImageRow row3
    , com.alnero.meater_app.views.TextWithImageRow row4
    , android.widget.ImageView titleImage
    , android.widget.ImageView titleImage1
    , android.widget.RelativeLayout viewsContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingText = headingText;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.titleImage = titleImage;
    this.titleImage1 = titleImage1;
    this.viewsContainer = viewsContainer;
  }
  /**
   * Implemented by the subclass, which writes mModel.
   */
  public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model);
  @Nullable
  public com.alnero.meater_app.viewmodel.DialViewModel getModel() {
    // Null until a model has been set.
    return mModel;
  }
  @NonNull
  public static com.alnero.meater_app.databinding.IntroViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.IntroViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates intro_view by resource id. With a parent and true for attachToRoot, the new tree is
    // added to that parent.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.IntroViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.intro_view, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static com.alnero.meater_app.databinding.IntroViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Falls through to the detached overload, so the result has no parent.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static com.alnero.meater_app.databinding.IntroViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Null parent and false mean the caller must attach getRoot() to a container.
    return android.databinding.DataBindingUtil.<com.alnero.meater_app.databinding.IntroViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.intro_view, null, false, bindingComponent);
  }
  public static com.alnero.meater_app.databinding.IntroViewBinding bind(@NonNull android.view.View view) {
    // Uses the default component.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static com.alnero.meater_app.databinding.IntroViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be an intro_view root, or the cast to IntroViewBinding fails.
    return (com.alnero.meater_app.databinding.IntroViewBinding) bind(bindingComponent, view, com.alnero.meater_app.R.layout.intro_view);
  }
}
