/*
 * Receives the settings interstitial's load callbacks with empty bodies. The click listeners
 * instead poll isLoaded() before showing the ad.
 */
package digital.clock.animated;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener
{
	final MyWallpaperSettings settings;
	
	  
	  InterstitialAdListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }
	
	@Override
    public final void onAdFailedToLoad(int errorCode)
    {
    }

    @Override
    public final void onAdLoaded()
    {
    }

}
