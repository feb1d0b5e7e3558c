/*
 * Entry screen with two buttons: one starts MyWallpaperSettings and the other starts
 * SetWallpaperActivity. A native ad loads into adView when the screen is created. Back does not
 * leave straight away; it shows a dialog whose buttons exit, dismiss or open the store page.
 */
package digital.clock.animated;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Main screen: opens the settings and the set-wallpaper screens; Back asks before exiting.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// The activity itself handles both buttons, and onClick tells them apart by view id.
		findViewById(R.id.settingsButton).setOnClickListener(this);
		findViewById(R.id.setWallpaperButton).setOnClickListener(this);
		NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adView);
		adView.setAdListener(new AdLoadListener(this));
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void onClick(View view)
	{
		// Any click that does not come from settingsButton opens the set-wallpaper screen; only
		// these two views have this listener.
		if (view.getId() == R.id.settingsButton)
			startActivity(new Intent(this, MyWallpaperSettings.class));
		else
			startActivity(new Intent(this, SetWallpaperActivity.class));
	}

	@Override
	public void onBackPressed()
	{
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Do you want to exit?").create();
		// The buttons are added to the dialog after create() and before show(), and each listener
		// receives the dialog or the activity it acts on.
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ExitConfirmListener(this, dialog));
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DismissListener(this, dialog));
		dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate", new MarketLinkListener(this));
		dialog.show();
	}
}
