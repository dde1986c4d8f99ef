// Stands in for the QQ open SDK's QQToken, the signed-in user's token (never filled here).
package com.tencent.connect.auth;

public class QQToken {
}
