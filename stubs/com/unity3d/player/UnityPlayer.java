// Stand-in for Unity's player: the real class ships with the Unity engine, which is not rebuilt here.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
	/**
	 * Writes each message to the Android log under the tag Unity, so that a run shows what reached
	 * the game.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Only logs here, unlike Unity, which calls the named method on the named GameObject.
		Log.i("Unity", gameObject + "." + methodName + " " + message);
	}
}
