/*
 * Declares the typed view references for R.layout.activity_help and the static ways to obtain
 * them. The inflate overloads build a new view tree from that layout through DataBindingUtil,
 * while the bind overloads wrap a view that already exists; the overloads without a component
 * argument pass DataBindingUtil's default component. The fields are final and set only by the
 * constructor, which a concrete subclass such as ActivityHelpBindingImpl calls after pulling each
 * view out of the layout.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;

public abstract class ActivityHelpBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout bottomBar;
  @NonNull
  public final android.widget.Button continueButton;
  @NonNull
  public final android.view.View divider;
  /**
   * The layout root: ActivityHelpBindingImpl passes its slot 0 view for this field.
   */
  @NonNull
  public final android.widget.RelativeLayout helpFragment;
  @NonNull
  public final android.widget.ImageView helpIcon;
  @NonNull
  public final android.widget.ListView helpList;
  @NonNull
  public final android.widget.LinearLayout helpNotSupportAlert;
  @NonNull
  public final android.widget.LinearLayout listViewContainer;
  @NonNull
  public final android.widget.TextView soundText;
  @NonNull
  public final android.widget.TextView supportButton;
  @NonNull
  public final android.view.View topDivider;
  @NonNull
  public final android.widget.TextView version;
  @NonNull
  public final android.widget.RelativeLayout versionContainer;
  @NonNull
  public final android.widget.FrameLayout webFragmentContainer;
  @NonNull
  public final android.widget.LinearLayout webLayout1;
  @NonNull
  public final android.webkit.WebView webView1;
  @NonNull
  public final android.widget.ImageView worldChatImage;
  /**
   * Several parameters share a type, so a caller that swaps two of them still compiles and
   * silently binds the wrong view to a field.
   */
  protected ActivityHelpBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.RelativeLayout bottomBar
    , android.widget.Button continueButton
    , android.view.View divider
    , android.widget.RelativeLayout helpFragment
    , android.widget.ImageView helpIcon
    , android.widget.ListView helpList
    , android.widget.LinearLayout helpNotSupportAlert
    , android.widget.LinearLayout listViewContainer
    , android.widget.TextView soundText
    , android.widget.TextView supportButton
    , android.view.View topDivider
    , android.widget.TextView version
    , android.widget.RelativeLayout versionContainer
    , android.widget.FrameLayout webFragmentContainer
    , android.widget.LinearLayout webLayout1
    , android.webkit.WebView webView1
    , android.widget.ImageView worldChatImage
  ) {
    // localFieldCount sizes the base class's tracking of observed fields; ActivityHelpBindingImpl
    // passes 0.
    super(bindingComponent, root_, localFieldCount);
    this.bottomBar = bottomBar;
    this.continueButton = continueButton;
    this.divider = divider;
    this.helpFragment = helpFragment;
    this.helpIcon = helpIcon;
    this.helpList = helpList;
    this.helpNotSupportAlert = helpNotSupportAlert;
    this.listViewContainer = listViewContainer;
    this.soundText = soundText;
    this.supportButton = supportButton;
    this.topDivider = topDivider;
    this.version = version;
    this.versionContainer = versionContainer;
    this.webFragmentContainer = webFragmentContainer;
    this.webLayout1 = webLayout1;
    this.webView1 = webView1;
    this.worldChatImage = worldChatImage;
  }
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, which is marked as possibly null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.activity_help and returns the binding made for it; with
    // attachToRoot true the new view is also added to root.
    return android.databinding.DataBindingUtil.<ActivityHelpBinding>inflate(inflater, R.layout.activity_help, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root belongs to no view group until the
    // caller adds it.
    return android.databinding.DataBindingUtil.<ActivityHelpBinding>inflate(inflater, R.layout.activity_help, null, false, bindingComponent);
  }
  public static ActivityHelpBinding bind(@NonNull android.view.View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityHelpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from R.layout.activity_help; the cast expects the binding
    // found for that layout to be of this class.
    return (ActivityHelpBinding)bind(bindingComponent, view, R.layout.activity_help);
  }
}
