/*
 * Stand-in for the score service's score submission. Accepted scores are kept in memory for the
 * process; with no session open the request fails.
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreController extends RequestController {

	public static final List<Double> scores = Collections.synchronizedList(new ArrayList<Double>());

	private final RequestControllerObserver observer;

	public ScoreController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	public void submitScore(Score score) {
		if (Client.session == null) {
			observer.requestControllerDidFail(this, new IllegalStateException("No session is open."));
			return;
		}
		scores.add(score.getResult());
		observer.requestControllerDidReceiveResponse(this);
	}
}
