package com.selvolin.common;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper
{
	/** 日志标记 */
	public static final String TAG = "SelvolinCommon";
	
	/**
	 * 将 JSON 字符串转换成 JSON 对象
	 * @param message JSON 字符串
	 * @return 转换结果 JSON 对象
	 * @throws JSONException
	 */
	public static JSONObject convertToJson(String message) throws JSONException {
		// Malformed input is not caught here, so the JSONException reaches the caller.
		return new JSONObject(message);
	}
	
}
