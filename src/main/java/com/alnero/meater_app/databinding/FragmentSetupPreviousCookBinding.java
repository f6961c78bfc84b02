/*
 * Declares the typed view handles for the fragment_setup_previous_cook layout and the static entry
 * points that produce them. Every inflate overload ends in DataBindingUtil.inflate with this
 * layout's id, and the default DataBindingComponent is used when none is given. The bind overloads
 * wrap a view that is already inflated. The generated subclass takes the views from the mapped
 * view tree and passes them to the protected constructor, which stores each one once in a public
 * final field, so callers read views straight off the binding instead of calling findViewById.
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
 * Binding base for the fragment_setup_previous_cook layout: one field per view the binding holds, set once in the constructor.
 */
public abstract class FragmentSetupPreviousCookBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout alertHeaderView;
  @NonNull
  public final android.widget.RelativeLayout alertLayout;
  @NonNull
  public final android.widget.ListView alertList;
  @NonNull
  public final android.widget.LinearLayout alertListContainer;
  @NonNull
  public final android.widget.ImageView alertPlusIcon;
  @NonNull
  public final android.support.v7.widget.RecyclerView alertRecyclerView;
  @NonNull
  public final android.widget.TextView alertTextCount;
  @NonNull
  public final android.widget.ImageView bellImage;
  @NonNull
  public final com.alnero.meater_app.views.TextWatchEditText cookNameField;
  @NonNull
  public final android.widget.TextView detailText;
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.LinearLayout heading;
  @NonNull
  public final android.widget.RelativeLayout mainView;
  @NonNull
  public final android.widget.ImageView pickerWarningImage;
  @NonNull
  public final android.widget.TextView pickerWarningText;
  @NonNull
  public final com.alnero.meater_app.views.RoundedLayout roundedLayout;
  @NonNull
  public final com.alnero.meater_app.views.MEATERScalesView tempPicker;
  @NonNull
  public final android.widget.ImageView titleImage;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields. The
   * view arguments must arrive in this exact order, because each is assigned to the field at the
   * same position with nothing checked beyond the parameter type.
   */
  protected FragmentSetupPreviousCookBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout alertHeaderView
      , android.widget.RelativeLayout alertLayout
      , android.widget.ListView alertList
      , android.widget.LinearLayout alertListContainer
      , android.widget.ImageView alertPlusIcon
      , android.support.v7.widget.RecyclerView alertRecyclerView
      , android.widget.TextView alertTextCount
      , android.widget.ImageView bellImage
      , com.alnero.meater_app.views.TextWatchEditText cookNameField
      , android.widget.TextView detailText
      , android.view.View divider
      , android.widget.LinearLayout heading
      , android.widget.RelativeLayout mainView
      , android.widget.ImageView pickerWarningImage
      , android.widget.TextView pickerWarningText
      , com.alnero.meater_app.views.RoundedLayout roundedLayout
      , com.alnero.meater_app.views.MEATERScalesView tempPicker
      , android.widget.ImageView titleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertHeaderView = alertHeaderView;
    this.alertLayout = alertLayout;
    this.alertList = alertList;
    this.alertListContainer = alertListContainer;
    this.alertPlusIcon = alertPlusIcon;
    this.alertRecyclerView = alertRecyclerView;
    this.alertTextCount = alertTextCount;
    this.bellImage = bellImage;
    this.cookNameField = cookNameField;
    this.detailText = detailText;
    this.divider = divider;
    this.heading = heading;
    this.mainView = mainView;
    this.pickerWarningImage = pickerWarningImage;
    this.pickerWarningText = pickerWarningText;
    this.roundedLayout = roundedLayout;
    this.tempPicker = tempPicker;
    this.titleImage = titleImage;
  }

  @NonNull
  public static FragmentSetupPreviousCookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupPreviousCookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Per LayoutInflater, with attachToRoot false, root only supplies layout parameters and the
    // inflated view is not added to it. With true, it is added and root is returned from the
    // inflation.
    return DataBindingUtil.<FragmentSetupPreviousCookBinding>inflate(inflater, R.layout.fragment_setup_previous_cook, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupPreviousCookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSetupPreviousCookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false. The inflated root therefore has no parent and
    // no layout parameters from one, and the caller must add getRoot() to a container itself.
    return DataBindingUtil.<FragmentSetupPreviousCookBinding>inflate(inflater, R.layout.fragment_setup_previous_cook, null, false, component);
  }

  public static FragmentSetupPreviousCookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSetupPreviousCookBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The returned binding is cast to this class, so the layout id passed here must stay
    // fragment_setup_previous_cook, the same one used by the inflate overloads.
    return (FragmentSetupPreviousCookBinding)bind(component, view, R.layout.fragment_setup_previous_cook);
  }
}
