package com.calriria.yjy.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
