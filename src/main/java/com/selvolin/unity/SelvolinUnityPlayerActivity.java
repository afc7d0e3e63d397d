/*
 * Hosts the Unity player and carries out Unity's requests: onCreate builds and registers the
 * WeChat API object, reqLogin starts an auth request, reqLogout replaces the session and tells
 * Unity, and reqLog forwards to Android logging. The static currentActivity lets WXEntryActivity
 * reuse this activity's IWXAPI. Each login reply returns through WXEntryActivity, which compares
 * its state with the session ID reqLogin stored.
 */
package com.selvolin.unity;

import android.os.Bundle;

import com.selvolin.common.AnalyzeUtil;
import com.selvolin.common.CommonConstants;
import com.selvolin.common.CommonUtil;
import com.selvolin.common.SessionManager;
import com.selvolin.common.UnityHelper;
import com.selvolin.common.UnityReceiver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

/**
 * Unity 主界面连接微信应用专用 Activity
 *
 */
public class SelvolinUnityPlayerActivity extends UnityPlayerActivity implements UnityReceiver
{
	/** 日志标记 */
	public static final String TAG = "SelvolinWechat";
	
	// 最初生成的 IWXAPI
	private IWXAPI wxapi;
	
	/**
	 * Returns null until onCreate has assigned the field.
	 */
	public IWXAPI getWxapi() {
		return wxapi;
	}
	
	// 当前视图，供微信回调界面获取 IWXAPI
	public static SelvolinUnityPlayerActivity currentActivity = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
    	// 通过WXAPIFactory工厂，获取IWXAPI的实例
    	String wechatAppID = String.valueOf( CommonUtil.getMetaData(this, Constants.KEY_WECHAT_APPID) );
    	// The app ID comes from the manifest meta-data entry WECHAT_APPID; the same value is
    	// registered on the next line.
    	wxapi = WXAPIFactory.createWXAPI(this, wechatAppID, true);
        wxapi.registerApp(wechatAppID); // 将应用的 appId 注册到微信
        
        // Set after wxapi is assigned and registered, so WXEntryActivity picks up a ready instance
        // from here.
        currentActivity = this;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // 增加日志统计
        AnalyzeUtil.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        // 结束日志统计
        AnalyzeUtil.onPause(this);
    }
	
    @Override
	public void reqLogin() {
		
    	final SendAuth.Req req = new SendAuth.Req();
    	req.scope = Constants.SCOPE_USERINFO;
    	// Each login starts a new session, whose ID travels as state and comes back in the reply,
    	// where it is compared to detect stale responses.
    	req.state = SessionManager.getInstance().newSession();
        
        // A false return makes Unity receive wx_not_found with status 1 and an empty message; on
        // success the reply arrives later in WXEntryActivity.onResp.
        if ( !wxapi.sendReq(req) ) {
        	
        	UnityHelper.sendError(CommonConstants.COMMAND_WX_NOT_FOUND, ""); // 未找到微信
        }
    	
	}
    
    @Override
    public void reqLogout() {
    	
    	SessionManager.getInstance().newSession(); // 新建会话, 之前会话的登陆回复不再通过会话检查
    	// Unity receives {"command":"logout","status":0,"message":{}}.
    	UnityHelper.send(CommonConstants.COMMAND_LOGOUT, new JSONObject()); // 通知 Unity 已退出
    }
    
    @Override
    public void reqLog(String logType, String logContent) {
    	
    	// Types other than "w" and "e", such as "i", are logged at debug level under the
    	// SelvolinCommon tag.
    	UnityHelper.unityLog(logType, logContent);
    	
    }
    
}
