/*
 * Posted by GameActivity.onCreate to run 3 seconds later: it calls initReceiver and clearState,
 * dismisses and clears any loadingDialog, then registers an OnlineConfigListener.
 */
package com.android;

import com.umeng.a.a_2;

final class StartupTask implements Runnable {
	final GameActivity activity;
    StartupTask(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.initReceiver();
        GameActivity.clearState();
        if (GameActivity.loadingDialog != null) {
            GameActivity.loadingDialog.dismiss();
            GameActivity.loadingDialog = null;
        }
        
        a_2.a(new OnlineConfigListener(this));
	}
}
