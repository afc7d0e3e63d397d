/*
 * Receives the intent WeChat opens this activity with and passes it to an IWXAPI, which calls back
 * onReq or onResp here. An auth response becomes a JSON login message, sent to the Unity object
 * through UnityHelper, and the activity then finishes to reveal the Unity screen. The IWXAPI is
 * borrowed from SelvolinUnityPlayerActivity.currentActivity when present. The reply's state is
 * checked against SessionManager's current session ID, which reqLogin and reqLogout replace.
 */
package com.selvolin.doomhotel.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.selvolin.common.CommonConstants;
import com.selvolin.common.CommonUtil;
import com.selvolin.common.MessageHandler;
import com.selvolin.common.SessionManager;
import com.selvolin.common.UnityHelper;
import com.selvolin.unity.Constants;
import com.selvolin.unity.SelvolinUnityPlayerActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信返回界面, 是微信 Activity 在应用包名下的入口，必须(且只存在一个)命名为：wxapi.WXEntryActivity
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler, MessageHandler
{
	/** 日志标记 */
	public static final String TAG = "SelvolinWechat";
	
	/**
	 * Assigned once in onCreate and used only there to dispatch the incoming intent.
	 */
	private IWXAPI wxapi = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Reuses the IWXAPI created and registered by the Unity activity. When WeChat opens this
        // screen first, in a process started anew, there is none yet and one is created here.
        SelvolinUnityPlayerActivity unityActivity = SelvolinUnityPlayerActivity.currentActivity;
        wxapi = unityActivity != null ? unityActivity.getWxapi() // 最初生成的 IWXAPI
                : WXAPIFactory.createWXAPI(this, String.valueOf(CommonUtil.getMetaData(this, Constants.KEY_WECHAT_APPID)), true);
        
        try {
            // Passing this activity as the handler is what routes a response into onResp below.
            wxapi.handleIntent(getIntent(), this); // 调用 IWXAPI 处理微信回调
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
    }
	
	/**
	 * 微信发送的请求将回调到onReq方法
	 */
	@Override
	public void onReq(BaseReq baseReq) {
		
	}
	
	/**
	 * 发送请求的结果响应处理
	 */
	@Override
	public void onResp(BaseResp baseResp) {

	    switch (baseResp.getType()) {
	    // Only auth responses reach Unity; other response types are dropped without a message.
	    case ConstantsAPI.COMMAND_SENDAUTH:
	    	onSendAuthResp(baseResp);
	        break;
	        
	    default:
	    	break;
	    }
	    
	    // Runs for every response type, so the activity closes whether or not a message was sent.
	    finish(); // 退出, 继续 Unity 界面
	}
	
    /**
     * 发送认证请求的响应
     * @param resp 回复
     */
    private void onSendAuthResp(BaseResp resp) {
    	
    	try {
	        JSONObject msg = createLoginMessage(resp);
	        
	        // Unity receives {"command":"send_auth_resp_user_info","status":0,"message":{...}},
	        // with msg nested as the message value.
	        UnityHelper.send(CommonConstants.COMMAND_SEND_AUTH_RESP_USER_INFO, msg); // 返回登陆信息到 Unity 主界面
	        
        } catch (JSONException e) {
			
	        e.printStackTrace();
	        
	        // Unity still gets a reply for the same command, with status 1 and the exception text
	        // as a string message.
	        UnityHelper.sendError(CommonConstants.COMMAND_SEND_AUTH_RESP_USER_INFO, e.toString());
		}
    	
    }

	@Override
	public JSONObject createLoginMessage(Object sdkMessage) throws JSONException {
		
		// The cast relies on onResp routing only COMMAND_SENDAUTH responses here.
		SendAuth.Resp resp = (SendAuth.Resp) sdkMessage;
		 
		JSONObject msg = new JSONObject();
		// errCode, lang and country are added for every outcome, so Unity can read errCode before
		// looking for the other keys.
		msg.put(CommonConstants.USERINFO_KEY_ERR_CODE, resp.errCode);
        msg.put("lang", resp.lang);
        msg.put("country", resp.country);
		
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) { // 用户已授权
			
			msg.put(CommonConstants.USERINFO_KEY_CODE, resp.code);
			msg.put("state", resp.state); // 请求时传入的会话ID
			
			// False when the reply carries an older session ID, e.g. when reqLogout or another
			// reqLogin replaced the session after this request was sent.
			boolean isSessionOk = resp.state.equals(SessionManager.getInstance().getSession()); // 判断是否为本次会话产生的请求
			msg.put("sessionOK", isSessionOk);
			
		} else {
			// For any non-OK errCode only the error text is added; code, state and sessionOK are
			// absent.
			msg.put("error", resp.errStr);
		}
		
		return msg;
	}

}
