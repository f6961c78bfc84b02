/*
 * Gives typed, named access to the views of the fragment_meater_details layout and holds the
 * DetailFragmentModel those views display. The static inflate overloads build the view tree
 * through DataBindingUtil, and the bind overloads attach to a tree that already exists; each casts
 * the library's result to this type. After a model is handed to setDetailFragmentModel, the
 * subclass FragmentMeaterDetailsBindingImpl reads it and writes its values into some of these
 * views. Callers keep one binding per inflated view and reach views through its public fields
 * instead of looking them up by id.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;
import com.alnero.meater_app.views.FontFitTextView;
import com.alnero.meater_app.views.MEATERDialView;
import com.alnero.meater_app.views.MaskLayerView;
import com.alnero.meater_app.views.TemperatureIndicatorView;
import com.alnero.meater_app.views.ToolTipView;

/**
 * Abstract so that the subclass supplies setDetailFragmentModel and the binding pass; this type
 * keeps only the view references, the model field and the factory methods.
 */
public abstract class FragmentMeaterDetailsBinding extends ViewDataBinding {
  	/**
  	 * Every view field is final and assigned once in the constructor, so a binding never switches
  	 * to another view for its whole life.
  	 */
  	@NonNull
	public final FontFitTextView adjustCookTemp;
  	@NonNull
	public final TextView alertCounter;
  	@NonNull
	public final ImageView alertImage;
  	@NonNull
	public final ImageView alertImage1;
  	@NonNull
	public final TextView alertText1;
  	@NonNull
	public final TextView alertText2;
  	@NonNull
	public final TextView alertText3;
  	@NonNull
	public final TextView alertText4;
  	@NonNull
	public final TextView alertText6;
  	@NonNull
	public final TextView alertText7;
  	@NonNull
	public final TextView alertText8;
  	@NonNull
	public final TextView alertText9;
  	@NonNull
	public final ImageView bleImage;
  	@NonNull
	public final View circleAnimation;
  	@NonNull
	public final ImageView cloudImage;
  	@NonNull
	public final LinearLayout connectionLostAlert;
  	@NonNull
	public final TextView connectionStatusInfo1;
  	@NonNull
	public final TextView connectionStatusInfo2;
  	@NonNull
	public final TextView connectionStatusInfo3;
  	@NonNull
	public final FontFitTextView cookNameLabel;
  	@NonNull
	public final RelativeLayout dialContainer;
  	@NonNull
	public final ImageView fabAddAlarm;
  	@NonNull
	public final View fabBtn;
  	@NonNull
	public final FrameLayout fabButtonContainer;
  	/**
  	 * This layer and progressArcLayer and rippleLayer come from view stubs, so the real view
  	 * exists only once the stub is inflated; callers must go through the proxy rather than expect
  	 * a view here.
  	 */
  	@NonNull
	public final ViewStubProxy fireLayerView;
  	@NonNull
	public final TemperatureIndicatorView indicatorAmbient;
  	@NonNull
	public final TemperatureIndicatorView indicatorInternal;
  	@NonNull
	public final TemperatureIndicatorView indicatorTarget;
  	@NonNull
	public final LinearLayout indicatorsLayout;
  	@NonNull
	public final RelativeLayout longDisconnectionAlert;
  	@NonNull
	public final MaskLayerView maskLayerView;
  	@NonNull
	public final ImageView meaterPlusConnectionAlertImage;
  	@NonNull
	public final LinearLayout meaterPlusConnectionLostAlert;
  	@NonNull
	public final TextView meaterPlusConnectionLostText;
  	@NonNull
	public final TextView meaterPlusConnectionLostText1;
  	@NonNull
	public final ImageView meaterPlusDisconnectedImage;
  	@NonNull
	public final MEATERDialView meaterView;
  	@NonNull
	public final ImageView nCImage0;
  	@NonNull
	public final TextView nCText4;
  	@NonNull
	public final TextView nCText5;
  	@NonNull
	public final ImageView plusIcon;
  	@NonNull
	public final ViewStubProxy progressArcLayer;
  	@NonNull
	public final Guideline rGuide1;
  	@NonNull
	public final Guideline rGuide2;
  	@NonNull
	public final Guideline rGuide3;
  	@NonNull
	public final Guideline rGuide4;
  	@NonNull
	public final ViewStubProxy rippleLayer;
  	@NonNull
	public final ToolTipView toolTipView;
  	@NonNull
	public final ImageView wifiImage;
  	@Bindable
  	protected DetailFragmentModel mDetailFragmentModel;

