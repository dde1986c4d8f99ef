// Stands in for the Weibo SDK's WeiboMultiMessage: the text, picture and page of one shared post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
