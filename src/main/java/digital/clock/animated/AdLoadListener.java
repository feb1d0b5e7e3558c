/*
 * Receives ad load callbacks for the main activity; both the loaded and the failed-to-load
 * callback do nothing.
 */
package digital.clock.animated;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {

    final MainActivity activity;

    AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}
