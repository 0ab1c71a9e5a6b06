/*
 * Picks a key background drawable from a numeric index set by setBackgroundIndex, and reports
 * whether that choice counts as light.
 */
package slk.android.serenkeyboard.util;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import slk.android.serenkeyboard.R;

public class Background {

	int index;
	Drawable[] bg = {};
	Resources res;

	public Background(Resources r){
		super();
		res = r;
	}

	public void setBackgroundIndex(int i){
		this.index = i;
	}

	// index selects the key background; any unknown index falls back to gray
	public Drawable getBG(){

		// Indices 1, 3, 4 and 5 load drawable resources, and 2 and 6 build solid ColorDrawables.
		// 0, which is the unset default, or any other value gives the gray resource.
		Drawable returnBG;
		if(1 == index)
			returnBG = res.getDrawable(R.drawable.btn_keyboard_key_blue);
		else if(2 == index)
			returnBG = new ColorDrawable(0xff093655);
		else if(3 == index)
			returnBG = res.getDrawable(R.drawable.btn_keyboard_key_green);
		else if(4 == index)
			returnBG = res.getDrawable(R.drawable.btn_keyboard_key_purple); 
		else if(5 == index)
			returnBG = res.getDrawable(R.drawable.btn_keyboard_key_stone);
		else if(6 == index)
			returnBG = new ColorDrawable(0xff808080);
		else
			returnBG = res.getDrawable(R.drawable.btn_keyboard_key_gray);

		return returnBG;
	}

	public Boolean isBackgroundLight(){
		// Only index 4 is treated as light; every other background, including the gray fallback,
		// returns false.
		return 4 == index;
	}


}
