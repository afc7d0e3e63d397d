package com.selvolin.common;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity 消息助手类
 *
 */
public class UnityHelper
{
	/** 日志标记 */
	public static final String TAG = "SelvolinCommon";
	
	/**
	 * 发送消息文本
	 * @param jsonMessage 消息内容文本
	 */
	public static void send(String jsonMessage) {
		// Renaming either constant breaks delivery unless the Unity object and method names match.
		UnityPlayer.UnitySendMessage(CommonConstants.UNITY_OBJ_NAME, CommonConstants.UNITY_MSG_FUNCTION_NAME, jsonMessage);
	}
	
	/**
	 * 发送消息
	 * @param msg 消息对象
	 */
	public static void send(JSONObject msg) {
		UnityHelper.send(msg.toString());
	}
	
	/**
	 * 发送消息(自定义反馈码)
	 * @param commandId 命令ID
	 * @param message 消息数据
	 * @param status 反馈码
	 * @throws JSONException
	 */
	public static void send(String commandId, JSONObject message, int status) throws JSONException {
		
		// The envelope looks like {"command": id, "status": 0 or 1, "message": data}. For example,
		// a successful login gives command send_auth_resp_user_info with status 0.
		JSONObject msg = new JSONObject();
		
		msg.put(CommonConstants.KEY_COMMAND_ID, commandId);
		msg.put(CommonConstants.KEY_STATUS, status);
		msg.put(CommonConstants.KEY_MESSAGE, message);
		
		UnityHelper.send(msg);
	}
	
	/**
	 * 发送消息(自定义反馈码)
	 * @param commandId 命令ID
	 * @param message 消息数据
	 * @param status 反馈码
	 * @throws JSONException
	 */
	public static void send(String commandId, String message, int status) throws JSONException {
		
		JSONObject msg = new JSONObject();
		
		msg.put(CommonConstants.KEY_COMMAND_ID, commandId);
		msg.put(CommonConstants.KEY_STATUS, status);
		msg.put(CommonConstants.KEY_MESSAGE, message);
		
		UnityHelper.send(msg);
	}
	
	/**
	 * 发送消息
	 * @param commandId 命令ID
	 * @param message 消息数据
	 */
	public static void send(String commandId, JSONObject message) {
		try {
			// If building the envelope fails, the same command is resent with status 1 and the
			// exception text as its message.
			UnityHelper.send(commandId, message, CommonConstants.STATUS_OK);
		} catch (JSONException e) {
			e.printStackTrace();
			
			UnityHelper.sendError(commandId, e.toString());
		}
	}
	
	/**
	 * 发送错误消息
	 * @param commandId 命令ID
	 * @param errStr 错误描述
	 */
	public static void sendError(String commandId, String errStr) {
		try {
			// A failure here is only printed, and no further message reaches Unity.
			UnityHelper.send(commandId, errStr, CommonConstants.STATUS_ERR);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unity 调试日志输出
	 * @param logType 日志类型(w:warning, e:error等类型)
	 * @param logContent 日志内容
	 */
	public static void unityLog(String logType, String logContent) {
		// Any other type, including "d", logs at debug level.
		if (logType.equals("w")) {
			Log.w(TAG, logContent);
		} else if (logType.equals("e")) {
			Log.e(TAG, logContent);
		} else {
			Log.d(TAG, logContent);
		}
	}
	
}
