/*
 * Constants for the API request engine: the base URL, the JSON media type for request bodies, four
 * request header names, and the action types the API distinguishes.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine;

import okhttp3.MediaType;

public final class ApiConstants {

	/**
	 * Not final, so it can be reassigned at runtime, and later readers see the new value; the
	 * header name fields below are also mutable.
	 */
	public static String BASE_URL = "https://api.backend.example/";

	/**
	 * MediaType.parse yields null only for a malformed string; this literal is well formed.
	 */
	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
	public static String appIdHeader = "sg-application-id";
	public static String deviceIdHeader = "sg-device-id";
	public static String codebaseHeader = "sg-api-codebase";
	public static String userAgentHeader = "user-agent";

	/**
	 * The enum that represents the api action types
	 */
	public enum ActionType {
		APP_START,
		DATA_REQUEST,
		GET_APP_PERMISSIONS_RESPONSE,
		GET_PAGE,
		LOCATION_SERVICE_STATUS_DID_CHANGE,
		OPEN_DEEP_LINK,
		OPEN_PUSH_NOTIFICATION,
		OPEN_SCAN_RESULT,
		PIPELINE_REQUEST,
		REMOTE_PLUGIN_PROCEDURE_CALL,
		REMOTE_PLUGIN_PROCEDURE_CALL_RESPONSE,
		SET_LOCATION,
		SET_PUSH_TOKEN
	}

}
