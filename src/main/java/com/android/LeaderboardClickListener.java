/*
 * Positive-button handler for ScoreObserver's success dialog; it starts com.google.l from
 * GameActivity.instance, the same screen the scoreboard command opens.
 */
package com.android;

import android.content.DialogInterface;
import android.content.Intent;

final class LeaderboardClickListener implements DialogInterface.OnClickListener {
	final ScoreObserver obs;
    LeaderboardClickListener(ScoreObserver observer) {
		obs = observer;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		GameActivity.instance.startActivity(new Intent(GameActivity.instance, com.google.l.class));
    }

}
