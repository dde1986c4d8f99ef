// Stands in for the "lindu" Volley fork's JsonObjectRequest: sends an optional JSON body and parses
// the answer as a JSONObject. It has one constructor, so a bare null body compiles.
package com.lindu.volley.toolbox;

import com.lindu.volley.NetworkResponse;
import com.lindu.volley.Request;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public class JsonObjectRequest extends Request<JSONObject> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final JSONObject mJsonRequest;
    private final Response.Listener<JSONObject> mListener;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mJsonRequest = jsonRequest;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return mJsonRequest == null ? null : mJsonRequest.toString().getBytes(UTF_8);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(new String(response.data, UTF_8)), null);
        } catch (JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }
}
