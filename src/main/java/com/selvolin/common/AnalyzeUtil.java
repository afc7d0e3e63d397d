/*
 * Times an activity in front: onResume stores the elapsed-realtime clock in one static field
 * shared by all activities, and onPause logs the difference.
 */
package com.selvolin.common;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * 日志统计助手类
 *
 */
public class AnalyzeUtil
{
	/** 日志标记 */
	public static final String TAG = "SelvolinCommon";
	
	// 界面进入前台的时间
	private static long resumeTime = 0;
	
	/**
	 * 增加日志统计, 记录界面进入前台的时间
	 * @param context Activity
	 */
	public static void onResume(Activity context) {
		resumeTime = SystemClock.elapsedRealtime();
	}
	
	/**
	 * 结束日志统计, 输出界面名称和在前台的时长
	 * @param context Activity
	 */
	public static void onPause(Activity context) {
		// Without a prior onResume this counts from boot.
		long duration = SystemClock.elapsedRealtime() - resumeTime;
		Log.i(TAG, context.getClass().getSimpleName() + " was in front for " + duration + " ms");
	}
}
