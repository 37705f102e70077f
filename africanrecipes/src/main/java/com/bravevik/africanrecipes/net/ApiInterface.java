/*
 * Declares a Retrofit GET endpoint for article content; the paid level becomes the pay query
 * parameter and the raw response arrives through the callback.
 */
package com.bravevik.africanrecipes.net;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiInterface {

	/**
	 * Used to retrieve the articles content
	 */
    @GET("/awesome_african_food_recipes/")
	public void getContent(@Query("pay") int paidLevel, Callback<Response> callback);
}
