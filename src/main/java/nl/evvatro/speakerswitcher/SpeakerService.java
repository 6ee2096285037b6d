/*
 * Forces call audio onto the loudspeaker at full voice-call volume while this started service
 * runs, and undoes that when it is destroyed. onCreate posts a notification that opens SpeakerStop
 * when tapped and fills the shared AudioManager, which onStart then uses to save the current
 * voice-call volume into resetVolume. onDestroy cancels the notification, switches the
 * speakerphone off and restores that saved volume. The static runs flag reports whether the
 * service is active.
 */
package nl.evvatro.speakerswitcher;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.widget.Toast;

public class SpeakerService extends Service {

	/**
	 * Set only in onStart and cleared in onDestroy, so it stays false between onCreate and the
	 * first start.
	 */
	public static boolean runs = false;
	public static AudioManager audioManager;

	public int resetVolume;
	private NotificationManager mNM;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onStart(Intent intent, int startid) {
		runs = true;

		audioManager.setSpeakerphoneOn(true);
		// Saved before being raised to the maximum, e.g. 3 of 5 is stored, 5 is set, and onDestroy
		// puts back 3.
		resetVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager
                .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
				AudioManager.FLAG_SHOW_UI);
	}

	@Override
	public void onCreate() {
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		super.onCreate();
		showNotification();

		audioManager = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setMode(AudioManager.MODE_NORMAL);
	}

	@Override
	public void onDestroy() {
		// Uses the same id as showNotification, so this removes that notification.
		mNM.cancel(4543);
		runs = false;

		audioManager.setMode(AudioManager.MODE_IN_CALL);
		audioManager.setMode(AudioManager.MODE_NORMAL);

		audioManager.setSpeakerphoneOn(false);
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, resetVolume,
				AudioManager.FLAG_SHOW_UI);

		Toast.makeText(getApplicationContext(), "SimpleSpeaker Stops now!",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onLowMemory() {

	}

	private void showNotification() {

		CharSequence text = "Press 'stop' to exit SimpleSpeaker";

		Notification notification = new Notification(R.drawable.icon, text,
				System.currentTimeMillis());

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(
				this, SpeakerStop.class), 0);

		notification.setLatestEventInfo(this, "SimpleSpeaker", text, contentIntent);

		mNM.notify(4543, notification);
	}
}
