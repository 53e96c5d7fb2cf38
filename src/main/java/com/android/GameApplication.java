/*
 * Application subclass that creates one Scoreloop Client at startup; the static null check stops a
 * repeated onCreate in the same process from building another.
 */
package com.android;

import android.app.Application;

import com.scoreloop.client.android.core.model.Client;

public class GameApplication extends Application {

	private static Client scoreloopClient;

	@Override
	public void onCreate() {
		super.onCreate();
		if (scoreloopClient == null) {
			scoreloopClient = new Client(this, 
					"YOUR_SCORELOOP_GAME_SECRET",
					null);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
