/*
 * Stores picker target 1, opens ColorPickerActivity and shows a loaded interstitial, then requests
 * a new one. MyWallpaperSettings attaches this listener to ringPicker.
 */
package digital.clock.animated;

import android.content.Intent;
import android.view.View;

final class ColorPickerButtonListener implements View.OnClickListener
{
	final MyWallpaperSettings settings;
	
	  
	  ColorPickerButtonListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }
	
	@Override
	public final void onClick(View view) {
		
		PreferenceStore.setPickerTarget(settings.context, 1);
		settings.startActivity(new Intent(settings, ColorPickerActivity.class));
        if (settings.interstitialAd.isLoaded()) {
            settings.interstitialAd.show();
            settings.loadInterstitialAd();
          }
		
	}


}
