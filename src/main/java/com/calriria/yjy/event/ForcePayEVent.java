package com.calriria.yjy.event;

/**
 * 强制付款
 */

public class ForcePayEVent {
}
