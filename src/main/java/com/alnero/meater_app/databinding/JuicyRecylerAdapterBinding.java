/*
 * Declares the typed binding for the juicy_recyler_adapter layout, exposing its ThumbnailView and
 * holding one bindable VideoObject; the concrete subclass supplies setJuicyCookVideo and pushes
 * that object's values into the view. Callers get an instance from the inflate overloads, which
 * build a new view tree, or from bind, which wraps an existing root; each path ends in the data
 * binding library with R.layout.juicy_recyler_adapter and casts the result.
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

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.VideoObject;
import com.alnero.meater_app.views.ThumbnailView;

public abstract class JuicyRecylerAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ThumbnailView thumbnailView;

  /**
   * Written only through the subclass setter, so it stays null until set, and getJuicyCookVideo
   * returns it as is, null included.
   */
  @Bindable
  protected VideoObject mJuicyCookVideo;

  protected JuicyRecylerAdapterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ThumbnailView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
  }

  public abstract void setJuicyCookVideo(@Nullable VideoObject juicyCookVideo);

  @Nullable
  public VideoObject getJuicyCookVideo() {
    return mJuicyCookVideo;
  }

  @NonNull
  public static JuicyRecylerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component the default from DataBindingUtil is used, which is null unless
    // one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JuicyRecylerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because this layout id maps to a subclass of this type; with a non-null
    // root and attachToRoot false, root only supplies layout parameters.
    return (JuicyRecylerAdapterBinding)DataBindingUtil.inflate(inflater, R.layout.juicy_recyler_adapter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static JuicyRecylerAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JuicyRecylerAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (JuicyRecylerAdapterBinding)DataBindingUtil.inflate(inflater, R.layout.juicy_recyler_adapter, null, false, bindingComponent);
  }

  public static JuicyRecylerAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JuicyRecylerAdapterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (JuicyRecylerAdapterBinding)bind(bindingComponent, view, R.layout.juicy_recyler_adapter);
  }
}
