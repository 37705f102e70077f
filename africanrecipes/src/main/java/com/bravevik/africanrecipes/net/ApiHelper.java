/*
 * Builds the Retrofit client for the content server and guards each fetch with a connectivity
 * check. The endpoint comes from the bookloader.url system property when it is set, otherwise
 * Config.DOMAIN_URL. It is read only once, in the constructor, so the property must be set before
 * the helper is created, as AppStart does.
 */
package com.bravevik.africanrecipes.net;

import android.content.Context;

import com.bravevik.africanrecipes.Config;
import com.bravevik.africanrecipes.R;
import com.bravevik.africanrecipes.util.UIUtils;
import com.bravevik.africanrecipes.util.Utils;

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

	/**
	 * When offline, only a toast is shown and the callback is never invoked, so the caller gets
	 * neither success nor failure. Otherwise Retrofit runs the request asynchronously and answers
	 * through the callback.
	 */
	public void getContent(Callback<Response> callback) {
		if(!Utils.isInternetAvailable(context)) {
			UIUtils.showToast(context, context.getString(R.string.error_no_internet_connection));
		} else {
			apiInterface.getContent(1, callback);
		}
	}
}
