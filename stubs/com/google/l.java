/*
 * Stand-in for the score service's leaderboard screen: it lists the scores that the score service
 * stand-in accepted, highest first.
 */
package com.google;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ScoreController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> scores = new ArrayList<Double>(ScoreController.scores);
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder text = new StringBuilder("Leaderboard\n");
		for (int i = 0; i < scores.size(); i++) {
			text.append(i + 1).append(". ").append(scores.get(i)).append('\n');
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
