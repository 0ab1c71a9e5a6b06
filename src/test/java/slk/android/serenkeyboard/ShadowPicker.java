/*
 * Takes the place of InputMethodManager's picker call in any test class that lists it in its
 * @Config shadows, and only raises a counter.
 */
package slk.android.serenkeyboard;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * Test helper: Robolectric records no call of the system's input method picker, so this shadow
 * counts each one.
 */
@Implements(InputMethodManager.class)
public class ShadowPicker extends ShadowInputMethodManager {

	/**
	 * Static, so it outlives instances and tests. Reset it first, or compare against a saved value
	 * as Start does.
	 */
	public static int shown;

	@Implementation
	protected void showInputMethodPicker() {
		shown++;
	}
}
