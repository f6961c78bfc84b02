/*
 * Declares the abstract binding for the password_feild_component layout. It holds final references
 * to the layout's container, edit text, label and two images, plus the @Bindable
 * RegisterAccountViewModel slot that the generated subclass fills. Static inflate and bind
 * overloads pass the layout id to DataBindingUtil, which creates the concrete binding, and every
 * overload without a DataBindingComponent supplies the default one. Callers then attach a view
 * model through setRegisterAccountViewModel so that the subclass can observe it and push its
 * values into these views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;
import com.alnero.meater_app.views.PasswordEditText;

public abstract class PasswordFeildComponentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final PasswordEditText passwordEditText;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ImageView showPasswordImage;

  @NonNull
  public final ImageView validPasswordImage;

  /**
   * Only the subclass setter writes this field. While it is null no model is attached, and
   * getRegisterAccountViewModel returns null.
   */
  @Bindable
  protected RegisterAccountViewModel mRegisterAccountViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots it tracks, and the subclass
   * passes 1 for the single view model. The views arrive already located by the subclass, so this
   * constructor only stores them.
   */
  protected PasswordFeildComponentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout passwordContainer, PasswordEditText passwordEditText,
      TextView passwordLabel, ImageView showPasswordImage, ImageView validPasswordImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordContainer = passwordContainer;
    this.passwordEditText = passwordEditText;
    this.passwordLabel = passwordLabel;
    this.showPasswordImage = showPasswordImage;
    this.validPasswordImage = validPasswordImage;
  }

  public abstract void setRegisterAccountViewModel(@Nullable RegisterAccountViewModel registerAccountViewModel);

  @Nullable
  public RegisterAccountViewModel getRegisterAccountViewModel() {
    return mRegisterAccountViewModel;
  }

  @NonNull
  public static PasswordFeildComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordFeildComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil and casts the result, which relies on this layout's
    // generated binding extending this type.
    return (PasswordFeildComponentBinding)DataBindingUtil.inflate(inflater, R.layout.password_feild_component, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PasswordFeildComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordFeildComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Works like the overload above with no parent and attachToRoot false, so the caller must add
    // the returned root view to a hierarchy itself.
    return (PasswordFeildComponentBinding)DataBindingUtil.inflate(inflater, R.layout.password_feild_component, null, false, bindingComponent);
  }

  public static PasswordFeildComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PasswordFeildComponentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view of this layout that is already inflated instead of creating new views.
    return (PasswordFeildComponentBinding)bind(bindingComponent, view, R.layout.password_feild_component);
  }
}
