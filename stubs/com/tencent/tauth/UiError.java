// Stands in for the QQ open SDK's UiError, the reason a QQ call failed.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
