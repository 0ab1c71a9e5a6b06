/*
 * Guides the user through switching this app's keyboard on. Each onStart asks InputMethodManager
 * whether any enabled input method carries this app's label, and reads the secure setting for the
 * default input method to see whether it belongs to this app. Those two answers choose the status
 * texts and show or hide two buttons: one opens the system input method settings, the other opens
 * the input method picker. Matching is done by display label, through getAppName, not by package
 * name. onStart uses the views and the Fonts helper that onCreate sets up, so onCreate must run
 * first.
 */
package slk.android.serenkeyboard.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import slk.android.serenkeyboard.R;
import slk.android.serenkeyboard.util.Fonts;

public class Enabling extends Activity{

	TextView textEnabling;
	Button btnEnabling;
	TextView textActivating;
	Button btnActivating;
	
	Typeface serbiantf;
	Fonts myFonts;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.enabling);
	        
	        myFonts = new Fonts(this.getAssets());
	        
            DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
	        
            textEnabling = findViewById(R.id.textEnabling);
	        // getTextSize returns pixels, and dividing by density gives a density-independent
	        // value that setTextSize(float) reads as sp. For example, 28px at density 2.0 becomes
	        // 14, and the text is then set to 19.
	        float Textsize = textEnabling.getTextSize() / metrics.density;
	        textEnabling.setTextSize(Textsize + 5);
	        btnEnabling = findViewById(R.id.btnEnabling);
	        textActivating = findViewById(R.id.textActivating);
	        // Reuses the size measured from textEnabling, so both texts end up the same size.
	        textActivating.setTextSize(Textsize + 5);
	        btnActivating = findViewById(R.id.btnActivating);
	        
     }

	 @Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {

		// Fonts is freshly built in onCreate with no index set, so serbianIndex is 0 and this
		// yields Typeface.DEFAULT.
		serbiantf = myFonts.getSerbianFont();
		
		textEnabling.setTypeface(serbiantf);
		textActivating.setTypeface(serbiantf);
			
		// This runs on every onStart, so coming back from the settings screen or the picker
		// refreshes both sections.
		if(!checkIfEnabled()){
			textEnabling.setText("Славдроид није активиран. Притиском на дугме испод " +
				"ће се отворити нови прозор, у ком је потребно изабрати Славдроид.");
			btnEnabling.setText("Активирај Славдроид");
			btnEnabling.setEnabled(true);
			btnEnabling.setVisibility(View.VISIBLE);
			btnEnabling.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			        Intent i = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
				        startActivity(i);
			    }
			});
		}else{
			if(!checkIfDefault()){
				textEnabling.setText("Славдроид је већ активиран." +
					" Сада га је само потребно додати као подразумевану тастатуру.");
			}else{
				textEnabling.setText("Славдроид је већ активиран и већ је подешен као подразумевани метод уноса.");
			}
			// When the keyboard is already enabled, the first button is disabled and hidden, while
			// the text above still reports whether it is the default.
			btnEnabling.setText("Активирај Славдроид");
			btnEnabling.setEnabled(false);
			btnEnabling.setVisibility(View.INVISIBLE);
		}
			
		// This is independent of the enabled check: the second section shows whenever the default
		// input method's label differs from this app's label.
		if(!checkIfDefault()){
		textActivating.setText("Славдроид треба да буде подразумевани метод уноса. Притиском на дугме испод " +
				"ће се отворити нови прозор у коме је потребно изабрати Славдроид.");
			btnActivating.setText("Упали Славдроид");
			btnActivating.setEnabled(true);
			textActivating.setVisibility(View.VISIBLE);
			btnActivating.setVisibility(View.VISIBLE);
			
			btnActivating.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					// Choosing here changes the default input method, which the next onStart reads
					// again.
					imm.showInputMethodPicker();
			    }
			});
		}else{
			btnActivating.setEnabled(false);
			textActivating.setVisibility(View.INVISIBLE);
		    btnActivating.setVisibility(View.INVISIBLE);
		}
		
			
		
		super.onStart();
	}
	 
	private boolean checkIfDefault(){
		// Compares display labels, so another input method whose app has the same label would also
		// count as the default.
		return (getAppName(getPackageName()).equals(getDefaultKeyboardName()));
	}

	private String getAppName(String pkg){
	    PackageManager pm = getApplicationContext().getPackageManager();
	    ApplicationInfo ai = null;

	    try {
	        ai = pm.getApplicationInfo(pkg,0);
	    }
	    catch (final PackageManager.NameNotFoundException e) {
	        ai = null;
	    }

	    // A missing package yields the literal "(unknown)" instead of null, so callers can call
	    // equals on the result directly.
	    return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
	}
	
    private Boolean checkIfEnabled(){
    
        // The loop scans the whole list without stopping early; any match leaves this true, and an
        // empty list leaves it false.
        Boolean keyboardActivated = false;

    	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodInfoList = imm.getEnabledInputMethodList();
        int inputMethodInfoListSize = inputMethodInfoList.size();
        
        for (int i = 0; i < inputMethodInfoListSize; i++) {
            InputMethodInfo inputMethodInfo = inputMethodInfoList.get(i);
            CharSequence label = inputMethodInfo.loadLabel(getPackageManager());
            // an enabled input method whose label matches this app's name means the keyboard is enabled
            if (label.equals(getAppName(this.getPackageName()))){
            	keyboardActivated = true;
            }   
        }
       return keyboardActivated;
    }
    
    public String getDefaultKeyboardName(){
    	// The setting holds a flattened component name of the form package/class; unflattening it
    	// gives the package whose label is then looked up.
    	String id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    	ComponentName defaultInputMethod = ComponentName.unflattenFromString(id);
    	return getAppName(defaultInputMethod.getPackageName());
    }

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
