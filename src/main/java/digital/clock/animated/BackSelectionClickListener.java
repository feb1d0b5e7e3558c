/*
 * Opens Back_Selection from the settings screen. If the current interstitial has finished loading,
 * it shows it and then requests a fresh one.
 */
package digital.clock.animated;

import android.content.Intent;
import android.view.View;

final class BackSelectionClickListener implements View.OnClickListener
{
	final MyWallpaperSettings settings;
	
	  
	  BackSelectionClickListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }
	
	@Override
	public final void onClick(View view) {
		
		settings.startActivity(new Intent(settings, Back_Selection.class));
        if (settings.interstitialAd.isLoaded()) {
            settings.interstitialAd.show();
            // loadInterstitialAd puts a new, loading InterstitialAd in the field, so the next tap
            // checks that one.
            settings.loadInterstitialAd();
          }
		
	}


}
