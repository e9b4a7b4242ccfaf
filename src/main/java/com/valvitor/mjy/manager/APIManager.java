/*
 * Wraps a parameter map as a UTF-8 JSON request body, serialised with a new Gson each call.
 */
package com.valvitor.mjy.manager;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class APIManager {
    public static RequestBody buildJsonBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
