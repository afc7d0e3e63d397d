package com.selvolin.common;

/**
 * 处理 Unity 发出的消息
 *
 */
public interface UnityReceiver
{
	/**
	 * 请求登陆
	 */
	public void reqLogin();
	
	/**
	 * 请求登出
	 */
	public void reqLogout();
	
	/**
	 * 请求输出日志
	 * @param logType 日志类型(w:warning, e:error等类型)
	 * @param logContent 日志内容
	 */
	public void reqLog(String logType, String logContent);
}
