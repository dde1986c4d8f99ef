// Stands in for the "lindu" Volley fork's NetworkError: the server could not be reached.
package com.lindu.volley;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
