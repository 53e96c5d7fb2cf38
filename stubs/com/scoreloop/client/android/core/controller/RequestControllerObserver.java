/*
 * Stand-in for the score service's callback: a request either fails or gets a response.
 */
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {

	void requestControllerDidFail(RequestController controller, Exception error);

	void requestControllerDidReceiveResponse(RequestController controller);
}
