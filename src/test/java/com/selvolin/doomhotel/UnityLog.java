/*
 * Reads ShadowLog lines. last returns the newest message for a tag and fails on an empty list.
 * lastMessage cuts everything up to the first space from the newest Unity line, the "object.method
 * " prefix.
 */
package com.selvolin.doomhotel;

import java.util.List;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads the Android log of a run: the project's own lines, and what reached the Unity object.
 */
public class UnityLog
{
	/**
	 * @return the newest line under the tag
	 */
	public static String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}
	
	/**
	 * @return the JSON of the newest message that reached the Unity object
	 */
	public static String lastMessage() {
		String line = last("Unity");
		return line.substring(line.indexOf(' ') + 1);
	}
}
