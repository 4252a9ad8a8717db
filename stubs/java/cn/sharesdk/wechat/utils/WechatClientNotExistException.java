package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils): the WeChat
 * client is not installed on the phone.
 */
public class WechatClientNotExistException extends Exception {
}
