/*
 * Provides a lazily created shared instance whose handler for Google API connection failures only
 * logs the result. signInOptions builds default sign-in options that request an ID token for the
 * configured Google sign-in app ID and the user's email. googlePlayServicesAvailable reports
 * whether Play Services is ready on the device. The constructor is public, so other instances can
 * exist besides the shared one.
 */
package com.alnero.meater_app.meaterLink;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alnero.meater_app.data.MeaterConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleLogin implements GoogleApiClient.OnConnectionFailedListener
{
	private static GoogleLogin sharedLogin;

	/**
	 * Created on the first call and returned unchanged on later calls.
	 */
	public static GoogleLogin sharedLogin()
	{
		if (sharedLogin == null)
		{
			sharedLogin = new GoogleLogin();
		}
		return sharedLogin;
	}

	private GoogleApiClient apiClient = null;

	public GoogleLogin()
	{

	}
	public GoogleApiClient apiClient()
	{
		return apiClient;
	}

	private static GoogleSignInOptions signInOptions()
	{
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		                                                 .requestIdToken(MeaterConfig.GoogleSignInAppID)
		                                                 .requestEmail()
		                                                 .build();
		return gso;
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
	{
		MLdebug.d("Failed to connect to Google for sign in because: " + connectionResult);
	}


	/**
	 * Only a SUCCESS status counts; every other status, such as missing or outdated services,
	 * returns false.
	 */
	public static boolean googlePlayServicesAvailable(Context context)
	{
		int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
		return (result == ConnectionResult.SUCCESS);
	}

}
