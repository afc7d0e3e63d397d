// Stand-in for Unity's player: the real activity ships with the Unity engine, which is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's, which creates and hosts the player view.
 */
public class UnityPlayerActivity extends Activity
{
}
