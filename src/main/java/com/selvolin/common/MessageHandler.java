package com.selvolin.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理接口, 负责各种格式化或还原消息的处理
 *
 */
public interface MessageHandler
{
	/**
	 * 创建 Unity 登陆消息, 将微信登陆消息映射成 Unity 可以识别的 JSON 消息
	 * @param sdkMessage 微信响应信息, 格式: com.tencent.mm.opensdk.modelmsg.SendAuth.Resp
	 * @return Unity 可以识别的 JSON 消息
	 * @throws JSONException
	 */
	public JSONObject createLoginMessage(Object sdkMessage) throws JSONException;
}
