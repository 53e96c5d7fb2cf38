/*
 * Confirmation callback that GameHandler code 7 passes to MobileCore.showOfferWall; whatever
 * response type arrives, whether declined, back or agreed, it finishes the held GameActivity.
 */
package com.android;

import com.ironsource.mobilcore.ConfirmationResponse;

final class ExitConfirmationListener implements ConfirmationResponse {
	final GameActivity activity;
    ExitConfirmationListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirmation(com.ironsource.mobilcore.ConfirmationResponse.TYPE type) {
		if ( !TYPE.DECLINE.equals(type) && !TYPE.BACK.equals(type) ){ //Indicates user didn't decline
			if ( TYPE.AGREED.equals(type) ){

			}
		}
		this.activity.finish();

	}
}
