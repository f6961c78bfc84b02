/*
 * Gives typed access to the views of the block_images_animation layout, and supplies static
 * factories that inflate that layout or bind to a view already inflated from it. The overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent() and forward to the
 * overload that takes one, which calls DataBindingUtil with R.layout.block_images_animation. The
 * protected constructor only stores the views a subclass has located. No binding variables are
 * declared, so callers work only with the view fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;

/**
 * Abstract; instances come from inflate or bind, which return the binding registered for
 * block_images_animation.
 */
public abstract class  BlockImagesAnimationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView header;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final ImageView panel;

    @NonNull
    public final ImageView penalLight;

    @NonNull
    public final ImageView progress1;

    @NonNull
    public final ImageView progress2;

    @NonNull
    public final ImageView progress3;

    @NonNull
    public final ImageView progress4;

    @NonNull
    public final ImageView selectMode;

    @NonNull
    public final ImageView selectModeChoice;

    @NonNull
    public final ImageView startUp;

    @NonNull
    public final TextView text1;

    @NonNull
    public final LinearLayout viewsContainer;

    /**
     * Assigns each located view to its final field, so the references cannot change after
     * construction. localFieldCount is passed on for ViewDataBinding's observer tracking.
     */
    protected BlockImagesAnimationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView header, TextView headingText, ImageView panel, ImageView penalLight, ImageView progress1, ImageView progress2, ImageView progress3, ImageView progress4, ImageView selectMode, ImageView selectModeChoice, ImageView startUp, TextView text1, LinearLayout viewsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.headingText = headingText;
        this.panel = panel;
        this.penalLight = penalLight;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        this.selectMode = selectMode;
        this.selectModeChoice = selectModeChoice;
        this.startUp = startUp;
        this.text1 = text1;
        this.viewsContainer = viewsContainer;
    }

    @NonNull
    public static BlockImagesAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockImagesAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned view itself.
        return DataBindingUtil.<BlockImagesAnimationBinding>inflate(inflater, R.layout.block_images_animation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockImagesAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockImagesAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, leaving placement and layout parameters
        // to the caller.
        return DataBindingUtil.<BlockImagesAnimationBinding>inflate(inflater, R.layout.block_images_animation, null, false, bindingComponent);
    }

    public static BlockImagesAnimationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BlockImagesAnimationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the binding registered for block_images_animation is this
        // type.
        return (BlockImagesAnimationBinding)bind(bindingComponent, view, R.layout.block_images_animation);
    }
}
