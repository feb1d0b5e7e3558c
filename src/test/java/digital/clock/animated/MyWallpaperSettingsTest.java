/*
 * Robolectric tests for the settings screen. On opening, it shows the stored text and ring colours
 * and the three toggle images. Its toggles flip a stored 0 or 1 value and the image together. Each
 * colour swatch runs ColorPickerActivity and writes only its own colour. Its Background entry
 * opens Back_Selection, and Back goes to SetWallpaperActivity with CLEAR_TOP.
 */
package digital.clock.animated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MyWallpaperSettingsTest {

    /**
     * Value that both colours are expected to hold when nothing has been picked.
     */
    private static final int DEFAULT_COLOR = 0xffECECE7;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Swatches get their colour through setBackgroundColor, so their background is a
     * ColorDrawable.
     */
    private static int color(View swatch) {
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps the given picker button, runs the ColorPickerActivity it started with that same intent,
     * taps its second swatch and returns that swatch's colour.
     */
    private int pickSecondSwatch(MyWallpaperSettings settings, int picker) {
        settings.findViewById(picker).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ColorPickerActivity.class.getName(), intent.getComponent().getClassName());
        ColorPickerActivity colorPicker = Robolectric.buildActivity(ColorPickerActivity.class, intent).setup().get();
        View swatch = ((ViewGroup) colorPicker.findViewById(R.id.swatches)).getChildAt(1);
        swatch.performClick();
        assertTrue(colorPicker.isFinishing());
        return color(swatch);
    }

    @Test
    public void opensWithStoredColoursAndToggleImages() {
        PreferenceStore.setColor(app, 0xff112233);
        PreferenceStore.setColor1(app, 0xff445566);
        PreferenceStore.setTimeFormat(app, 1);
        PreferenceStore.setWifiVisible(app, 1);
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        // Text colour shows in VVV and ring colour in VVVV; time format 1 shows the 24-hour image.
        assertEquals(0xff112233, color(settings.findViewById(R.id.VVV)));
        assertEquals(0xff445566, color(settings.findViewById(R.id.VVVV)));
        assertEquals(R.drawable.twentyforu, image(settings.findViewById(R.id.TT_Hour)));
        // The battery value was never set, so it stays 0 and shows yes; wifi was set to 1 and
        // shows no.
        assertEquals(R.drawable.yes, image(settings.findViewById(R.id.Battery_Status)));
        assertEquals(R.drawable.no, image(settings.findViewById(R.id.Wifi_Status)));
    }

    @Test
    public void opensWithoutMobileNetworkAndShowsAdOnWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network info and a connected wifi; the screen must still open and show adView.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void eachToggleFlipsItsValueAndImageAndBack() {
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        ImageView hour = settings.findViewById(R.id.TT_Hour);
        ImageView battery = settings.findViewById(R.id.Battery_Status);
        ImageView wifi = settings.findViewById(R.id.Wifi_Status);
        tapAll(hour, battery, wifi);
        // From the defaults of 0, one tap on each toggle gives 1, with the 24-hour and no images;
        // a second tap brings back 0, twelw and yes.
        assertToggles(1, R.drawable.twentyforu, R.drawable.no, hour, battery, wifi);
        tapAll(hour, battery, wifi);
        assertToggles(0, R.drawable.twelw, R.drawable.yes, hour, battery, wifi);
    }

    private static void tapAll(ImageView... toggles) {
        for (ImageView toggle : toggles) {
            toggle.performClick();
        }
    }

    private void assertToggles(int value, int hourImage, int shownImage, ImageView hour, ImageView battery, ImageView wifi) {
        assertEquals(value, PreferenceStore.getTimeFormat(app));
        assertEquals(hourImage, image(hour));
        assertEquals(value, PreferenceStore.getBatteryVisible(app));
        assertEquals(shownImage, image(battery));
        assertEquals(value, PreferenceStore.getWifiVisible(app));
        assertEquals(shownImage, image(wifi));
    }

    @Test
    public void textPickerStoresColorAndRingPickerColor1() {
        ActivityController<MyWallpaperSettings> controller = Robolectric.buildActivity(MyWallpaperSettings.class).setup();
        MyWallpaperSettings settings = controller.get();
        int picked = pickSecondSwatch(settings, R.id.Color_Piker);
        // The test needs a swatch that differs from the default, or the check that only color
        // changed would prove nothing.
        assertTrue(picked != DEFAULT_COLOR);
        assertEquals(picked, PreferenceStore.getColor(app));
        assertEquals(DEFAULT_COLOR, PreferenceStore.getColor1(app));
        // The swatch is expected to show the new colour after a pause and resume.
        controller.pause().resume();
        assertEquals(picked, color(settings.findViewById(R.id.VVV)));

        // Resetting color first lets the ring pick prove that it leaves color alone while it
        // writes color1.
        PreferenceStore.setColor(app, DEFAULT_COLOR);
        assertEquals(picked, pickSecondSwatch(settings, R.id.Ring_Piker));
        assertEquals(picked, PreferenceStore.getColor1(app));
        assertEquals(DEFAULT_COLOR, PreferenceStore.getColor(app));
    }

    @Test
    public void backgroundOpensBackSelectionAndBackGoesToSetWallpaper() {
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class).setup().get();
        settings.findViewById(R.id.Background_selection).performClick();
        assertEquals(Back_Selection.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onBackPressed();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TOP bit is checked; other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(settings.isFinishing());
    }
}
