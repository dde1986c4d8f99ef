// Stands in for the Weibo SDK's TextObject: the text of a shared post.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
