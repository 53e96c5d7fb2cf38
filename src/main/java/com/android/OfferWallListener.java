/*
 * Confirmation callback for the offer wall opened by the menu key; unlike ExitConfirmationListener
 * it takes no action for any response type.
 */
package com.android;

import com.ironsource.mobilcore.ConfirmationResponse;

final class OfferWallListener implements ConfirmationResponse {
	final GameActivity activity;
    OfferWallListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirmation(com.ironsource.mobilcore.ConfirmationResponse.TYPE type) {
		if ( !TYPE.DECLINE.equals(type) && !TYPE.BACK.equals(type) ){
			if ( TYPE.AGREED.equals(type) ){

			}
		}

	}
}
