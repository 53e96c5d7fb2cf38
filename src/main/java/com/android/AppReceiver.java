/*
 * Broadcast receiver whose onReceive ignores every intent; init, reached through
 * GameActivity.initReceiver from StartupTask, does nothing.
 */
package com.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppReceiver extends BroadcastReceiver{

	public static String appId = "YOUR_APP_ID";

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public static void init() {
	}
}
