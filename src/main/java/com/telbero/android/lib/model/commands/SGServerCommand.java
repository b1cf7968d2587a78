/*
 * Wraps a command name and its parameter object as {"c": name, "p": parameter}, using Gson and
 * then re-parsing with org.json. Subclasses call setParametersForCompleteJson before toJsonObject.
 */
package com.telbero.android.lib.model.commands;

import com.google.gson.Gson;
import com.telbero.android.common.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SGServerCommand {
	
	private String TAG = getClass().getSimpleName();
	
	private jsonFormatForRequest jsonForRequest;

	
	public void setParametersForCompleteJson(String commandName, Object parameter) {
		this.jsonForRequest = new jsonFormatForRequest(commandName, parameter);
	}
	
	/**
	 * Returns an empty object when no parameters were set or when the Gson output fails to parse.
	 */
	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		
		if (jsonForRequest != null) {
			try {
				json = new JSONObject(new Gson().toJson(this.jsonForRequest));
			} catch (JSONException e) {
				Logger.warn(TAG, "Cannot convert command to json " + this.jsonForRequest.c);
			}
		}
		
		return json;
	}
	
	
	// field names are the json keys of the request
	class jsonFormatForRequest {
		String c;
		Object p;		
		
		public jsonFormatForRequest(String commandName, Object parameter) {
			this.c = commandName;
			this.p = parameter;
		}

	}
}
