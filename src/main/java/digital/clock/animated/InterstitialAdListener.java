package digital.clock.animated;

import com.google.android.gms.ads.AdListener;

/**
 * Both callbacks do nothing. Reloading is done by the click listeners right after they show an ad.
 */
final class InterstitialAdListener extends AdListener
{
	final MyWallpaperSettings settings;
	
	  
	  InterstitialAdListener(MyWallpaperSettings paramMainActivity) {
	    this.settings = paramMainActivity;
	  }
	
	@Override
    public final void onAdFailedToLoad(int paramInt)
    {
    }

    @Override
    public final void onAdLoaded()
    {
    }

}
