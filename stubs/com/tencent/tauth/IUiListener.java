// Stands in for the QQ open SDK's IUiListener: the outcome of a QQ sign-in, query or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
