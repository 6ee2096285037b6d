/*
 * Robolectric test of one full cycle: starting turns speakerphone on, raises call volume to
 * maximum and posts notification 4543, while stopping restores both and shows a toast.
 */
package nl.evvatro.speakerswitcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.media.AudioManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

	@Test
	public void startThenStop() {
		var app = RuntimeEnvironment.getApplication();
		var audio = app.getSystemService(AudioManager.class);
		var notes = shadowOf(app.getSystemService(NotificationManager.class));
		int call = AudioManager.STREAM_VOICE_CALL;
		// Volume 1 sets a known baseline, so the later check for 1 proves the service restored the
		// earlier level.
		audio.setStreamVolume(call, 1, 0);

		Robolectric.buildActivity(SpeakerStart.class).setup();
		var start = shadowOf(app).getNextStartedService();
		assertEquals(SpeakerService.class.getName(), start.getComponent().getClassName());
		// Robolectric only records the start request, so the service is built and run by hand with
		// the captured intent.
		var service = Robolectric.buildService(SpeakerService.class, start).create().startCommand(0, 1);
		assertTrue(audio.isSpeakerphoneOn());
		assertEquals(audio.getStreamMaxVolume(call), audio.getStreamVolume(call));
		assertNotNull(notes.getNotification(4543));

		Robolectric.buildActivity(SpeakerStop.class).setup();
		assertEquals(start.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
		service.destroy();
		assertFalse(audio.isSpeakerphoneOn());
		assertEquals(1, audio.getStreamVolume(call));
		assertNull(notes.getNotification(4543));
		assertTrue(ShadowToast.showedToast("SimpleSpeaker Stops now!"));
	}
}
