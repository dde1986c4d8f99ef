// Stands in for the Weibo SDK's WeiboException, a failed Weibo call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
