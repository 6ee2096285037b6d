/*
 * Screenless activity that asks the system to stop SpeakerService, then finishes immediately
 * without showing anything.
 */
package nl.evvatro.speakerswitcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SpeakerStop extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stopService(new Intent(this, SpeakerService.class));
		finish();
	}
}
