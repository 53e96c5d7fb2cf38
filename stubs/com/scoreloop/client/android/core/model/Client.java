/*
 * Stand-in for the score service's client, the game server's session. Making one opens the session
 * for the process.
 */
package com.scoreloop.client.android.core.model;

import android.content.Context;

import java.util.Properties;

public class Client {

	/** The open session; null until a Client is made. */
	public static Client session;

	public Client(Context context, String secret, Properties properties) {
		session = this;
	}
}
