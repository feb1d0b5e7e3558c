package com.google.a.b.b;

import android.view.View;

import com.google.a.b.k;
import com.google.a.b.l;
import com.google.a.b.m;
import com.google.a.b.n;
import com.google.a.b.o;
import com.google.a.b.r;
import com.google.a.b_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.internal.zzin;

@KeepName
public final class a
        implements k, m {
    // The custom event's banner view, set by the listener b when the ad loads.
    View bannerView;
    d bannerEvent;
    e interstitialEvent;

    @Override
    public final Class a() {
        // The mediation layer passes extras as this class, and both request methods cast extras to
        // it.
        return CustomEventExtras.class;
    }

    @Override
    public final void a(l listener, o serverParameters, r extras) {
        f parameters = (f) serverParameters;
        CustomEventExtras customEventExtras = (CustomEventExtras) extras;
        bannerEvent = createCustomEvent(parameters.b, d.class);
        // Null means the adapter class could not be created as a banner custom event, so the
        // listener gets INTERNAL_ERROR and nothing more runs.
        if (bannerEvent == null) {
            listener.onFailedToReceiveAd(this, b_2.INTERNAL_ERROR);
            return;
        }
        // Extras are optional, so the lookup is skipped when none were passed.
        Object extra = null;
        if (customEventExtras != null) {
            extra = customEventExtras.getExtra(parameters.a);
        }
        bannerEvent.requestBannerAd(new b(this, listener), parameters.a, extra);
    }

    @Override
    public final void a(n listener, o serverParameters, r extras) {
        f parameters = (f) serverParameters;
        CustomEventExtras customEventExtras = (CustomEventExtras) extras;
        interstitialEvent = createCustomEvent(parameters.b, e.class);
        if (interstitialEvent == null) {
            listener.onFailedToReceiveAd(this, b_2.INTERNAL_ERROR);
            return;
        }
        Object extra = null;
        if (customEventExtras != null) {
            extra = customEventExtras.getExtra(parameters.a);
        }
        interstitialEvent.requestInterstitialAd(new c(this, this, listener), parameters.a, extra);
    }

    @Override
    public final Class b() {
        // Must match the cast of serverParameters to f in both request methods.
        return f.class;
    }

    @Override
    public final View c() {
        return bannerView;
    }

    // Creates the adapter reflectively from its class name; null if that fails or the class is not
    // of the requested type.
    private static <T> T createCustomEvent(String className, Class<T> type) {
        T adapter;
        try {
            adapter = type.cast(Class.forName(className).newInstance());
        } catch (Throwable t) {
            // Catching Throwable turns class-loading errors, not only exceptions, into a null
            // result.
            zzin.zzaK("Could not instantiate custom event adapter: " + className + ". " + t.getMessage());
            adapter = null;
        }
        return adapter;
    }

}
