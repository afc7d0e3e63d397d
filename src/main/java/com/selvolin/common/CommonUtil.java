/*
 * Reads one value from the app's manifest meta-data through the package manager and returns it as
 * a plain Object, or null when it cannot be read.
 */
package com.selvolin.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtil
{
	/**
	 * 获取应用指定的元数据
	 * 注：仅返回获取成功的元数据，不会去获取空元素的指定原数据
	 * @param context Activity
	 * @param metaKey 元数据的键
	 * @return 指定的元数据
	 */
	public static Object getMetaData(Activity context, String metaKey)
	{
		Object metaDataValue = null;
		
		try {
			ApplicationInfo ai = context.getPackageManager()
	 				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			
			// Null comes back when the package has no meta-data bundle or lacks the key; a
			// NameNotFoundException is only printed and also yields null.
			if(ai.metaData != null) {
				metaDataValue = ai.metaData.get(metaKey);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		
		return metaDataValue;
	}
}
