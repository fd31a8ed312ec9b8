/*
 * Sends an HTTP GET or POST to a URL and returns the response body as a string, with a Basic
 * Authorization header built from the user name and password held by SPHApplication. GET requests
 * also carry username, token and deviceid headers from SPHApplication, and a 401 reply on GET
 * comes back as the string "401" instead of a body. The result is null when the method is neither
 * GET nor POST, or when any exception is thrown while sending or reading.
 */
package com.selsadex.json;

import android.util.Base64;

import com.selsadex.controller.SPHApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {

	public final static int GET = 1;
	public final static int POST = 2;

	public ServiceHandler() {

	}

	/**
	 * Making service call
	 *
	 * @url - url to make request
	 * @method - http request method
	 */
	public String makeServiceCall(String url, int method) {
		// Passes null as the params list, so this overload is the same call with no request
		// parameters.
		return this.makeServiceCall(url, method, null);
	}

	/**
	 * Making service call
	 *
	 * @url - url to make request
	 * @method - http request method
	 * @params - http request params
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		String response = null;
		try {
			// http client
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse;

			// Checking http request method type
			if (method == POST) {
				HttpPost httpCall = new HttpPost(url);

				// The credentials are joined as "user:password" before encoding, which is the form
				// Basic authentication expects.
				String userPass = SPHApplication.getUserName() + ":" + SPHApplication.getPassword();
				// NO_WRAP keeps the Base64 text on one line, because a line break inside a header
				// value would corrupt the header.
				String basicAuth = "Basic " + Base64.encodeToString(userPass.getBytes(), Base64.NO_WRAP);
				httpCall.addHeader("Authorization", basicAuth);

				httpResponse = httpClient.execute(httpCall);
			} else if (method == GET) {
				HttpGet httpCall = new HttpGet(url);

				// Basic authentication
				String userPass = SPHApplication.getUserName() + ":" + SPHApplication.getPassword();
				String basicAuth = "Basic " + Base64.encodeToString(userPass.getBytes(), Base64.NO_WRAP);
				httpCall.setHeader("Authorization", basicAuth);

				httpCall.addHeader("username", SPHApplication.getUser_2());
				httpCall.addHeader("token", SPHApplication.getToken());
				httpCall.addHeader("deviceid", SPHApplication.getDeviceId_2());
				ResponseHandler<String> handler = new BasicResponseHandler();
				httpResponse = httpClient.execute(httpCall);
				// Returning "401" before the body is read lets callers tell a rejected login apart
				// from a normal body by comparing the string.
				if (httpResponse.getStatusLine().getStatusCode() == 401) {
					return "401";
				}
			} else {
				// An unknown method value sends nothing and returns the still-null response.
				return response;
			}

			// Reads the whole entity as text whatever the status code, apart from the 401 case on
			// GET.
			response = EntityUtils.toString(httpResponse.getEntity());

		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Still null here if the body was never read, for example after an I/O failure.
		return response;

	}
}
