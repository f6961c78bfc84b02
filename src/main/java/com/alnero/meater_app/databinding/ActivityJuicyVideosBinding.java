/*
 * Holds typed, non-null references to five views of R.layout.activity_juicy_videos and the static
 * ways to obtain them. inflate builds a new view tree through DataBindingUtil, and bind wraps a
 * view that already exists; the overloads without a component use DataBindingUtil's default one.
 * The fields are final and assigned only by the constructor, which a concrete subclass calls.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;

public abstract class ActivityJuicyVideosBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout listLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView1;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView titleText1;
  /**
   * Three parameters are TextView or similar types in a fixed order, so a subclass that swaps
   * titleText and titleText1 still compiles but binds them the wrong way round.
   */
  protected ActivityJuicyVideosBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
    , android.widget.LinearLayout listLayout
    , android.support.v7.widget.RecyclerView recyclerView1
    , android.widget.ScrollView scrollView
    , android.widget.TextView titleText
    , android.widget.TextView titleText1
  ) {
    // localFieldCount sizes the base class's tracking of observed fields.
    super(bindingComponent, root_, localFieldCount);
    this.listLayout = listLayout;
    this.recyclerView1 = recyclerView1;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.titleText1 = titleText1;
  }
  @NonNull
  public static ActivityJuicyVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityJuicyVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is also added to root.
    return android.databinding.DataBindingUtil.<ActivityJuicyVideosBinding>inflate(inflater, R.layout.activity_juicy_videos, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityJuicyVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityJuicyVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // No parent and false, so the new root is unattached until the caller adds it.
    return android.databinding.DataBindingUtil.<ActivityJuicyVideosBinding>inflate(inflater, R.layout.activity_juicy_videos, null, false, bindingComponent);
  }
  public static ActivityJuicyVideosBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityJuicyVideosBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Expects a view inflated from R.layout.activity_juicy_videos; the cast relies on the binding
    // found for that layout being of this class.
    return (ActivityJuicyVideosBinding)bind(bindingComponent, view, R.layout.activity_juicy_videos);
  }
}
