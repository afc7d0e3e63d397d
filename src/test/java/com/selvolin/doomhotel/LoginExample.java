/*
 * Runs a scripted login session under Robolectric and prints each step. The launcher intent starts
 * the Unity activity, and the game calls reqLog, reqLogin and reqLogout. WeChatApp installs the
 * WeChat package and replies through WXEntryActivity. All log output goes to the console, so the
 * run reads as a transcript, and nothing is asserted.
 */
package com.selvolin.doomhotel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvolin.unity.SelvolinUnityPlayerActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, then plays the game's Unity scripts and the WeChat app stand-in.
 * Run: mvn -q test -Dtest=LoginExample
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample
{
	@Test
	public void run() throws Exception {
		// Sends every Android log line to the console, including the lines
		// UnityPlayer.UnitySendMessage writes under the tag Unity.
		ShadowLog.stream = System.out;
		
		System.out.println("== launcher starts the Unity activity");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selvolin.doomhotel");
		ActivityController<SelvolinUnityPlayerActivity> controller = Robolectric.buildActivity(SelvolinUnityPlayerActivity.class, launch).setup();
		SelvolinUnityPlayerActivity game = controller.get();
		
		System.out.println("== the game's scripts log two lines");
		game.reqLog("w", "warning from the game's scripts");
		game.reqLog("d", "debug line from the game's scripts");
		
		System.out.println("== login, WeChat not installed");
		// No com.tencent.mm package is installed yet, so this login takes the WeChat-not-found
		// path.
		game.reqLogin();
		
		System.out.println("== login, WeChat installed");
		WeChatApp.install(game);
		game.reqLogin();
		// The request is read back from the intent the SDK started toward WeChat, to print its
		// scope and state.
		Intent sent = shadowOf(game).getNextStartedActivity();
		SendAuth.Req req = new SendAuth.Req(sent.getExtras());
		System.out.println("WeChat received: package " + sent.getComponent().getPackageName() + ", scope " + req.scope + ", state " + req.state);
		
		System.out.println("== WeChat replies: authorized, then denied");
		WeChatApp.reply(game, WeChatApp.authorized("AUTH_CODE_1", req.state));
		WeChatApp.reply(game, WeChatApp.denied("user denied"));
		
		System.out.println("== logout, then a reply with the state from before it");
		game.reqLogout();
		// req.state holds the session from before reqLogout, so this reply is reported with
		// sessionOK false.
		WeChatApp.reply(game, WeChatApp.authorized("AUTH_CODE_2", req.state));
		
		System.out.println("== the activity pauses");
		controller.pause();
	}
}
