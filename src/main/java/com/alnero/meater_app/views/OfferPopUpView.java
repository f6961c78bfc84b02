/*
 * Shows an offer prompt inside a PopupWindow, chosen from cloud sign-in status and the user's
 * stored offer data. show() stores the popup and activity, computes the state with
 * getOfferState(), and sets binding.T's text and binding.R's text and visibility to match. A click
 * on binding.R dismisses the popup and, for the no-account and no-offers states only, logs
 * analytics and opens product registration or the offers web page. Until show() has run, a click
 * can only dismiss nothing and return, because activity is still null.
 */
package com.alnero.meater_app.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import bindings.OfferPopUpViewBinding;
import config.WebUrls;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.ProductRegistrationActivity;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.data.UserOfferData;
import com.google.gson.Gson;

import core.Analytics;
import core.AppState;

import cloud.CloudManager;

public class OfferPopUpView extends LinearLayout {

	PopupWindow popupWindow;
 public  OfferPopUpViewBinding binding;

	Activity activity;

	/**
	 * Starts as NO_OFFERS and is replaced on every show(), so clicks act on the state found at the
	 * last show().
	 */
	OfferState offerState = OfferState.OFFERS_STATE_NO_OFFERS;

	public enum OfferState
	{
		OFFERS_STATE_NO_CLOUD_ACCOUNT,
		OFFERS_STATE_NO_OFFERS,
		OFFERS_STATE_OFFERS,
		OFFERS_STATE_SIGNED_UP_NO_OFFER
	}

	public OfferPopUpView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs, context);
	}

	private void init(AttributeSet attrs, Context context)
	{
		// In layout previews nothing is inflated, so binding stays null there.
		if (isInEditMode())
		{
			return;
		}

		// Built without attributes, as in code passing null, the constructor throws instead of
		// leaving binding null.
		if (attrs != null)
		{

			LayoutInflater inflater = LayoutInflater.from(context);
			binding = DataBindingUtil.inflate(inflater, R.layout.offer_popup_view,
					this, true);
			binding.R.setOnClickListener(this::onButtonClicked);
		}
		else
		{
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}
	}


	private void onButtonClicked(View view)
	{
		// The popup is dismissed first in every state, even when there is no activity to act on.
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
		if (activity == null)
		{
			return;
		}

		// The OFFERS and SIGNED_UP_NO_OFFER states do nothing after dismissing; in the latter
		// binding.R is GONE anyway.
		if (offerState == OfferState.OFFERS_STATE_NO_CLOUD_ACCOUNT) {
			Analytics.logEvent( Analytics.AnalyticsEvent.SIGN_UP_TO_CLOUD, Analytics.AnalyticsAction.BUTTON_PRESSED,Analytics.CloudSignInState.OFFERS);
			Analytics.logCustomEvent(Analytics.AnalyticsEvent.CLOUD_OFFERS_TAPPED.value,"","");
			Intent intent = new Intent(activity, ProductRegistrationActivity.class);
			activity.startActivity(intent);
		} else if (offerState == OfferState.OFFERS_STATE_NO_OFFERS) {
			Analytics.logEvent( Analytics.AnalyticsEvent.SIGN_UP_TO_CLOUD, Analytics.AnalyticsAction.BUTTON_PRESSED,Analytics.CloudSignInState.OFFERS);
			WebViewActivity.openUrl(activity,null, WebUrls.OFFERS_URL, null, true, true,new Gson().toJson(UserOfferData.makeGetUserDataForOfferRequest()));
		}

	}

	public static OfferState getOfferState() {

		// Not being signed in wins over any stored offer data.
		if (!CloudManager.isSignedIn()) {
			return OfferState.OFFERS_STATE_NO_CLOUD_ACCOUNT;
		}

		int offerCount = AppState.getUserData().getOfferCount();
		String offerId = AppState.getUserData().getOfferId();
		boolean is_signed_up = AppState.getUserData().isSignedUp();

		// Example: count 0 and signed up gives SIGNED_UP_NO_OFFER; count 2 with a null id and
		// signed up gives NO_OFFERS, because the signed-up case needs count exactly 0; count 1
		// with a non-empty id gives OFFERS.
		if (offerCount == 0 || offerId == null || offerId.isEmpty()) {
			if (offerCount == 0 && is_signed_up) {
				return OfferState.OFFERS_STATE_SIGNED_UP_NO_OFFER;
			} else {

				return OfferState.OFFERS_STATE_NO_OFFERS;
			}
		} else {

			return OfferState.OFFERS_STATE_OFFERS;
		}

	}

	public void show(PopupWindow popupWindow, Activity activity) {
		this.popupWindow = popupWindow;
		this.activity = activity;
		offerState = getOfferState();
		// Q and R are reset on each call because an earlier SIGNED_UP_NO_OFFER show may have
		// hidden R.
		binding.Q.setVisibility(GONE);
		binding.R.setVisibility(VISIBLE);
		// OFFERS_STATE_OFFERS has no case, so T and R keep the text they already had.
		switch (offerState) {
			case OFFERS_STATE_NO_CLOUD_ACCOUNT:
				binding.T.setText(R.string.offer_pop_text_1);
				binding.R.setText(R.string.sign_in_cloud);
				break;
			case OFFERS_STATE_NO_OFFERS:
				binding.T.setText(R.string.offer_pop_text_2);
				binding.R.setText(R.string.sign_up_to_newsletter);
				break;
			case OFFERS_STATE_SIGNED_UP_NO_OFFER:
				binding.T.setText(R.string.offer_pop_text_3);
				binding.R.setVisibility(GONE);

				Analytics.logEvent(Analytics.AnalyticsEvent.OFFERS_PRESSED, Analytics.AnalyticsAction.BUTTON_PRESSED,Analytics.CloudSignInState.OFFERS);
					break;
		}
	}

}
