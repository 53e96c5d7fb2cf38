/*
 * Streams PCM from the game through a single AudioTrack. start replaces any existing track, checks
 * format and channels, sizes the buffer and begins playback; write forwards samples while playing
 * and not muted; stop releases the track. mute only gates write and does not pause the track.
 */
package com.android;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class SoundPlayer {
	
    private AudioTrack track;
    private PlaybackListener listener;
    private boolean muted;

    public SoundPlayer() {
        listener = new PlaybackListener(this);
        muted = false;
    }

    public final int start(int samplerate, int channels, int format, int bufferSize) {
        // The previous track is stopped and released first, so repeated start calls do not leave
        // two tracks open.
        if(track != null) {
            track.stop();
            track.release();
            track = null;
        }

        // format is the bit depth (16 or 8) and channels the count (1 or 2); any other value
        // returns 0 before a track is built.
        int encoding = 0;
        if(format==16) encoding = AudioFormat.ENCODING_PCM_16BIT;
        else if (format==8) encoding = AudioFormat.ENCODING_PCM_8BIT;
        else return 0;

        int channelConfig = 0;
        if(channels == 2) channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        else if(channels == 1) channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        else return 0;

        int bufSize = AudioTrack.getMinBufferSize(samplerate, channelConfig, encoding);
        int period;
        // A request below the device minimum uses the minimum. The notification period is then
        // bufSize / (format*2*channelConfig/8). For example, 16-bit stereo gives 12, so 4800 bytes
        // gives a period of 400.
        if (bufferSize < bufSize) {
            period = bufSize / (format * 2 * channelConfig / 8);
        } else {
            // A request at or above the minimum is used as given, with a fixed notification period
            // of 4096 frames.
            period = 4096;
            bufSize = bufferSize;
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC,
        	samplerate, channelConfig, encoding, bufSize, AudioTrack.MODE_STREAM);
        
        track.setPlaybackPositionUpdateListener(listener);
        track.setPositionNotificationPeriod(period);

        // A track that fails to initialize is released and start reports 0; 1 means playback has
        // begun.
        if(track.getState() != AudioTrack.STATE_INITIALIZED) {
            track.release();
            track = null;
            return 0;
        }
        track.play();
        return 1;
    }

    public final int write(short[] data, int len) {
        // While muted or not playing, nothing is written and len comes back unchanged; otherwise
        // AudioTrack.write's result, which can be an error code, replaces it.
        if(!muted && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
        	len = track.write(data, 0, len);
        }
        return len;
    }

    public final void stop() {
        if(track != null) {
            track.stop();
            track.release();
        }
        track = null;
    }

    public final void mute() {
        muted = true;
    }

    public final void unmute() {
        muted = false;
    }
}
