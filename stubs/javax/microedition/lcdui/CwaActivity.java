/*
 * Stand-in for the porting layer's CwaActivity (not served by any registry): an Android activity
 * that keeps the running instance for getInstance(). On a phone it also showed the MIDlet; here
 * MicroEmulator runs the MIDlet, and this stand-in does not.
 */
package javax.microedition.lcdui;

import android.app.Activity;

public class CwaActivity extends Activity {

	private static CwaActivity instance;

	/** The activity that resumed last, or null when none runs. */
	public static CwaActivity getInstance() {
		return instance;
	}

	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
