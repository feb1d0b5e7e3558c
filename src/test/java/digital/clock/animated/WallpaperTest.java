/*
 * Checks with Robolectric how the live wallpaper and its renderer behave: a visible engine draws
 * frames onto a fake surface on the main looper's clock, and ClockRenderer draws text and images
 * that depend on PreferenceStore settings, battery broadcasts and Wi-Fi state. Most tests render
 * one frame onto a 300 by 450 bitmap canvas. They then read the drawn texts and the shadow
 * canvas's description, which names each drawable or bitmap drawn and its scaled size. The last
 * test checks that SetWallpaperActivity opens the system live-wallpaper chooser for
 * MyWallpaperService.
 */
package digital.clock.animated;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.service.wallpaper.WallpaperService;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Robolectric gives each test a fresh application, so PreferenceStore values set in one test
     * do not carry into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A surface whose frames are canvases over bitmaps of its size, kept in order. */
    private static final class FrameSurface implements SurfaceHolder {
        /**
         * Each lockCanvas call appends one entry, so the list size counts the frames the engine
         * has drawn.
         */
        final List<Canvas> frames = new ArrayList<>();
        final int width;
        final int height;

        FrameSurface(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public Canvas lockCanvas() {
            // A new bitmap per frame keeps every frame's draw history separate for later
            // inspection.
            frames.add(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
            return frames.get(frames.size() - 1);
        }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * Does nothing, so posted canvases stay in frames.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, width, height); }
        /**
         * Returns null, so engine code that reaches for the real Surface would fail here.
         */
        @Override public Surface getSurface() { return null; }
    }

    private ShadowLegacyCanvas drawFrame() {
        return drawFrame(new ClockRenderer(app));
    }

    private static ShadowLegacyCanvas drawFrame(ClockRenderer renderer) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888));
        // The canvas is 300 wide and 450 high, and the renderer is passed 450 then 300; the
        // expected text "scaled to 300 x 450" follows from this.
        renderer.drawClock(canvas, 450, 300);
        return Shadow.extract(canvas);
    }

    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<>();
        // The text history holds only drawText calls, in the order the renderer made them.
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    @Test
    public void visibleEngineDrawsClockFramesAgainAndAgainNoneWhileHidden() {
        WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        FrameSurface surface = new FrameSurface(300, 450);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 300, 450);
        // Setting the surface alone draws nothing; frames start only once the engine is visible.
        assertEquals(0, surface.frames.size());
        engine.onVisibilityChanged(true);
        // Advancing the paused main looper by ten frame delays must run the scheduled redraws at
        // least ten times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10 * LiveWallpaperEngine.FRAME_DELAY));
        assertTrue(surface.frames.size() >= 10);
        ShadowLegacyCanvas frame = Shadow.extract(surface.frames.get(surface.frames.size() - 1));
        assertTrue(frame.getDescription().contains("drawable/back scaled to 300 x 450"));
        assertTrue(frame.getDescription().contains("drawable/d1"));
        assertTrue(frame.getDescription().contains("drawable/d2"));
        // Index 1 because, in the default 12-hour mode, text 0 is the AM/PM label (see
        // twelveHourModeAloneDrawsAmPmLabel).
        assertTrue(texts(frame).get(1).matches("\\d\\d:\\d\\d"));

        engine.onVisibilityChanged(false);
        int drawn = surface.frames.size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While hidden, a full second passes with no new frame, so no redraw may stay scheduled.
        assertEquals(drawn, surface.frames.size());
        engine.onVisibilityChanged(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaperEngine.FRAME_DELAY));
        // On becoming visible again, one frame delay must yield at least two frames: one drawn at
        // once and one after the delay.
        assertTrue(surface.frames.size() > drawn + 1);
        engine.onDestroy();
        drawn = surface.frames.size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After onDestroy no scheduled redraw may remain.
        assertEquals(drawn, surface.frames.size());
    }

    @Test
    public void twelveHourModeAloneDrawsAmPmLabel() {
        assertTrue(texts(drawFrame()).get(0).matches("AM|PM"));
        PreferenceStore.setTimeFormat(app, 1);
        List<String> texts = texts(drawFrame());
        assertFalse(texts.contains("AM") || texts.contains("PM"));
        // With time format 1 the time is drawn first, its hour padded to two characters by a space
        // or a digit.
        assertTrue(texts.get(0).matches("[ \\d]\\d:\\d\\d"));
    }

    @Test
    public void batteryAndWifiTextsShowForZeroOnly() {
        List<String> texts = texts(drawFrame());
        assertTrue(texts.contains("BAT: 0%"));
        assertTrue(texts.contains("WIFI NOT FOUND"));
        // Setting a flag to 1 hides its text; the default of 0 shows it, with 0% battery and no
        // Wi-Fi in the test environment.
        PreferenceStore.setBatteryVisible(app, 1);
        PreferenceStore.setWifiVisible(app, 1);
        texts = texts(drawFrame());
        assertFalse(texts.contains("BAT: 0%"));
        assertFalse(texts.contains("WIFI NOT FOUND"));
    }

    @Test
    public void wifiTextFollowsConnectionAfterRendererIsMade() {
        ClockRenderer renderer = new ClockRenderer(app);
        // The same renderer is used before and after the connection appears, so Wi-Fi state must
        // be read per frame, not only when the renderer is built.
        assertTrue(texts(drawFrame(renderer)).contains("WIFI NOT FOUND"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The expected text is built from getSSID(), not the literal, so it matches whatever form
        // WifiInfo returns the name in.
        assertTrue(texts(drawFrame(renderer)).contains(wifi.getSSID() + "•••"));
    }

    @Test
    public void batteryReceiverGivesPercentageAndUnregisters() {
        // Sent as sticky before the renderer exists, so registering a battery receiver delivers
        // this value at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 200));
        ClockRenderer renderer = new ClockRenderer(app);
        drawFrame(renderer);
        // Lets the queued broadcast be delivered before the check that the receiver unregistered
        // itself.
        shadowOf(getMainLooper()).idle();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof BatteryLevelReceiver));
        // Level 45 of scale 200 is 22.5 percent, and the asserted text shows it cut down to 22.
        assertTrue(texts(drawFrame(renderer)).contains("BAT: 22%"));
    }

    @Test
    public void backEqualToBubbleSizeDrawsOwnImageOtherwiseThePreset() {
        PreferenceStore.setBack(app, 3);
        // Bubble size 10 differs from back 3, so the preset back3 drawable is drawn.
        PreferenceStore.setBubbleSize(app, 10);
        assertTrue(drawFrame().getDescription().contains("drawable/back3 scaled to 300 x 450"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PreferenceStore.setBackgroundOwn(app, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        // With bubble size now equal to back, the stored own image wins over the preset, drawn as
        // a bitmap whose description gives the PNG's byte count.
        PreferenceStore.setBubbleSize(app, 3);
        String description = drawFrame().getDescription();
        assertTrue(description.contains("Bitmap for " + png.size() + " bytes scaled to 300 x 450"));
        assertFalse(description.contains("drawable/back"));
    }

    @Test
    public void setWallpaperOpensLiveWallpaperScreenWithThisServiceAndFinishesOnResult() {
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, MyWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(activity.isFinishing());
        // Even a cancelled result must finish the activity.
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
