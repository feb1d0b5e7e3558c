/*
 * Runs the settings screen. It loads an interstitial, loads a native ad when a network is up, and
 * sets two color swatches and three toggle images from values stored in PreferenceStore. Each
 * control gets a listener that holds this activity and reads its package-private fields on click,
 * so onCreate must assign those fields before any tap. onResume refreshes the top swatch, and Back
 * returns to SetWallpaperActivity.
 */
package digital.clock.animated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class MyWallpaperSettings extends Activity
{
	RelativeLayout backgroundLayout;
	ImageView hourImage, batteryImage, wifiImage, topColorView, bottomColorView;
	LinearLayout colorPicker, ringPicker;
	/**
	 * Set to this activity when the instance is constructed; the listeners pass it to
	 * PreferenceStore.
	 */
	Context context = this;
	/**
	 * Replaced on each loadInterstitialAd call; the listeners check isLoaded() on whichever
	 * instance is current.
	 */
	InterstitialAd interstitialAd;
	
	/**
	 * Builds a new InterstitialAd with the unit id from the string resource inter and starts its
	 * load. Any exception just ends the method.
	 */
	final void loadInterstitialAd()
  {
	try {
	  AdRequest adRequest = new AdRequest.Builder().build();
	  interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
      interstitialAd.loadAd(adRequest);
      interstitialAd.setAdListener(new InterstitialAdListener(this));
	}catch (Exception e) {
	}
  }

  /** A device without that network type, such as a Wi-Fi-only tablet, has no info: disconnected. */
  private static NetworkInfo.State stateOf(NetworkInfo info)
  {
      return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
  }
  
  @Override
  public void onBackPressed()
  {
      // super.onBackPressed() finishes this activity. SetWallpaperActivity is then started with
      // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing instance of it in
      // the task.
      super.onBackPressed();
      Intent gotoStart = new Intent(this, SetWallpaperActivity.class);
      gotoStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(gotoStart);
      finish();
  
  }
  @Override
  protected void onCreate(Bundle savedInstanceState)
   {
	  super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.settings);
      // Called before the views are looked up, so an interstitial may already be loading by the
      // time the first listener checks it.
      loadInterstitialAd();
      // The native ad is made visible and loaded only when the mobile or Wi-Fi network is connected or
      // connecting. Otherwise it keeps its layout visibility.
      ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
      if ((stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) != NetworkInfo.State.CONNECTED)
              && (stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) != NetworkInfo.State.CONNECTING)
              && (stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != NetworkInfo.State.CONNECTING)
              && (stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) != NetworkInfo.State.CONNECTED)) {
          if ((stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)) == NetworkInfo.State.DISCONNECTED) || (stateOf(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)) == NetworkInfo.State.DISCONNECTED));
      }
      else
      {
          NativeExpressAdView nativeAdView = (NativeExpressAdView) findViewById(R.id.adView);
          nativeAdView.setVisibility(View.VISIBLE);
          AdRequest adRequest = new AdRequest.Builder().build();
          nativeAdView.loadAd(adRequest);
      }
	  
	  // Views are looked up only after setContentView. topColorView and bottomColorView show the
	  // two colors read from getColor and getColor1.
	  backgroundLayout = (RelativeLayout) findViewById(R.id.Background_selection);
	  colorPicker = (LinearLayout ) findViewById(R.id.Color_Piker);
	  ringPicker = (LinearLayout) findViewById(R.id.Ring_Piker);
	  topColorView = (ImageView) findViewById(R.id.VVV);
	  bottomColorView = (ImageView) findViewById(R.id.VVVV);
	  
	  topColorView.setBackgroundColor(PreferenceStore.getColor(context));
	  bottomColorView.setBackgroundColor(PreferenceStore.getColor1(context));
	  hourImage = (ImageView) findViewById(R.id.TT_Hour);
	  
	  // The image shows the current format: 1 uses twentyforu and any other value uses twelw, the
	  // same mapping HourFormatToggleListener uses.
	  if(PreferenceStore.getTimeFormat(context)==1)
	    hourImage.setImageResource(R.drawable.twentyforu);
	  else
      hourImage.setImageResource(R.drawable.twelw);
		  
	  batteryImage = (ImageView) findViewById(R.id.Battery_Status);
	  // For battery and Wi-Fi, a flag of 1 shows the no image and any other value shows yes,
	  // matching their toggle listeners.
	  if(PreferenceStore.getBatteryVisible(context)==1)
	    batteryImage.setImageResource(R.drawable.no);
      else
      batteryImage.setImageResource(R.drawable.yes);
		  
	  wifiImage = (ImageView) findViewById(R.id.Wifi_Status);
	  if(PreferenceStore.getWifiVisible(context)==1)
	    wifiImage.setImageResource(R.drawable.no);
      else
      wifiImage.setImageResource(R.drawable.yes);
	  
	  // Listeners are attached last, after every field they read has been assigned above.
	  colorPicker.setOnClickListener(new ColorPickerLayoutListener(this));
	  backgroundLayout.setOnClickListener(new BackSelectionClickListener(this));
	  ringPicker.setOnClickListener(new ColorPickerButtonListener(this));
	  hourImage.setOnClickListener(new HourFormatToggleListener(this));
	  batteryImage.setOnClickListener(new BatteryToggleListener(this));
	  wifiImage.setOnClickListener(new WifiToggleListener(this));
	  
   }
	@Override
	protected void onResume()
	{
				
		// Only the top swatch is refreshed; bottomColorView keeps the color read in onCreate.
		// topColorView is non-null here because onCreate runs before onResume.
		topColorView.setBackgroundColor(PreferenceStore.getColor(context));
		super.onResume();
	}
}
