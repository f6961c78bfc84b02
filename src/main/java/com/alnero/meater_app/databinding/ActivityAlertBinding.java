/*
 * Declares typed references to the views of the activity_alert layout and the static ways to
 * obtain them. inflate creates the view tree and its binding together, optionally inside a parent;
 * bind wraps a view tree that already exists. The concrete subclass supplies every view through
 * the protected constructor. All entry points end in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.activity_alert, which selects the layout's matching binding class.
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
 * Binding base for the activity_alert layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class ActivityAlertBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout alertActivityMainView;
  @NonNull
  public final android.widget.RelativeLayout alertCountContainer;
  @NonNull
  public final android.widget.TextView alertCountLabel;
  @NonNull
  public final android.widget.ImageView alertImage;
  @NonNull
  public final android.support.v7.widget.RecyclerView alertRecyclerView;
  @NonNull
  public final android.widget.RelativeLayout alertRecyclerViewContainer;
  @NonNull
  public final android.widget.RelativeLayout bottomBar;
  @NonNull
  public final com.alnero.meater_app.views.MCDevView devIcon;
  @NonNull
  public final android.view.View divider0;
  @NonNull
  public final android.view.View divider1;
  @NonNull
  public final android.view.View divider3;
  @NonNull
  public final android.widget.ImageView helpBtn;
  @NonNull
  public final android.widget.ListView list;
  @NonNull
  public final android.widget.ImageView settingBtn;
  @NonNull
  public final android.view.View topDivider;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments arrive in field order,
   * each stored in its own field.
   */
  protected ActivityAlertBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout alertActivityMainView
      , android.widget.RelativeLayout alertCountContainer
      , android.widget.TextView alertCountLabel
      , android.widget.ImageView alertImage
      , android.support.v7.widget.RecyclerView alertRecyclerView
      , android.widget.RelativeLayout alertRecyclerViewContainer
      , android.widget.RelativeLayout bottomBar
      , com.alnero.meater_app.views.MCDevView devIcon
      , android.view.View divider0
      , android.view.View divider1
      , android.view.View divider3
      , android.widget.ImageView helpBtn
      , android.widget.ListView list
      , android.widget.ImageView settingBtn
      , android.view.View topDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertActivityMainView = alertActivityMainView;
    this.alertCountContainer = alertCountContainer;
    this.alertCountLabel = alertCountLabel;
    this.alertImage = alertImage;
    this.alertRecyclerView = alertRecyclerView;
    this.alertRecyclerViewContainer = alertRecyclerViewContainer;
    this.bottomBar = bottomBar;
    this.devIcon = devIcon;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.helpBtn = helpBtn;
    this.list = list;
    this.settingBtn = settingBtn;
    this.topDivider = topDivider;
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the tree's top view, which the caller must add itself.
    return DataBindingUtil.<ActivityAlertBinding>inflate(inflater, R.layout.activity_alert, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's layout_ attributes from the XML are not applied
    // until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Same as passing a null parent and attachToRoot false.
    return DataBindingUtil.<ActivityAlertBinding>inflate(inflater, R.layout.activity_alert, null, false, component);
  }

  public static ActivityAlertBinding bind(@NonNull View view) {
    // view must be the top view of an activity_alert tree; this overload uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (ActivityAlertBinding)bind(component, view, R.layout.activity_alert);
  }
}
