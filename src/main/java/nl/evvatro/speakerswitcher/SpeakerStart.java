/*
 * Screenless activity that starts SpeakerService only when its static runs flag is false, then
 * finishes at once.
 */
package nl.evvatro.speakerswitcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SpeakerStart extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!SpeakerService.runs) {
			startService(new Intent(this, SpeakerService.class));
		}
		finish();
	}
}
