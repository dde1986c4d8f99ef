// Stands in for Huawei HMS's TokenResult, the answer to a token request.
package com.huawei.hms.support.api.push;

import com.huawei.hms.support.api.entity.push.TokenResp;

public class TokenResult {
    private final TokenResp mTokenResp;

    public TokenResult(TokenResp tokenResp) {
        mTokenResp = tokenResp;
    }

    public TokenResp getTokenRes() {
        return mTokenResp;
    }
}
