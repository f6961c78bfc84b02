/*
 * Declares typed references to the views of the meater_account_activity layout and the static
 * entry points that inflate that layout or bind an existing view to it. Each inflate and bind
 * overload without a DataBindingComponent forwards to its counterpart using DataBindingUtil's
 * default component. Those counterparts call DataBindingUtil or ViewDataBinding with the layout id
 * and cast the result to this type. A subclass locates the views and hands them to the protected
 * constructor, which stores each once in a final field. Unlike the model-backed bindings, this one
 * declares no variable.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.AlertView;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

/**
 * Abstract, so callers get an instance through inflate or bind rather than by constructing it.
 */
public abstract class MeaterAccountActivityBinding extends ViewDataBinding {
    @NonNull
    public final AlertView alertView;
    @NonNull
    public final RelativeLayout baseLayoutContainer;
    @NonNull
    public final View bottomBarEmptyView;
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final RelativeLayout bottomContainerA;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView continueTextView;
    @NonNull
    public final TextView continueTextViewA;
    @NonNull
    public final RelativeLayout emailContainer;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    public final ProgressBar mProgressBar;
    @NonNull
    public final FrameLayout pagerContainer;
    @NonNull
    public final AppCompatTextView signInRegistrationText2;
    @NonNull
    public final TextView singInToCloudBtn;
    @NonNull
    public final TextView singInToCloudBtnA;
    @NonNull
    public final AppCompatTextView submitLabel;
    @NonNull
    public final View topDivider;
    @NonNull
    public final LoopingViewPager viewpager;
    /**
     * _localFieldCount is the number of observable fields the subclass watches; it goes to
     * ViewDataBinding unchanged.
     */
    protected MeaterAccountActivityBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, AlertView alertView, RelativeLayout baseLayoutContainer,
            View bottomBarEmptyView, RelativeLayout bottomContainer, RelativeLayout bottomContainerA,
            View bottomDivider, TextView continueTextView, TextView continueTextViewA,
            RelativeLayout emailContainer, EditText emailField, PageIndicatorView indicator,
            ProgressBar mProgressBar, FrameLayout pagerContainer,
            AppCompatTextView signInRegistrationText2, TextView singInToCloudBtn,
            TextView singInToCloudBtnA, AppCompatTextView submitLabel, View topDivider,
            LoopingViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is assigned only here and is final, so code holding this binding sees the
        // same views for the binding's lifetime.
        this.alertView = alertView;
        this.baseLayoutContainer = baseLayoutContainer;
        this.bottomBarEmptyView = bottomBarEmptyView;
        this.bottomContainer = bottomContainer;
        this.bottomContainerA = bottomContainerA;
        this.bottomDivider = bottomDivider;
        this.continueTextView = continueTextView;
        this.continueTextViewA = continueTextViewA;
        this.emailContainer = emailContainer;
        this.emailField = emailField;
        this.indicator = indicator;
        this.mProgressBar = mProgressBar;
        this.pagerContainer = pagerContainer;
        this.signInRegistrationText2 = signInRegistrationText2;
        this.singInToCloudBtn = singInToCloudBtn;
        this.singInToCloudBtnA = singInToCloudBtnA;
        this.submitLabel = submitLabel;
        this.topDivider = topDivider;
        this.viewpager = viewpager;
    }
    @NonNull
    public static MeaterAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for this layout id, and the cast narrows its result to
        // this type.
        return (MeaterAccountActivityBinding)DataBindingUtil.<MeaterAccountActivityBinding>inflate(inflater, R.layout.meater_account_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeaterAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the tree detached, and LayoutInflater
        // creates no layout parameters for its root.
        return (MeaterAccountActivityBinding)DataBindingUtil.<MeaterAccountActivityBinding>inflate(inflater, R.layout.meater_account_activity, null, false, bindingComponent);
    }
    public static MeaterAccountActivityBinding bind(@NonNull View view) {
        // Uses the default component, as the overloads that take no component do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MeaterAccountActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes the view and layout id to ViewDataBinding's static bind and casts the result.
        return (MeaterAccountActivityBinding)bind(bindingComponent, view, R.layout.meater_account_activity);
    }
}
