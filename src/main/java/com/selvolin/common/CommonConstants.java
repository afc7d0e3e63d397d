package com.selvolin.common;

/**
 * These keys and values define the message format read by the Unity object. Every message is a
 * JSON object with command, status and message.
 */
public class CommonConstants
{
	/** 共用的消息键 */
	// 反馈码键, 0:成功; 1:异常
	public static final String KEY_STATUS = "status";
	
	// 消息命令ID键, 即命令名称
	public static final String KEY_COMMAND_ID = "command";
	
	// 消息键
	public static final String KEY_MESSAGE = "message";
	
	// 用户信息数据项
	public static final String USERINFO_KEY_ERR_CODE = "errCode";
	
	public static final String USERINFO_KEY_ID = "id";
	
	/**
	 * Carries the WeChat authorization code, which is written only when errCode is ERR_OK.
	 */
	public static final String USERINFO_KEY_CODE = "code";
	
	public static final String USERINFO_KEY_TIME = "time";
	
	public static final String USERINFO_KEY_SIGN = "sign";
	
	/** 共用的消息命令ID */
	// 微信授权返回, 失败时消息数据只包含status和错误信息
	public static final String COMMAND_SEND_AUTH_RESP_USER_INFO = "send_auth_resp_user_info";
	
	// 未找到微信
	public static final String COMMAND_WX_NOT_FOUND = "wx_not_found";
	
	/** 共用常量 */
	// Unity 对象名
	public static final String UNITY_OBJ_NAME = "SelvolinPlatformConnector";
	
	// 反馈码, 成功
	public static final int STATUS_OK = 0;
	
	// 反馈码, 异常
	public static final int STATUS_ERR = 1;
	
	// Unity 消息接收函数名
	public static final String UNITY_MSG_FUNCTION_NAME = "OnSelvolinPlatformMessage";
	
	// 命令, 请求退出
	public static final String COMMAND_LOGOUT = "logout";
	
}
