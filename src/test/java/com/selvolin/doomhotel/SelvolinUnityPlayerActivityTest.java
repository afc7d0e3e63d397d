/*
 * Drives SelvolinUnityPlayerActivity through Robolectric and checks its effects from outside.
 * These are the log lines under SelvolinCommon, the JSON reaching Unity as read by UnityLog, the
 * intent sent to WeChat and the SessionManager session. Each test starts the activity afresh from
 * the package's launch intent, so currentActivity and the WeChat API are set before the test body
 * runs.
 */
package com.selvolin.doomhotel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.selvolin.common.CommonUtil;
import com.selvolin.common.SessionManager;
import com.selvolin.unity.Constants;
import com.selvolin.unity.SelvolinUnityPlayerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SelvolinUnityPlayerActivityTest
{
	private ActivityController<SelvolinUnityPlayerActivity> controller;
	
	private SelvolinUnityPlayerActivity activity;
	
	@Before
	public void startFromLauncher() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selvolin.doomhotel");
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(SelvolinUnityPlayerActivity.class, launch).setup();
		activity = controller.get();
	}
	
	@Test
	public void startRegistersWechatApiWithManifestAppId() {
		assertSame(activity, SelvolinUnityPlayerActivity.currentActivity);
		assertNotNull(activity.getWxapi());
		// The app id comes from the manifest meta-data, and a missing key gives null.
		assertEquals("wx0123456789abcdef", CommonUtil.getMetaData(activity, Constants.KEY_WECHAT_APPID));
		assertNull(CommonUtil.getMetaData(activity, "NO_SUCH_KEY"));
	}
	
	@Test
	public void reqLogLogsAtTheLevelOfItsType() {
		activity.reqLog("w", "warning line");
		activity.reqLog("e", "error line");
		activity.reqLog("d", "debug line");
		
		// Lines come back in the order they were logged, which the index checks rely on.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SelvolinCommon");
		assertEquals(Log.WARN, logs.get(0).type);
		assertEquals("warning line", logs.get(0).msg);
		assertEquals(Log.ERROR, logs.get(1).type);
		assertEquals(Log.DEBUG, logs.get(2).type);
	}
	
	@Test
	public void reqLoginWithoutWechatTellsUnity() {
		activity.reqLogin();
		
		// The whole JSON text is compared, so key order and spacing are part of what is checked.
		assertEquals("{\"command\":\"wx_not_found\",\"status\":1,\"message\":\"\"}", UnityLog.lastMessage());
	}
	
	@Test
	public void reqLoginSendsScopeAndSessionToWechat() throws Exception {
		WeChatApp.install(activity);
		activity.reqLogin();
		
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		SendAuth.Req req = new SendAuth.Req(sent.getExtras());
		assertEquals("snsapi_userinfo", req.scope);
		// The session goes out as the request's state, so the reply can be matched to it later.
		assertEquals(SessionManager.getInstance().getSession(), req.state);
	}
	
	@Test
	public void reqLogoutStartsNewSessionThatOlderRepliesFail() throws Exception {
		String before = SessionManager.getInstance().getSession();
		activity.reqLogout();
		
		assertEquals("{\"command\":\"logout\",\"status\":0,\"message\":{}}", UnityLog.lastMessage());
		assertNotEquals(before, SessionManager.getInstance().getSession());
		
		// A reply carrying the old session is still delivered, but is flagged sessionOK false.
		WeChatApp.reply(activity, WeChatApp.authorized("CODE", before));
		assertFalse(new JSONObject(UnityLog.lastMessage()).getJSONObject("message").getBoolean("sessionOK"));
	}
	
	@Test
	public void pauseLogsTimeInFront() {
		// Pausing and resuming again takes the resume time before the clock is advanced, so 3 s
		// later the pause logs 3000 ms.
		controller.pause().resume();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
		controller.pause();
		
		assertEquals("SelvolinUnityPlayerActivity was in front for 3000 ms", UnityLog.last("SelvolinCommon"));
	}
}
