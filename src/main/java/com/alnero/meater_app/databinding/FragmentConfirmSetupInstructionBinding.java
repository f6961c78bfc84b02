/*
 * Gives typed access to the seven views of fragment_confirm_setup_instruction. The inflate
 * overloads reach DataBindingUtil with R.layout.fragment_confirm_setup_instruction, and the bind
 * overloads wrap an existing view tree. In both cases the concrete subclass constructor fills the
 * view fields once. No variable is declared, so callers work with the views directly.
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
 * Binding base for the fragment_confirm_setup_instruction layout.
 */
public abstract class FragmentConfirmSetupInstructionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView doNotShowButton;
  /**
   * instructionVideo is a LinearLayout; the other six fields are TextViews.
   */
  @NonNull
  public final android.widget.LinearLayout instructionVideo;
  @NonNull
  public final android.widget.TextView text0;
  @NonNull
  public final android.widget.TextView text1;
  @NonNull
  public final android.widget.TextView text2;
  @NonNull
  public final android.widget.TextView text3;
  @NonNull
  public final android.widget.TextView videoTitle;

  /**
   * The subclass must pass the views in this parameter order; six of them are TextViews, so a
   * swapped pair would still compile but bind the wrong view.
   */
  protected FragmentConfirmSetupInstructionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView doNotShowButton
      , android.widget.LinearLayout instructionVideo
      , android.widget.TextView text0
      , android.widget.TextView text1
      , android.widget.TextView text2
      , android.widget.TextView text3
      , android.widget.TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doNotShowButton = doNotShowButton;
    this.instructionVideo = instructionVideo;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static FragmentConfirmSetupInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the rest to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmSetupInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the view is not added to root, yet root still supplies its layout
    // params.
    return DataBindingUtil.<FragmentConfirmSetupInstructionBinding>inflate(inflater, R.layout.fragment_confirm_setup_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmSetupInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConfirmSetupInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null root and false mean the view is returned detached and without parent layout params.
    return DataBindingUtil.<FragmentConfirmSetupInstructionBinding>inflate(inflater, R.layout.fragment_confirm_setup_instruction, null, false, component);
  }

  public static FragmentConfirmSetupInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentConfirmSetupInstructionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on view being the root of a fragment_confirm_setup_instruction tree.
    return (FragmentConfirmSetupInstructionBinding)bind(component, view, R.layout.fragment_confirm_setup_instruction);
  }
}