  /**
   * Views arrive in exactly the order of the field list and are assigned by position, so adding or
   * moving a field means changing this signature and the subclass's call together;
   * _localFieldCount is how many observable objects the subclass tracks.
   */
  protected FragmentMeaterDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FontFitTextView adjustCookTemp, TextView alertCounter, ImageView alertImage, ImageView alertImage1,
      TextView alertText1, TextView alertText2, TextView alertText3, TextView alertText4, TextView alertText6,
      TextView alertText7, TextView alertText8, TextView alertText9, ImageView bleImage, View circleAnimation,
      ImageView cloudImage, LinearLayout connectionLostAlert, TextView connectionStatusInfo1,
      TextView connectionStatusInfo2, TextView connectionStatusInfo3, FontFitTextView cookNameLabel,
      RelativeLayout dialContainer, ImageView fabAddAlarm, View fabBtn, FrameLayout fabButtonContainer,
      ViewStubProxy fireLayerView, TemperatureIndicatorView indicatorAmbient, 
      TemperatureIndicatorView indicatorInternal, TemperatureIndicatorView indicatorTarget,
      LinearLayout indicatorsLayout, RelativeLayout longDisconnectionAlert, MaskLayerView maskLayerView,
      ImageView meaterPlusConnectionAlertImage, LinearLayout meaterPlusConnectionLostAlert,
      TextView meaterPlusConnectionLostText, TextView meaterPlusConnectionLostText1,
      ImageView meaterPlusDisconnectedImage, MEATERDialView meaterView, ImageView nCImage0, TextView nCText4,
      TextView nCText5, ImageView plusIcon, ViewStubProxy progressArcLayer, Guideline rGuide1, Guideline rGuide2,
      Guideline rGuide3, Guideline rGuide4, ViewStubProxy rippleLayer, ToolTipView toolTipView,
      ImageView wifiImage) {
    // The base class must be set up before any field is used, since it holds the component and
    // root and prepares change tracking for _localFieldCount observed objects.
    super(_bindingComponent, _root, _localFieldCount);
        this.adjustCookTemp = adjustCookTemp;
        this.alertCounter = alertCounter;
        this.alertImage = alertImage;
        this.alertImage1 = alertImage1;
        this.alertText1 = alertText1;
        this.alertText2 = alertText2;
        this.alertText3 = alertText3;
        this.alertText4 = alertText4;
        this.alertText6 = alertText6;
        this.alertText7 = alertText7;
        this.alertText8 = alertText8;
        this.alertText9 = alertText9;
        this.bleImage = bleImage;
        this.circleAnimation = circleAnimation;
        this.cloudImage = cloudImage;
        this.connectionLostAlert = connectionLostAlert;
        this.connectionStatusInfo1 = connectionStatusInfo1;
        this.connectionStatusInfo2 = connectionStatusInfo2;
        this.connectionStatusInfo3 = connectionStatusInfo3;
        this.cookNameLabel = cookNameLabel;
        this.dialContainer = dialContainer;
        this.fabAddAlarm = fabAddAlarm;
        this.fabBtn = fabBtn;
        this.fabButtonContainer = fabButtonContainer;
        this.fireLayerView = fireLayerView;
        this.indicatorAmbient = indicatorAmbient;
        this.indicatorInternal = indicatorInternal;
        this.indicatorTarget = indicatorTarget;
        this.indicatorsLayout = indicatorsLayout;
        this.longDisconnectionAlert = longDisconnectionAlert;
        this.maskLayerView = maskLayerView;
        this.meaterPlusConnectionAlertImage = meaterPlusConnectionAlertImage;
        this.meaterPlusConnectionLostAlert = meaterPlusConnectionLostAlert;
        this.meaterPlusConnectionLostText = meaterPlusConnectionLostText;
        this.meaterPlusConnectionLostText1 = meaterPlusConnectionLostText1;
        this.meaterPlusDisconnectedImage = meaterPlusDisconnectedImage;
        this.meaterView = meaterView;
        this.nCImage0 = nCImage0;
        this.nCText4 = nCText4;
        this.nCText5 = nCText5;
        this.plusIcon = plusIcon;
        this.progressArcLayer = progressArcLayer;
        this.rGuide1 = rGuide1;
        this.rGuide2 = rGuide2;
        this.rGuide3 = rGuide3;
        this.rGuide4 = rGuide4;
        this.rippleLayer = rippleLayer;
        this.toolTipView = toolTipView;
        this.wifiImage = wifiImage;
  }

  /**
   * The shown implementation registers for the model's property changes, stores it and schedules a
   * rebind; passing null leaves the views showing default values on the next pass.
   */
  public abstract void setDetailFragmentModel(@Nullable DetailFragmentModel DetailFragmentModel);

  /**
   * Returns the model last passed to setDetailFragmentModel, or null if none has been set yet.
   */
  @Nullable
  public DetailFragmentModel getDetailFragmentModel() {
    return mDetailFragmentModel;
  }

  @NonNull
  public static FragmentMeaterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMeaterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates fragment_meater_details under root; with attachToRoot false, root only supplies
    // layout parameters and the caller attaches the view, which is the usual form inside a
    // fragment.
    return (FragmentMeaterDetailsBinding)DataBindingUtil.<FragmentMeaterDetailsBinding>inflate(inflater, R.layout.fragment_meater_details, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMeaterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as above, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMeaterDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false means the inflated root gets no layout parameters from
    // a parent and is attached nowhere until the caller adds it.
    return (FragmentMeaterDetailsBinding)DataBindingUtil.<FragmentMeaterDetailsBinding>inflate(inflater, R.layout.fragment_meater_details, null, false, bindingComponent);
  }
  /**
   * For a view tree that was already inflated from fragment_meater_details, using the default
   * component.
   */
  public static FragmentMeaterDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentMeaterDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding to build for the view, so the view has to come
    // from this layout.
    return (FragmentMeaterDetailsBinding)bind(bindingComponent, view, R.layout.fragment_meater_details);
  }
}
