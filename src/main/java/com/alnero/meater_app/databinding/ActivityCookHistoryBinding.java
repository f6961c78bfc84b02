/*
 * Gives typed access to the cook-history layout's views and static factories that produce its
 * binding. The inflate overloads fill in defaults and then call DataBindingUtil.inflate with
 * R.layout.activity_cook_history. The bind overloads fill in the default component and bind a view
 * that already exists. The constructor stores the views it is given in final fields, so callers
 * reach them directly.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MCDevView;

public abstract class ActivityCookHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final MCDevView devIcon;

  /**
   * Both frame layouts, fragmentView and probeCleanFragmentView, are exposed as plain
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout fragmentView;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final RelativeLayout helpContainer;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final FrameLayout probeCleanFragmentView;

  /**
   * The subclass fills this field from slot 0, the layout's top RelativeLayout, so it is the same
   * view as the binding's root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final View topDivider;

  /**
   * Typed as a plain View, so code that needs text methods must cast it.
   */
  @NonNull
  public final View txtHelp;

  /**
   * The views must arrive in this exact order. Several share a type, such as bottomBar,
   * helpContainer and rootView, so a swap would still compile but wire the wrong widgets.
   */
  protected ActivityCookHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomBar, MCDevView devIcon,
      FrameLayout fragmentView, ImageView helpBtn, RelativeLayout helpContainer, ImageView imgHelp,
      FrameLayout probeCleanFragmentView, RelativeLayout rootView, ImageView settingBtn,
      View topDivider, View txtHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.devIcon = devIcon;
    this.fragmentView = fragmentView;
    this.helpBtn = helpBtn;
    this.helpContainer = helpContainer;
    this.imgHelp = imgHelp;
    this.probeCleanFragmentView = probeCleanFragmentView;
    this.rootView = rootView;
    this.settingBtn = settingBtn;
    this.topDivider = topDivider;
    this.txtHelp = txtHelp;
  }

  @NonNull
  public static ActivityCookHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityCookHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cook_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCookHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCookHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityCookHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.activity_cook_history, null, false, component);
  }

  public static ActivityCookHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCookHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds an already-inflated view of this layout through the inherited ViewDataBinding.bind.
    return (ActivityCookHistoryBinding)bind(component, view, R.layout.activity_cook_history);
  }
}
