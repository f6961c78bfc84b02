/*
 * Declares the binding for view_temperature_indicator: it keeps the back circle view, the label
 * and the temperature text, and holds a TemperatureIndicatorModel in mModel. setModel is left to a
 * subclass, and getModel returns whatever mModel holds, so it is null until a subclass stores a
 * model. A binding is obtained through the inflate and bind overloads. When no
 * DataBindingComponent is given, they use DataBindingUtil's default one and pass the fixed layout
 * id on.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.alnero.meater_app.viewmodel.TemperatureIndicatorModel;
import com.alnero.meater_app.views.LetterSpacingTextView;

public abstract class ViewTemperatureIndicatorBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final View temperatureBackCircle;
    @NonNull
    public final AppCompatTextView temperatureLabel;
    @NonNull
    public final LetterSpacingTextView textTemperature;
    @Bindable
    protected TemperatureIndicatorModel mModel;

    protected ViewTemperatureIndicatorBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View temperatureBackCircle
        , AppCompatTextView temperatureLabel
        , LetterSpacingTextView textTemperature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.temperatureBackCircle = temperatureBackCircle;
        this.temperatureLabel = temperatureLabel;
        this.textTemperature = textTemperature;
    }
    /**
     * The parameter may be null; the subclass decides how the model reaches the three views.
     */
    public abstract void setModel(@Nullable com.alnero.meater_app.viewmodel.TemperatureIndicatorModel model);

    /**
     * Returns null until setModel has stored a model.
     */
    @Nullable
    public com.alnero.meater_app.viewmodel.TemperatureIndicatorModel getModel() {
        return mModel;
    }

    @NonNull
    public static ViewTemperatureIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed, while root and attachToRoot follow LayoutInflater rules: a null root
     * gives no parent layout parameters.
     */
    @NonNull
    public static ViewTemperatureIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewTemperatureIndicatorBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_temperature_indicator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewTemperatureIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewTemperatureIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewTemperatureIndicatorBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_temperature_indicator, null, false, bindingComponent);
    }
    public static ViewTemperatureIndicatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from view_temperature_indicator.
     */
    public static ViewTemperatureIndicatorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewTemperatureIndicatorBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.view_temperature_indicator);
    }
}
