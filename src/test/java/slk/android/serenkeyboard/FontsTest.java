/*
 * Checks that Fonts gives index 0 the shared default typeface and every other index up to 10
 * (Serbian) or 7 (English) a different typeface from the assets. The next index after each list
 * throws only when its font is read.
 */
package slk.android.serenkeyboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import slk.android.serenkeyboard.util.Fonts;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

	Fonts fonts = new Fonts(RuntimeEnvironment.getApplication().getAssets());

	@Test
	public void everyIndexGivesTheDefaultOrAnAssetTypeface() {
		for (int i = 0; i <= 10; i++) {
			fonts.setSerbianIndex(i);
			check(i, fonts.getSerbianFont());
		}
		for (int i = 0; i <= 7; i++) {
			fonts.setEnglishIndex(i);
			check(i, fonts.getEnglishFont());
		}
	}

	/**
	 * assertSame checks identity, so index 0 must return the Typeface.DEFAULT object itself, not
	 * an equal copy.
	 */
	static void check(int index, Typeface typeface) {
		assertNotNull(typeface);
		if (index == 0)
			assertSame(Typeface.DEFAULT, typeface);
		else
			assertNotSame(Typeface.DEFAULT, typeface);
	}

	@Test
	public void indicesPastTheListsThrow() {
		// The setter accepts 11 without an error. The range only fails when the font is read.
		fonts.setSerbianIndex(11);
		assertThrows(ArrayIndexOutOfBoundsException.class, fonts::getSerbianFont);
		fonts.setEnglishIndex(8);
		assertThrows(ArrayIndexOutOfBoundsException.class, fonts::getEnglishFont);
	}
}
