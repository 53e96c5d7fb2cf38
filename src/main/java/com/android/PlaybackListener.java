/*
 * AudioTrack position listener that SoundPlayer attaches to every track it starts; marker and
 * periodic notifications both call m.c().
 */
package com.android;

import android.media.AudioTrack;

import com.google.m;

final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
	final SoundPlayer sound;
	
	PlaybackListener(SoundPlayer soundPlayer) {
		sound = soundPlayer;
	}

	@Override
	public final void onMarkerReached(AudioTrack audioTrack) {
		m.c();
	}

	@Override
	public final void onPeriodicNotification(AudioTrack audioTrack) {
		m.c();
	}
}
