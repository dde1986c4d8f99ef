// Stands in for the "lindu" Volley fork's RetryPolicy: timeouts of the next try and whether to retry.
package com.lindu.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentReadTimeout();

    /** Gets ready for one more try, or throws the error when no try is left. */
    void retry(VolleyError error) throws VolleyError;
}
