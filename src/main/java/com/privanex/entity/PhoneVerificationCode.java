package com.privanex.entity;

/**
 * 获取手机验证码结果实体类
 */
public class PhoneVerificationCode extends ResponseBody {

}
