/*
 * Callback that StartupTask registers; a() only writes an info log line and changes no state.
 */
package com.android;

import android.util.Log;

final class OnlineConfigListener implements com.umeng.a.b.a {
	final StartupTask task;
    OnlineConfigListener(StartupTask task) {
		this.task = task;
	}

	@Override
	public final void a() {
        Log.i("OnlineConfigure", "onDataReceived");
	}
}
