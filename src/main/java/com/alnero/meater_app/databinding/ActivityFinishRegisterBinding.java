/*
 * Declares typed references to the eleven views of the activity_finish_register layout, among them
 * two VideoViews, a progress bar and several containers, and the static entry points that produce
 * them. inflate builds a new view tree with its binding, either under a parent or standalone; bind
 * attaches a binding to a tree already built from this layout. All paths pass
 * R.layout.activity_finish_register to DataBindingUtil or ViewDataBinding.bind, which return the
 * layout's concrete binding; that subclass passes each view to the protected constructor.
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
 * Binding base for the activity_finish_register layout.
 */
public abstract class ActivityFinishRegisterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.FrameLayout fullscreenContainer;
  @NonNull
  public final android.view.View fullscreenControls;
  /**
   * Distinct from previewVideoView; each VideoView is its own reference.
   */
  @NonNull
  public final android.widget.VideoView fullscreenVideoView;
  @NonNull
  public final android.widget.TextView instructionText;
  @NonNull
  public final android.widget.ProgressBar loadingView;
  @NonNull
  public final android.widget.ImageView playButton;
  @NonNull
  public final android.widget.VideoView previewVideoView;
  @NonNull
  public final android.widget.ImageView thumbnailView;
  @NonNull
  public final android.widget.FrameLayout videoContainer;
  @NonNull
  public final android.view.View videoOverlay;

  /**
   * Argument order follows field order; ActivityFinishRegisterBindingImpl passes bindings[1] to
   * bindings[11] in the same sequence.
   */
  protected ActivityFinishRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout contentLayout
      , android.widget.FrameLayout fullscreenContainer
      , android.view.View fullscreenControls
      , android.widget.VideoView fullscreenVideoView
      , android.widget.TextView instructionText
      , android.widget.ProgressBar loadingView
      , android.widget.ImageView playButton
      , android.widget.VideoView previewVideoView
      , android.widget.ImageView thumbnailView
      , android.widget.FrameLayout videoContainer
      , android.view.View videoOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.fullscreenContainer = fullscreenContainer;
    this.fullscreenControls = fullscreenControls;
    this.fullscreenVideoView = fullscreenVideoView;
    this.instructionText = instructionText;
    this.loadingView = loadingView;
    this.playButton = playButton;
    this.previewVideoView = previewVideoView;
    this.thumbnailView = thumbnailView;
    this.videoContainer = videoContainer;
    this.videoOverlay = videoOverlay;
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the tree to root; false uses root only to make layout parameters for
    // the top view, which the caller must add itself.
    return DataBindingUtil.<ActivityFinishRegisterBinding>inflate(inflater, R.layout.activity_finish_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the top view's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFinishRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityFinishRegisterBinding>inflate(inflater, R.layout.activity_finish_register, null, false, component);
  }

  public static ActivityFinishRegisterBinding bind(@NonNull View view) {
    // view must be the top view of an activity_finish_register tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFinishRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Narrows the base binding returned for this layout id to this type.
    return (ActivityFinishRegisterBinding)bind(component, view, R.layout.activity_finish_register);
  }
}
