/*
 * Retrofit description of the single content request: a GET of /minecraft_strategies/ with the pay
 * level as a query parameter, answered asynchronously through the callback.
 */
package com.bravevik.minecraftstrategies.net;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiInterface {

	/**
	 * Used to retrieve the articles content
	 */
    @GET("/minecraft_strategies/")
	public void getContent(@Query("pay") int paidLevel, Callback<Response> callback);
}
