/*
 * Checks how Background turns an index into key backgrounds. Indices 1, 3, 4, 5 and 0 must give
 * state lists whose normal and pressed looks match the drawables named in the cases, and any other
 * unlisted index, here 99, falls back to gray. Indices 2 and 6 give fixed colours, and
 * isBackgroundLight holds only for 4. Drawables are compared by a single colour, read by the
 * colour helpers.
 */
package slk.android.serenkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slk.android.serenkeyboard.util.Background;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	/**
	 * An empty state set selects what the state list shows when nothing is pressed.
	 */
	static final int[] PRESSED = {android.R.attr.state_pressed};
	static final int[] NORMAL = {};

	Resources res = RuntimeEnvironment.getApplication().getResources();

	/**
	 * A fresh Background per call, so no index set in an earlier case carries over.
	 */
	Background background(int index) {
		Background background = new Background(res);
		background.setBackgroundIndex(index);
		return background;
	}

	/**
	 * Only pixel (0,0) of a bitmap is read, so two images count as equal when their top-left
	 * pixels match. Any drawable that is neither a ColorDrawable nor a BitmapDrawable fails the
	 * cast with ClassCastException.
	 */
	static int colour(Drawable drawable) {
		return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor()
				: ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	/**
	 * setState changes the drawable itself, and getCurrent then returns the child chosen for that
	 * state.
	 */
	static int colour(Drawable drawable, int[] state) {
		drawable.setState(state);
		return colour(drawable.getCurrent());
	}

	@Test
	public void keyIndicesGiveStateListsWhosePressedLookDiffers() {
		// Each row holds the index, the expected normal drawable and the expected pressed
		// drawable. Rows 0 and 99 both expect gray.
		int[][] cases = {
				{1, R.drawable.btn_keyboard_key_blue_normal, R.drawable.btn_keyboard_key_blue_pressed},
				{3, R.drawable.btn_keyboard_key_green_normal, R.drawable.btn_keyboard_key_green_pressed},
				{4, R.drawable.btn_keyboard_key_purple_normal, R.drawable.btn_keyboard_key_purple_pressed},
				{5, R.drawable.btn_keyboard_key_stone_normal, R.drawable.btn_keyboard_key_stone_pressed},
				{0, R.drawable.btn_keyboard_key_gray_normal, R.drawable.btn_keyboard_key_gray_pressed},
				{99, R.drawable.btn_keyboard_key_gray_normal, R.drawable.btn_keyboard_key_gray_pressed},
		};
		for (int[] c : cases) {
			Drawable bg = background(c[0]).getBG();
			assertTrue(bg instanceof StateListDrawable);
			assertEquals(colour(res.getDrawable(c[1])), colour(bg, NORMAL));
			assertEquals(colour(res.getDrawable(c[2])), colour(bg, PRESSED));
			// Catches a state list whose two states show the same image.
			assertNotEquals(colour(bg, NORMAL), colour(bg, PRESSED));
		}
	}

	@Test
	public void indicesTwoAndSixAreFlatColours() {
		// A flat colour is read with the pressed state, so these fixed colours are what a pressed
		// key shows.
		assertEquals(0xff093655, colour(background(2).getBG(), PRESSED));
		assertEquals(0xff808080, colour(background(6).getBG(), PRESSED));
	}

	@Test
	public void onlyIndexFourIsLight() {
		// Runs from -1 to 7, which covers a negative index, every listed index and indices past
		// them.
		for (int index = -1; index <= 7; index++) {
			assertEquals(index == 4, background(index).isBackgroundLight());
		}
	}
}
