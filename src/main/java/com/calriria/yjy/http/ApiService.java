/*
 * Holds the base API address and the endpoint for sending SMS verification codes.
 */
package com.calriria.yjy.http;

public interface ApiService {

    public static final String BASE_URL = "http://apidev.example/api/";

    //验证码发送
    public static final String GET_SMS_CODE = BASE_URL+"GetSMSCode";

}
