// Stands in for the "lindu" Volley fork's Response: a parsed result or an error.
package com.lindu.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    /** The stand-in keeps no cache, so the cache entry (callers pass null) is not used. */
    public static <T> Response<T> success(T result, Object cacheEntry) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
