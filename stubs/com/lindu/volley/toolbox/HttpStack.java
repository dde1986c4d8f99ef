// Stands in for the "lindu" Volley fork's HttpStack: sends one request and returns the answer.
package com.lindu.volley.toolbox;

import com.lindu.volley.AuthFailureError;
import com.lindu.volley.NetworkResponse;
import com.lindu.volley.Request;

import java.io.IOException;

public interface HttpStack {
    NetworkResponse performRequest(Request<?> request) throws IOException, AuthFailureError;
}
