package digital.clock.animated;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's one interstitial outside the settings screen: initialize loads it, show shows it once
 * it has loaded.
 */
final class AdHelper {
	private static InterstitialAd interstitialAd;

	static void initialize(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(R.string.inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	static void show(Context context) {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
