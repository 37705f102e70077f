/*
 * Builds the Retrofit client for the content server and guards fetching with a connectivity check.
 * The endpoint is the bookloader.url system property when it is set, otherwise Config.DOMAIN_URL,
 * and it is read only in the constructor. A change to the property therefore affects only helpers
 * created after it.
 */
package com.bravevik.minecraftstrategies.net;

import android.content.Context;

import com.bravevik.minecraftstrategies.Config;
import com.bravevik.minecraftstrategies.R;
import com.bravevik.minecraftstrategies.util.UIUtils;
import com.bravevik.minecraftstrategies.util.Utils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

public class ApiHelper {

	/***
	 * Defines client to server API communication
	 */

	private Context      context;
	private ApiInterface apiInterface;

	/** The system property that points the apps at another content server than Config.DOMAIN_URL. */
	public static final String SERVER_PROPERTY = "bookloader.url";

	public ApiHelper(Context context) {
		this.context = context;
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(System.getProperty(SERVER_PROPERTY, Config.DOMAIN_URL))
				.build();
		apiInterface = restAdapter.create(ApiInterface.class);
	}

	public void getContent(Callback<Response> callback) {
		// When offline, a toast is the only result: the callback is never called, so callers
		// waiting on it hear nothing.
		if(!Utils.isInternetAvailable(context)) {
			UIUtils.showToast(context, context.getString(R.string.error_no_internet_connection));
		} else {
			// Passes pay level 1 as the pay query parameter; Retrofit runs the request
			// asynchronously and answers through the callback.
			apiInterface.getContent(1, callback);
		}
	}
}
