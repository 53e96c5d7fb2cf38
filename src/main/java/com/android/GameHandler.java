package com.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ironsource.mobilcore.MobileCore;

/**
 * Runs UI work sent as message codes by GameActivity's static entry points. Codes 1 and 2 hide and
 * show adView, 4 and 5 hide and show the keypad. Unknown codes are ignored.
 */
final class GameHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
            if (GameActivity.adView != null)
            	GameActivity.adView.setVisibility(View.INVISIBLE);
        } else if (msg.what == 2) {
        	if (GameActivity.adView != null)
        		GameActivity.adView.setVisibility(View.VISIBLE);
        } else if (msg.what == 3) {
        	GameActivity.submitScore();
        } else if (msg.what == 4) {
        	if (GameActivity.keyPad != null)
        		GameActivity.keyPad.hide();
        } else if (msg.what == 5) {
        	if (GameActivity.keyPad != null)
        		GameActivity.keyPad.show();
        } else if (msg.what == 6) {
        	if (GameActivity.instance != null)
        		GameActivity.instance.openMoreApps();
        } else if (msg.what == 7) {
        	// Code 7 ends the activity once the offer wall reports any response.
        	if (GameActivity.instance != null)
				MobileCore.showOfferWall(GameActivity.instance, new ExitConfirmationListener(GameActivity.instance));
        }
	}
}
