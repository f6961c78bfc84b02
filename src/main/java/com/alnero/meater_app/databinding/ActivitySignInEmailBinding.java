/*
 * Declares the typed handle for the activity_sign_in_email layout: thirteen public final fields
 * give direct access to the screen's views, and static factories create or attach a binding. The
 * inflate overloads all end in DataBindingUtil.inflate with that layout ID, filling in the default
 * binding component and, where no parent is given, a null parent with no attach. The bind
 * overloads wrap an existing view through ViewDataBinding.bind. Subclasses supply the views
 * through the protected constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.views.AlertView;
import com.alnero.meater_app.views.MCDevView;

public abstract class ActivitySignInEmailBinding extends ViewDataBinding {
    @NonNull
    public final AlertView alertView;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final MCDevView devIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout emailContainer;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final AppCompatTextView emailLabel;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView firstTextView2;
    @NonNull
    public final ImageView helpBtn;
    @NonNull
    public final ProgressBar mProgressBar;
    @NonNull
    public final LinearLayout registerSecondTextView;
    @NonNull
    public final TextView screenHeading;

    /**
     * Each view argument is stored once in its final field, so the order of parameters here is the
     * order a subclass must pass its views in; the local field count goes to ViewDataBinding
     * unchanged.
     */
    protected ActivitySignInEmailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AlertView alertView
        , RelativeLayout bottomBar
        , MCDevView devIcon
        , View divider
        , LinearLayout emailContainer
        , EditText emailField
        , AppCompatTextView emailLabel
        , TextView firstTextView
        , TextView firstTextView2
        , ImageView helpBtn
        , ProgressBar mProgressBar
        , LinearLayout registerSecondTextView
        , TextView screenHeading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertView = alertView;
        this.bottomBar = bottomBar;
        this.devIcon = devIcon;
        this.divider = divider;
        this.emailContainer = emailContainer;
        this.emailField = emailField;
        this.emailLabel = emailLabel;
        this.firstTextView = firstTextView;
        this.firstTextView2 = firstTextView2;
        this.helpBtn = helpBtn;
        this.mProgressBar = mProgressBar;
        this.registerSecondTextView = registerSecondTextView;
        this.screenHeading = screenHeading;
    }

    @NonNull
    public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout ID producing an ActivitySignInEmailBinding; with
        // attachToRoot false, root only supplies layout parameters.
        return (ActivitySignInEmailBinding)DataBindingUtil.inflate(inflater, com.alnero.meater_app.R.layout.activity_sign_in_email, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return (ActivitySignInEmailBinding)DataBindingUtil.<ActivitySignInEmailBinding>inflate(inflater, com.alnero.meater_app.R.layout.activity_sign_in_email, null, false, bindingComponent);
    }

    public static ActivitySignInEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySignInEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must have been inflated from activity_sign_in_email for the result to be this
        // binding type.
        return (ActivitySignInEmailBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.activity_sign_in_email);
    }
}
