/*
 * Plays one audio message at a time through a single shared MediaPlayer and moves the seek bars of
 * message rows in one-second steps. initMediaPlayer pauses, resumes or replaces the player on a
 * new thread, and a prepared player records its message id and starts the timer. Each tick adds
 * 1000 ms to the stored progress, or resets it and releases the player once playback stops, then
 * posts the result to that message's listener.
 */
package com.zoho.livechat.android.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.zoho.livechat.android.provider.MobilistenInitProvider;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A utility class for playing audio messages and reporting their playback progress
 * to the seek bar listeners.
 */
public class AudioPlayer {

    private static MediaPlayer audioPlayer = null;
	private static Timer timer;
	private static TimerTask timerTask;
	private static String currentlyPlaying;
	private static final Handler HANDLER = new Handler();
	private static final Object LOCK = new Object();

	/**
	 * A startTime of -1 pauses a message that is already loaded and starts a new one from 0; any
	 * other value is the millisecond position to seek to.
	 */
	public static void initMediaPlayer(final String pkid, final Uri uri, final int startTime) {
		new Thread() {

			@Override
			public void run() {
				if (pkid.equals(currentlyPlaying) && audioPlayer != null) {
					if (startTime == -1) {
						// Pause
						audioPlayer.pause();
						// Cancelling the timer here keeps the next tick from seeing a stopped
						// player, which would reset the progress to 0 and release the player.
						stopTimer();
					} else {
						// Play or resume
						audioPlayer.seekTo(startTime);
						audioPlayer.start();
						// Stopping the old timer first leaves only one running; with two running,
						// progress would gain 2000 ms each second.
						stopTimer();
						startTimer();
					}
				} else {
					// Initialize and play
					closeMediaPlayer();
					try {
						audioPlayer = new MediaPlayer();
						audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						audioPlayer.setDataSource(MobilistenInitProvider.application(), uri);
						audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

							@Override
							public void onPrepared(MediaPlayer mediaPlayer) {
								mediaPlayer.seekTo(startTime == -1 ? 0 : startTime);
								mediaPlayer.start();
								currentlyPlaying = pkid;
								startTimer();
							}

						});
						audioPlayer.prepareAsync();
					} catch (Exception e) {
						LiveChatUtil.log(e);
						closeMediaPlayer();
						// The row is told the player was released, so it shows the play button again.
						HANDLER.post(new Runnable() {

							@Override
							public void run() {
								AudioSeekbarHandler.SeekBarListener listener = AudioSeekbarHandler.getListener(pkid);
								if (listener != null) {
									listener.onProgress(AudioSeekbarHandler.getProgress(pkid), true);
								}
							}
						});
					}
				}
			}
		}.start();
	}

	public static void closeMediaPlayer() {
		synchronized (LOCK) {
			if (audioPlayer != null) {
				stopTimer();
				audioPlayer.reset();
				audioPlayer.release();
				audioPlayer = null;
			}
		}
	}

	/**
	 * Returns false for a paused or still-preparing message, because it also asks the player
	 * whether it is actively playing.
	 */
	public static boolean isPlaying(String pkId) {
		return pkId.equals(currentlyPlaying) && audioPlayer != null && audioPlayer.isPlaying();
	}

	// ============ Audio seek implementations start ===============

	
	private static void startTimer() {
		synchronized (LOCK) {
			timer = new Timer();
			initTimerTask();
			// The first tick runs at once and then one runs every 1000 ms; for example, a resume
			// at 3000 ms shows 4000 straight away.
			timer.schedule(timerTask, 0L, 1000L);
		}
	}

	private static void initTimerTask() {
		timerTask = new TimerTask() {

			@Override
			public void run() {
				if (audioPlayer != null && audioPlayer.isPlaying()) {
					AudioSeekbarHandler.updateSeekProgress(currentlyPlaying,
						AudioSeekbarHandler.getProgress(currentlyPlaying) + 1000);
				} else {
					// Once playback has stopped, the stored progress goes back to 0 and the player
					// is released, and the update posted below reports it as released.
					AudioSeekbarHandler.updateSeekProgress(currentlyPlaying, 0);
					closeMediaPlayer();
				}
				HANDLER.post(new Runnable() {

					@Override
					public void run() {
						AudioSeekbarHandler.SeekBarListener listener = null;
						if (currentlyPlaying != null) {
							listener = AudioSeekbarHandler.getListener(currentlyPlaying);
						} else {
							closeMediaPlayer();
						}
						if (listener != null) {
							listener.onProgress(AudioSeekbarHandler.getProgress(currentlyPlaying), audioPlayer == null);
						}
						if (audioPlayer == null) {
							// Clearing the id after a release makes the next initMediaPlayer call
							// for that message build a new player instead of resuming.
							currentlyPlaying = null;
						}
					}
				});
			}

		};
	}

	public static String getCurrentlyPlaying() {
		return currentlyPlaying;
	}

	private static void stopTimer() {
		synchronized (LOCK) {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timerTask.cancel();
				timer = null;
			}
		}
	}
}
