/*
 * Declares the binding for the container row layout: references to its seven views, the bindable
 * DeviceHeaderModel, and static helpers that either inflate item_meater_with_container or attach
 * to a view already inflated from it. ItemMeaterWithContainerBindingImpl supplies
 * setProbeParentDevice and the step that writes the model into the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.DeviceHeaderModel;
import com.alnero.meater_app.views.ContainerCloudConnectionImage;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class ItemMeaterWithContainerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout baseLayoutContainer;
    @NonNull
    public final ImageView batteryImage;
    @NonNull
    public final ContainerCloudConnectionImage cloudImage;
    @NonNull
    public final ImageView firmWareUpdate;
    @NonNull
    public final TextView notConnectedTextView;
    @NonNull
    public final SwipeLayout swipe;
    @NonNull
    public final ImageView wifiImage;

    /**
     * Holds the model set through setProbeParentDevice; it is null until that call and may be set
     * back to null.
     */
    @Bindable
    protected DeviceHeaderModel mProbeParentDevice;

    /**
     * localFieldCount tells the base class how many observables the subclass will register; the
     * view references are final and fixed for the binding's life.
     */
    protected ItemMeaterWithContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout baseLayoutContainer, ImageView batteryImage, ContainerCloudConnectionImage cloudImage, ImageView firmWareUpdate, TextView notConnectedTextView, SwipeLayout swipe, ImageView wifiImage) {
        super(bindingComponent, root, localFieldCount);
        this.baseLayoutContainer = baseLayoutContainer;
        this.batteryImage = batteryImage;
        this.cloudImage = cloudImage;
        this.firmWareUpdate = firmWareUpdate;
        this.notConnectedTextView = notConnectedTextView;
        this.swipe = swipe;
        this.wifiImage = wifiImage;
    }

    /**
     * The implementation stores the model, observes it and schedules a rebind.
     */
    public abstract void setProbeParentDevice(@Nullable DeviceHeaderModel probeParentDevice);

    @Nullable
    public DeviceHeaderModel getProbeParentDevice() {
        return mProbeParentDevice;
    }

    @NonNull
    public static ItemMeaterWithContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default component, which may be null when none was set.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMeaterWithContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout and creates its binding; with attachToParent false,
        // the caller adds the root view to parent.
        return DataBindingUtil.<ItemMeaterWithContainerBinding>inflate(inflater, com.alnero.meater_app.R.layout.item_meater_with_container, parent, attachToParent, component);
    }

    @NonNull
    public static ItemMeaterWithContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMeaterWithContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and does not attach, so the caller places the root view itself.
        return DataBindingUtil.<ItemMeaterWithContainerBinding>inflate(inflater, com.alnero.meater_app.R.layout.item_meater_with_container, null, false, component);
    }

    public static ItemMeaterWithContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMeaterWithContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // ViewDataBinding.bind returns its result as ViewDataBinding, so it is cast to this
        // layout's type.
        return (ItemMeaterWithContainerBinding) bind(component, view, com.alnero.meater_app.R.layout.item_meater_with_container);
    }
}
