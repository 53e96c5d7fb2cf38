/*
 * Stand-in for the ad SDK. There are no ads here: init does nothing, and the offer wall is a plain
 * dialog whose positive button answers AGREED, negative DECLINE, and back or cancel BACK.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ironsource.mobilcore.ConfirmationResponse.TYPE;

public class MobileCore {

	public enum LOG_TYPE { PRODUCTION }

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
	}

	public static void showOfferWall(Activity activity, final ConfirmationResponse response) {
		new AlertDialog.Builder(activity)
				.setTitle("Offer wall")
				.setMessage("No offers here.")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						response.onConfirmation(TYPE.AGREED);
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						response.onConfirmation(TYPE.DECLINE);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						response.onConfirmation(TYPE.BACK);
					}
				})
				.show();
	}
}
