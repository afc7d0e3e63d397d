package com.selvolin.unity;

/**
 * KEY_WECHAT_APPID names a manifest meta-data entry, not the app ID itself.
 */
public class Constants
{	
    /** 微信应用专用常量 */
    // 注：如要用 getMetaData() 函数获取，需要先定义到 meta-data 节点中
    public static final String KEY_WECHAT_APPID = "WECHAT_APPID";
    
    /**
     * 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
     */
    public static final String SCOPE_USERINFO = "snsapi_userinfo";
    
}
