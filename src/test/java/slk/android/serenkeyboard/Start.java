/*
 * The keyboard state is set up in two places: the shadow manager's enabled list and the secure
 * DEFAULT_INPUT_METHOD setting. Both must be set before launch. EnablingTest reuses setKeyboards
 * and launch. The start test prints each view's visibility and text, then clicks each visible
 * button and reports either the intent it started or a rise in ShadowPicker.shown.
 */
package slk.android.serenkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: does the launcher's part under Robolectric, which stands in for the device. The
 * command line's -Dkeyboard.enabled=yes|no and -Dkeyboard.default=yes|no (else another keyboard is
 * the default) set the device's keyboards, then the launcher activity opens and what it shows is printed,
 * and each shown button is clicked. Run by the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPicker.class)
public class Start {

	/**
	 * Package of a second keyboard. It is always enabled and is the default whenever this app is
	 * not.
	 */
	static final String OTHER = "com.example.otherkeyboard";

	public static void main(String[] args) {
		// Running through JUnitCore lets RobolectricTestRunner build the Android environment that
		// start() needs.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// Robolectric leaves its threads running: end Maven's run here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Sets the keyboards as a device holds them: the enabled list and the default one. */
	static void setKeyboards(Context context, boolean enabled, boolean isDefault) {
		List<InputMethodInfo> list = new ArrayList<>();
		// The other keyboard is always listed, so the enabled list is never empty.
		list.add(new InputMethodInfo(OTHER, OTHER + ".Ime", "Other keyboard", null));
		// This app is listed only when enabled, under the service class name package + ".Ime".
		if (enabled)
			list.add(new InputMethodInfo(context.getPackageName(), context.getPackageName() + ".Ime",
					context.getString(R.string.app_name), null));
		shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.setEnabledInputMethodInfoList(list);
		// The default is written in "package/.Ime" form. When isDefault is false it names OTHER,
		// so the app can be enabled and still not be the default.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
				(isDefault ? context.getPackageName() : OTHER) + "/.Ime");
	}

	/** Resolves the MAIN/LAUNCHER activity from the manifest and takes it through create, start and resume. */
	static ActivityController<? extends Activity> launch(Context context) throws ClassNotFoundException {
		// Returns null when the manifest has no MAIN/LAUNCHER activity, and the next line would
		// then throw NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).create().start().resume();
	}

	@Test
	public void start() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Any value other than exactly "yes", including a missing property, counts as no.
		setKeyboards(context, "yes".equals(System.getProperty("keyboard.enabled")),
				"yes".equals(System.getProperty("keyboard.default")));
		Activity activity = launch(context).get();
		System.out.println("Opened " + activity.getClass().getName());
		// Every id can be cast to TextView, because Button extends TextView.
		int[] ids = {R.id.textEnabling, R.id.btnEnabling, R.id.textActivating, R.id.btnActivating};
		for (int id : ids) {
			TextView view = (TextView) activity.findViewById(id);
			System.out.println(context.getResources().getResourceEntryName(id) + " ("
					+ (view.getVisibility() == View.VISIBLE ? "shown" : "hidden") + "): " + view.getText());
		}
		for (int id : new int[] {R.id.btnEnabling, R.id.btnActivating}) {
			View button = activity.findViewById(id);
			if (button.getVisibility() != View.VISIBLE)
				continue;
			// The count is saved before the click, so only a rise caused by this click is
			// reported.
			int pickers = ShadowPicker.shown;
			button.performClick();
			// A started activity is checked first, so a click that both started one and showed the
			// picker reports only the start.
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("Clicked " + context.getResources().getResourceEntryName(id) + ": "
					+ (started != null ? "started " + started
							: ShadowPicker.shown > pickers ? "showed the input method picker" : "nothing"));
		}
	}
}
