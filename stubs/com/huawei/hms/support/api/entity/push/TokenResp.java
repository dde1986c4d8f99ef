// Stands in for Huawei HMS's TokenResp: the return code and the push token.
package com.huawei.hms.support.api.entity.push;

public class TokenResp {
    private final int mRetCode;
    private final String mToken;

    public TokenResp(int retCode, String token) {
        mRetCode = retCode;
        mToken = token;
    }

    public int getRetCode() {
        return mRetCode;
    }

    public String getToken() {
        return mToken;
    }
}
