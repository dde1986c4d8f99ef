// Stands in for the "lindu" Volley fork's AuthFailureError (declared by getHeaders/getBody).
package com.lindu.volley;

public class AuthFailureError extends VolleyError {
}
