/*
 * Checks what WXEntryActivity passes to Unity when WeChat replies: the send_auth_resp_user_info
 * command with the reply's fields, and whether its state matches the current session. It also
 * checks that the entry screen finishes after handling the reply. The Unity activity is built
 * before each test and serves as the app that WeChatApp.reply sends from.
 */
package com.selvolin.doomhotel.wxapi;

import static org.junit.Assert.*;

import com.selvolin.common.SessionManager;
import com.selvolin.doomhotel.UnityLog;
import com.selvolin.doomhotel.WeChatApp;
import com.selvolin.unity.SelvolinUnityPlayerActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest
{
	private SelvolinUnityPlayerActivity unity;
	
	@Before
	public void startUnityActivity() {
		unity = Robolectric.buildActivity(SelvolinUnityPlayerActivity.class).setup().get();
	}
	
	@Test
	public void authorizationReplyReachesUnity() throws Exception {
		// The current session, used as state, makes sessionOK true.
		String session = SessionManager.getInstance().getSession();
		WXEntryActivity screen = WeChatApp.reply(unity, WeChatApp.authorized("CODE", session));
		
		JSONObject msg = new JSONObject(UnityLog.lastMessage());
		assertEquals("send_auth_resp_user_info", msg.getString("command"));
		assertEquals(0, msg.getInt("status"));
		JSONObject user = msg.getJSONObject("message");
		assertEquals(0, user.getInt("errCode"));
		assertEquals("CODE", user.getString("code"));
		assertEquals(session, user.getString("state"));
		assertEquals("zh_CN", user.getString("lang"));
		assertEquals("CN", user.getString("country"));
		assertTrue(user.getBoolean("sessionOK"));
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void deniedReplyCarriesErrorAndNoCode() throws Exception {
		WXEntryActivity screen = WeChatApp.reply(unity, WeChatApp.denied("user denied"));
		
		JSONObject user = new JSONObject(UnityLog.lastMessage()).getJSONObject("message");
		assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, user.getInt("errCode"));
		assertEquals("user denied", user.getString("error"));
		// The denial reaches Unity with its text under error and with no code key at all.
		assertFalse(user.has("code"));
		assertTrue(screen.isFinishing());
	}
	
	@Test
	public void replyOpeningAKilledProcessFirstStillReachesUnity() throws Exception {
		SelvolinUnityPlayerActivity.currentActivity = null; // the new process has no Unity activity yet
		// The reply is still delivered with currentActivity cleared, so WXEntryActivity reaches
		// Unity without it.
		WXEntryActivity screen = WeChatApp.reply(unity, WeChatApp.authorized("CODE", "STATE_OF_THE_KILLED_PROCESS"));
		
		JSONObject user = new JSONObject(UnityLog.lastMessage()).getJSONObject("message");
		assertEquals("CODE", user.getString("code"));
		// Any state that differs from the current session gives sessionOK false, yet the code is
		// still delivered.
		assertFalse(user.getBoolean("sessionOK"));
		assertTrue(screen.isFinishing());
	}
}
