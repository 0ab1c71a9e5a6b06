/*
 * Opens the launcher activity through Start under three keyboard states: not enabled, enabled but
 * not default, and enabled and default. It checks the texts, which views are hidden, what each
 * button does, and that coming back after a stop shows the new state. ShadowPicker replaces the
 * picker call so a click on the second button can be counted.
 */
package slk.android.serenkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import slk.android.serenkeyboard.activities.Enabling;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPicker.class)
public class EnablingTest {

	Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The counter is static and shared by every test, so it must start at zero here.
		ShadowPicker.shown = 0;
	}

	/** Sets the keyboards as a device holds them, then starts what the launcher resolves. */
	ActivityController<? extends Activity> launch(boolean enabled, boolean isDefault) throws Exception {
		// The keyboards must be set before launch, because the activity shows the state it finds
		// when it starts.
		Start.setKeyboards(context, enabled, isDefault);
		ActivityController<? extends Activity> controller = Start.launch(context);
		// Also proves that the manifest's launcher activity is Enabling.
		assertSame(Enabling.class, controller.get().getClass());
		return controller;
	}

	TextView text(Activity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	@Test
	public void launcherOpensEnablingWithLargerTextsInTheSerbianFont() throws Exception {
		Activity activity = launch(false, false).get();
		// The layout is inflated again to get the size from its XML, in pixels, before the
		// activity changed it.
		float layoutSize = ((TextView) LayoutInflater.from(activity).inflate(R.layout.enabling, null)
				.findViewById(R.id.textEnabling)).getTextSize();
		// Converts the layout size to sp, adds 5 and converts back to pixels. For example, 18 px
		// at density 1.0 and font scale 1 gives 23 sp, which is 23 px.
		float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				layoutSize / activity.getResources().getDisplayMetrics().density + 5,
				activity.getResources().getDisplayMetrics());
		for (int id : new int[] {R.id.textEnabling, R.id.textActivating}) {
			assertEquals(expected, text(activity, id).getTextSize(), 0.01f);
			assertSame(Typeface.DEFAULT, text(activity, id).getTypeface());
		}
	}

	@Test
	public void notEnabledOpensInputMethodSettingsAndOffersThePicker() throws Exception {
		Activity activity = launch(false, false).get();
		// Expected message fragment when the keyboard is not enabled.
		assertTrue(text(activity, R.id.textEnabling).getText().toString().contains("није активиран"));
		Button enable = (Button) activity.findViewById(R.id.btnEnabling);
		assertEquals("Активирај Славдроид", enable.getText().toString());
		enable.performClick();
		// getNextStartedActivity removes the intent it returns from Robolectric's record of
		// started activities.
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());

		assertTrue(text(activity, R.id.textActivating).getText().toString().contains("подразумевани метод уноса"));
		Button activate = (Button) activity.findViewById(R.id.btnActivating);
		assertEquals("Упали Славдроид", activate.getText().toString());
		activate.performClick();
		assertEquals(1, ShadowPicker.shown);
		// The settings intent was already taken at the earlier check, so null means the second
		// click started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void enabledButNotDefaultHidesOnlyTheFirstButton() throws Exception {
		Activity activity = launch(true, false).get();
		assertTrue(text(activity, R.id.textEnabling).getText().toString().contains("само потребно додати"));
		// INVISIBLE rather than GONE, so the hidden button still keeps its place in the layout.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnEnabling).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textActivating).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnActivating).getVisibility());
	}

	@Test
	public void enabledAndDefaultHidesBothButtonsAndTheSecondText() throws Exception {
		Activity activity = launch(true, true).get();
		assertTrue(text(activity, R.id.textEnabling).getText().toString().contains("подешен као подразумевани"));
		for (int id : new int[] {R.id.btnEnabling, R.id.textActivating, R.id.btnActivating}) {
			assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void comingBackShowsTheNewState() throws Exception {
		ActivityController<? extends Activity> controller = launch(false, false);
		Activity activity = controller.get();

		Start.setKeyboards(context, true, true);
		// Stands in for a return from the settings screen. The new state must be read again in one
		// of these callbacks, not only at create.
		controller.pause().stop().restart().start().resume();
		assertTrue(text(activity, R.id.textEnabling).getText().toString().contains("подешен као подразумевани"));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnEnabling).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnActivating).getVisibility());

		// Disabled and replaced elsewhere meanwhile: both steps are offered again.
		Start.setKeyboards(context, false, false);
		controller.pause().stop().restart().start().resume();
		for (int id : new int[] {R.id.btnEnabling, R.id.textActivating, R.id.btnActivating}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
			// Buttons that were hidden earlier must come back both visible and enabled.
			assertTrue(activity.findViewById(id).isEnabled());
		}
	}
}
