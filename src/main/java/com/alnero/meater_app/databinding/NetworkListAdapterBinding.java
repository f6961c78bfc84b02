/*
 * Declares the abstract binding for the network_list_adapter layout, holding final references to a
 * text view, two image views and a RelativeLayout. The protected constructor takes those views
 * from a subclass and stores each one once. The static inflate and bind overloads create or attach
 * the layout through DataBindingUtil. They fill in the default component, or a null and unattached
 * parent, when the caller gives none.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;

public abstract class NetworkListAdapterBinding extends ViewDataBinding {
    @NonNull
    public final TextView connectionName;
    @NonNull
    public final ImageView padLockImage;
    /**
     * A view inside the binding, set by the subclass; it is not necessarily the same object as the
     * root passed to the base constructor.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView wifiImage;
    /**
     * localFieldCount comes from the subclass and sets how many observable fields the base class
     * tracks for this layout.
     */
    protected NetworkListAdapterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView connectionName
        , ImageView padLockImage
        , RelativeLayout rootView
        , ImageView wifiImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.connectionName = connectionName;
        this.padLockImage = padLockImage;
        this.rootView = rootView;
        this.wifiImage = wifiImage;
    }

    @NonNull
    public static NetworkListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetworkListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the binding is returned
        // either way.
        return DataBindingUtil.<NetworkListAdapterBinding>inflate(inflater, R.layout.network_list_adapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NetworkListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetworkListAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must place the returned binding's root view in a
        // container.
        return DataBindingUtil.<NetworkListAdapterBinding>inflate(inflater, R.layout.network_list_adapter, null, false, bindingComponent);
    }
    public static NetworkListAdapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NetworkListAdapterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to an existing view of this layout instead of inflating one, and casts the
        // result to this class.
        return (NetworkListAdapterBinding)bind(bindingComponent, view, R.layout.network_list_adapter);
    }

}
