/*
 * Holds the keyboard's font choices as indices into two asset-name tables, along with font sizes
 * and an alternate-keys flag that callers set. getSerbianFont and getEnglishFont turn the current
 * index into a Typeface. Index 0 means the system default, and any other index loads fonts/<name>
 * from the AssetManager given to the constructor.
 */
package slk.android.serenkeyboard.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class Fonts {

	AssetManager mAM;
	
	private int serbianIndex;
	private int serbianSize;
	private int englishIndex;
	private int englishSize;

	/**
	 * Stays null until setAltKeys is called, so getAltKeys can return null.
	 */
	private Boolean altKeys;

	public Fonts(AssetManager tempAM){
		mAM = tempAM;
	}

	public void setSerbianIndex(int i){
		this.serbianIndex = i;
	}

	public void setEnglishIndex(int i){
		this.englishIndex = i;
	}

	public void setAltKeys(Boolean key){
		this.altKeys = key;
	}

	public Boolean getAltKeys(){
		return this.altKeys;
	}

	/**
	 * Returns the typeface for the currently selected Serbian font index.
	 */
	public Typeface getSerbianFont(){
		return this.getSerbianFonts(serbianIndex);

	}

	/**
	 * Entry 0 is never read because index 0 returns Typeface.DEFAULT directly. The two tables
	 * number shared files differently: NeoplantaBG.otf is Serbian 3 but English 1.
	 */
	String[] serbianFonts = {
			//0
			"",
			//1
			"Zabavnik.ttf",
			//2
			"Miroslav.ttf",
			//3
			"NeoplantaBG.otf",
			//4
			"NK_Greek.ttf",
			//5
			"NK_Slavyanska.ttf",
			//6
			"PlatanBG.otf",
			//7
			"Resavska BG.otf",
			//8
			"NK51.ttf",
			//9
			"Politika.ttf",
			//10
			"Ubuntu-M.ttf",
	};

	private Typeface getSerbianFonts(int i){
		Typeface temp;
		if(i == 0)
			temp = Typeface.DEFAULT;
		else{
			// The index must lie inside serbianFonts, 0 to 10. For example, 2 loads
			// fonts/Miroslav.ttf.
			String fontStr = "fonts/" + serbianFonts[i];
			temp = Typeface.createFromAsset(mAM, fontStr);
		}

		return temp;
	}

	public Typeface getEnglishFont(){
		return this.getEnglishFonts(this.englishIndex);

	}

	String[] englishFonts = {
			//0
			"",
			//1
			"NeoplantaBG.otf",
			//2
			"NK_Greek.ttf",
			//3
			"NK_Slavyanska.ttf",
			//4
			"PlatanBG.otf",
			//5
			"Resavska BG.otf",
			//6
			"NK51.ttf",
			//7
			"Ubuntu-M.ttf",
	};

	private Typeface getEnglishFonts(int i){
		Typeface temp;
		if(i == 0)
			temp = Typeface.DEFAULT;
		else{
			// The index must lie inside englishFonts, 0 to 7. For example, 7 loads
			// fonts/Ubuntu-M.ttf.
			String fontStr = "fonts/" + englishFonts[i];
			temp = Typeface.createFromAsset(mAM, fontStr);
		}
		
		return temp;
	}

	//////////////////////////
	// font size management
	//////////////////////////
	public void setSerbianFontSize(int i){
		// Sizes are only stored here and start at 0; this class does not apply them to any
		// Typeface.
		this.serbianSize = i;
	}

	public void setEnglishFontSize(int i){
		this.englishSize = i;
	}

	public int getSerbianFontSize(){
		return serbianSize;
	}
	public int getEnglishFontSize(){
		return englishSize;
	}

}
