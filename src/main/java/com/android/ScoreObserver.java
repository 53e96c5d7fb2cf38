/*
 * Scoreloop request observer created by submitScore. Each outcome dismisses the progress dialog,
 * clears scoreDialog, resets score to 0 and shows an alert. Failure offers only a dismiss button;
 * success adds a Leaderboard button that opens the leaderboard screen through
 * LeaderboardClickListener.
 */
package com.android;

import android.app.AlertDialog;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.thinkparlor.skeetshooting.R;

final class ScoreObserver implements RequestControllerObserver {

	@Override
	public final void requestControllerDidFail(RequestController controller, Exception error) {
		// Acts only while scoreDialog is set, so once one outcome has been handled, a later
		// callback shows no second alert and leaves score alone.
		if (GameActivity.scoreDialog != null) {
			GameActivity.scoreDialog.dismiss();
			GameActivity.scoreDialog = null;
			GameActivity.score = 0;
			new AlertDialog.Builder(GameActivity.instance).
				setMessage("The score could not be submitted.").
				setIcon(GameActivity.instance.getResources().getDrawable(R.drawable.icon)).
				setPositiveButton("Too bad…", null).
				create().
				show();
		}
	}

	@Override
	public final void requestControllerDidReceiveResponse(RequestController controller) {
		if (GameActivity.scoreDialog != null) {
			GameActivity.scoreDialog.dismiss();
			GameActivity.scoreDialog = null;
			GameActivity.score = 0;
			new AlertDialog.Builder(GameActivity.instance)
				.setMessage("Your Score was submitted to Server. Check out the Leaderboards!")
				.setIcon(GameActivity.instance.getResources().getDrawable(R.drawable.icon))
	        	.setTitle("Leaderboard")
				.setPositiveButton("Leaderboard", new LeaderboardClickListener(this))
				.setNegativeButton("Awesome!", null)
				.create()
				.show();
		}
	}
}
