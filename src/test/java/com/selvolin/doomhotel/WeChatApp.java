// Stand-in for the WeChat app, a sign-in service that is not rebuilt here: for the tests and the example.
package com.selvolin.doomhotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.selvolin.common.CommonUtil;
import com.selvolin.doomhotel.wxapi.WXEntryActivity;
import com.selvolin.unity.Constants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Plays the WeChat side of a login. install makes the SDK see WeChat as installed, reply delivers
 * a SendAuth.Resp to the app the way WeChat would, and authorized and denied build the replies.
 */
public class WeChatApp
{
	/**
	 * Installs package com.tencent.mm, signed with the certificate that the SDK checks for.
	 */
	public static void install(Activity app) throws Exception {
		// The SDK's own expected signature is read by reflection, so the added package passes its
		// signature check.
		Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		certificate.setAccessible(true);
		
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
		wechat.signatures = new Signature[] { new Signature((String) certificate.get(null)) };
		shadowOf(app.getPackageManager()).installPackage(wechat);
	}
	
	/**
	 * Replies as WeChat does: opens the app's WXEntryActivity with the reply.
	 * @return the started WXEntryActivity
	 */
	public static WXEntryActivity reply(Activity app, SendAuth.Resp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		// DEFAULT_ENTRY_CLASS_NAME is appended to the package name, so the target is the app's
		// wxapi.WXEntryActivity.
		args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
		// The reply names the app id from the manifest, the one the app registered with.
		args.content = "weixin://sendresp?appid=" + CommonUtil.getMetaData(app, Constants.KEY_WECHAT_APPID);
		args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		
		// Under Robolectric, send only records the intent, so it is taken here and WXEntryActivity
		// is started explicitly.
		Intent intent = shadowOf(app).getNextStartedActivity();
		intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		// setup() runs onCreate, where the reply is handled; callers then check isFinishing.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}
	
	/**
	 * @return an authorization reply
	 */
	public static SendAuth.Resp authorized(String code, String state) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = code;
		resp.state = state;
		resp.lang = "zh_CN";
		resp.country = "CN";
		return resp;
	}
	
	/**
	 * @return a reply in which the user denied the authorization
	 */
	public static SendAuth.Resp denied(String errStr) {
		// Starts from an authorization with null code and state, then sets the denial code and
		// text.
		SendAuth.Resp resp = authorized(null, null);
		resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		resp.errStr = errStr;
		return resp;
	}
}
