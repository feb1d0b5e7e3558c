/*
 * Click handler on the settings screen that opens the colour picker aimed at the text colour, and
 * shows the settings screen's interstitial when one has finished loading.
 */
package digital.clock.animated;

import android.content.Intent;
import android.view.View;

final class ColorPickerLayoutListener implements View.OnClickListener
{
	final MyWallpaperSettings settings;

	  ColorPickerLayoutListener(MyWallpaperSettings settings) {
	    this.settings = settings;
	  }

	@Override
	public final void onClick(View view) {

		// Twin of ColorPickerButtonListener: tempu 0 sends the picked colour to the text.
		PreferenceStore.setPickerTarget(settings.context, 0);
		settings.startActivity(new Intent(settings, ColorPickerActivity.class));
        // Reloading right after show keeps an ad on hand for the next click; until a load ends,
        // isLoaded is false and no ad is shown.
        if (settings.interstitialAd.isLoaded()) {
            settings.interstitialAd.show();
            settings.loadInterstitialAd();
          }

	}
}
