/*
 * Runs the start screen. It records the display size, positions the start button and registers a
 * receiver for the ACTION_CLOSE broadcast. It also launches the background network tasks: a
 * one-time download report, plus the home and exit ad fetches. Those tasks fill adList,
 * exitAdList, successFlag and response from worker threads and call showAds on the UI thread to
 * build the ad grid. The receiver registered in onCreate is unregistered in onDestroy.
 */
package digital.clock.animated;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;

public class TapToStartActivity extends Activity {
	GridView adGrid;
	ArrayList adList = new ArrayList();
	ArrayList exitAdList = new ArrayList();
	/**
	 * Set by both ad fetch tasks; showAds builds the grid only when it is 1.
	 */
	int successFlag = 0;
	String response = "";
	Context context;
	private CloseActionReceiver exitReceiver;
	Animation clockwiseAnimation;
	/**
	 * Preference key that marks whether this install has already reported its download.
	 */
	private static String installPrefKey = "install_pref";
	/**
	 * Raw body of the most recent home ad reply, kept in a static field.
	 */
	static String lastResponse = "";
	Button startButton;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.taptostartactivity);
		context = this;
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
	
		PreferenceStore.setWidth(context, width);
		PreferenceStore.setHeight(context, height);
		clockwiseAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.clockwise);
		startButton = (Button)findViewById(R.id.btntaptostart);
		
		((ViewGroup.MarginLayoutParams) startButton.getLayoutParams()).setMargins(0,
				(int) (PreferenceStore.getHeight(context)/5.4), 0, 0);
		
		startButton.setOnClickListener(new StartButtonClickListener(this));
		
		IntentFilter closeFilter = new IntentFilter("ACTION_CLOSE");
		exitReceiver = new CloseActionReceiver(this);
		registerReceiver(exitReceiver, closeFilter);
		SharedPreferences preferences = context
				.getSharedPreferences(context.getPackageName(),
						Context.MODE_PRIVATE);
		// A missing key reads as false, so on a fresh install the flag is written and the download
		// is reported once.
		boolean isInstalled = preferences.getBoolean(installPrefKey, false);
		if (!isInstalled) {
			preferences.edit().putBoolean(installPrefKey, true).commit();
		}
		// report the download only on the first launch
		if (!isInstalled)
			new DownloadCountTask(this).execute();
		// Both fetches run at the same time; each one's onPostExecute calls showAds when it
		// finishes.
		new AdFetchTask(this).execute();
		new ExitAdFetchTask(this).execute();
		AdHelper.initialize(context);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate.
		unregisterReceiver(exitReceiver);
	}
}
