/*
 * Paints one frame of an animated clock face onto a given canvas, reading every style choice from
 * PreferenceStore on each call. drawClock fills the canvas with the text color and draws a
 * background, which is either a bundled drawable or a user image stored as Base64. It then draws a
 * static dial bitmap and a second dial bitmap that is rotated one degree further on each call.
 * Next it writes the AM/PM label, the time, the weekday and the date, and optionally battery and
 * Wi-Fi lines. The angle and the battery percentage are the only values carried between frames;
 * the percentage arrives asynchronously through a BatteryLevelReceiver registered during drawing.
 */
package digital.clock.animated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ClockRenderer {

    /**
     * Dial layer drawn rotated by angle; it is decoded and scaled again on every drawClock call.
     */
    private Bitmap rotatingBitmap;
    private int rotatingHeight;
    private int rotatingWidth;
    private Bitmap iconBitmap;
    private int iconHeight;
    private int iconWidth;
    /**
     * Used for preferences, resources and system services; BatteryLevelReceiver also unregisters
     * itself through it.
     */
    Context context;
    private Bitmap background;
    /**
     * Shared by every loadScaledBitmap call, which is why that method resets each option before
     * decoding.
     */
    protected BitmapFactory.Options decodeOptions;

    /**
     * Canvas size from the latest drawClock call; loadScaledBitmap subsamples against width.
     */
    private int width;
    private int height;
    /**
     * Rotation in degrees for the moving dial; it grows by one per frame and is not reduced modulo
     * 360.
     */
    float angle = 0.0F;
    /**
     * Last percentage written by a BatteryLevelReceiver: 0 until the first delivery, and -1 when a
     * broadcast lacked usable extras.
     */
    int batteryLevel;
    private int backgroundWidth;
    private int backgroundHeight;
    /**
     * Bundled backgrounds indexed by the stored back preference, so a bundled choice must be 0 to
     * 8.
     */
    int[] backgroundIds = {R.drawable.back, R.drawable.back1, R.drawable.back2, R.drawable.back3, R.drawable.back4, R.drawable.back5, R.drawable.back6, R.drawable.back7, R.drawable.back8};

    /**
     * Center-aligned with a black drop shadow, so each drawText x coordinate is the horizontal
     * middle of the text.
     */
    Paint textPaint;
    Paint iconPaint;

    NetworkInfo networkInfo;
    TelephonyManager telephonyManager;
    WifiManager wifiManager;
    WifiInfo wifiInfo;

    public ClockRenderer(Context context) {
        this.context = context;
        this.decodeOptions = new BitmapFactory.Options();
        this.textPaint = new Paint();
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFilterBitmap(true);
        this.textPaint.setDither(true);
        this.textPaint.setAntiAlias(true);
        // Shadow radius 8 with an offset of 5 px right and 5 px down.
        this.textPaint.setShadowLayer(8.0F, 5.0F, 5.0F, Color.BLACK);

        this.iconPaint = new Paint();
        this.iconPaint.setAntiAlias(true);
        this.iconPaint.setFilterBitmap(true);
        this.iconPaint.setDither(true);
        this.iconPaint.setAntiAlias(true);

        // These two services are fetched once here, while the connectivity manager is looked up
        // anew on each frame.
        this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressWarnings("deprecation")
    private Bitmap loadScaledBitmap(int resid, int nWidth, int nHeight) {

        //Decodes resource resid, subsampled against the view width, and scales it to the given size
        this.decodeOptions.inTargetDensity = 0;
        // Density scaling is turned off so that outWidth is the raw pixel width of the resource.
        this.decodeOptions.inScaled = false;
        this.decodeOptions.inSampleSize = 1;
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        this.decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resid, this.decodeOptions);

        // Only images wider than the canvas are subsampled; for example a 2160 px wide image on a
        // 1080 px canvas gives inSampleSize 2, which halves each side while decoding.
        if (this.decodeOptions.outWidth > this.width) {
            this.decodeOptions.inSampleSize = Math.round((float) this.decodeOptions.outWidth / (float) this.width);
        }

        this.decodeOptions.inJustDecodeBounds = false;
        // The second pass decodes the pixels and then stretches them to exactly nWidth by nHeight
        // without filtering, ignoring the aspect ratio.
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), resid, this.decodeOptions), nWidth, nHeight, false);
    }


    /**
     * Returns null if the text is not valid Base64 or the bytes are not an image.
     */
    private static Bitmap decodeBase64Bitmap(String stringbmp) {
        // Stays null when decoding throws, so the caller gets null instead of an exception.
        Bitmap bmp = null;
        try {
            byte[] decodedString = Base64.decode(stringbmp, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception ex) {
            // The message is read and discarded; the failure is reported only through the null
            // result.
            ex.getMessage();
        }

        return bmp;
    }

    //Main Draw method.
    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    @SuppressWarnings("deprecation")
    public final void drawClock(Canvas canvas, int height, int width) {
        // Set before any loadScaledBitmap call below, because that method subsamples against
        // width.
        this.width = width;
        this.height = height;

        // One color both tints the text and fills the canvas under the background, so transparent
        // background pixels show the text color.
        this.textPaint.setColor(PreferenceStore.getColor(this.context));
        canvas.drawColor(PreferenceStore.getColor(this.context));

        // The bubble-size preference holds the custom-image slot index; when back equals it, the
        // saved Base64 image is used instead of a bundled drawable. With the defaults (back 0,
        // slot 20) the bundled branch is taken.
        if (PreferenceStore.getBack(this.context) == PreferenceStore.getBubbleSize(this.context)) {
            this.background = Bitmap.createScaledBitmap(decodeBase64Bitmap(PreferenceStore.getBackgroundOwn(this.context)), canvas.getWidth(), canvas.getHeight(), false);
            this.backgroundWidth = this.background.getWidth();
            this.backgroundHeight = this.background.getHeight();
        } else {
            // Stretched to exactly the canvas size; back must index one of the nine entries in
            // backgroundIds.
            this.background = loadScaledBitmap(this.backgroundIds[PreferenceStore.getBack(this.context)], canvas.getWidth(), canvas.getHeight());
            this.backgroundWidth = this.background.getWidth();
            this.backgroundHeight = this.background.getHeight();
        }

        // Dial side in pixels; with the default width 480 and clock size 1 it is 480 / 8 = 60
        // (integer division), plus 1 * 2.8, giving 62.8, which truncates to 62.
        int clockWidth = (int) (PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context) * 2.8);

        this.iconBitmap = loadScaledBitmap(R.drawable.d1, clockWidth, clockWidth);
        this.iconWidth = this.iconBitmap.getWidth();
        this.iconHeight = this.iconBitmap.getHeight();

        this.rotatingBitmap = loadScaledBitmap(R.drawable.d2, clockWidth, clockWidth);
        this.rotatingWidth = this.rotatingBitmap.getWidth();
        this.rotatingHeight = this.rotatingBitmap.getHeight();

        // Centered on the width and height passed in, which can differ from the canvas size used
        // to scale the background.
        canvas.drawBitmap(this.background, width / 2 - this.backgroundWidth / 2, height / 2 - this.backgroundHeight / 2, null);
        // Shifts everything drawn after this upward; the integer division means clock size 5 moves
        // it up 2 px and clock size 1 moves it by 0. This translate is not undone for the rest of
        // the frame.
        canvas.translate(0.0F, -PreferenceStore.getClockSize(this.context) / 2);
        // Advanced before drawing, so the first frame is already rotated by 1 degree.
        this.angle += 1.0F;

        canvas.drawBitmap(this.iconBitmap, width / 2 - this.iconWidth / 2, height / 2 - this.iconHeight / 2, null);

        // MULTIPLY tints only the rotating layer with the second color; the static dial above is
        // drawn without a paint.
        this.iconPaint.setColorFilter(new PorterDuffColorFilter(PreferenceStore.getColor1(this.context), PorterDuff.Mode.MULTIPLY));

        // save and restore keep the rotation local to the moving dial, while the earlier translate
        // stays in force for the text.
        canvas.save();
        canvas.rotate(this.angle, width / 2, height / 2);
        canvas.drawBitmap(this.rotatingBitmap, width / 2 - this.rotatingWidth / 2, height / 2 - this.rotatingHeight / 2, this.iconPaint);
        canvas.restore();

        // Time supplies the 24-hour string and the date line; Calendar supplies the AM/PM flag,
        // the 12-hour string and the weekday.
        Time time = new Time(Time.getCurrentTimezone());
        time.setToNow();

        Calendar cal = Calendar.getInstance(); //initialize the calendar

        // Any value other than 1, including the default 0, means 12-hour mode, which adds an AM/PM
        // label placed width / 6 above center (80 px with defaults).
        if (PreferenceStore.getTimeFormat(this.context) != 1) {

            // Text sizes scale from the base width / 8 + clockSize, which is 61 with the defaults,
            // so this label is about 6.8 px.
            this.textPaint.setTextSize((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 9.0F);

            canvas.drawText(DateUtils.getAMPMString(cal.get(Calendar.AM_PM)).toUpperCase(), canvas.getWidth() / 2, canvas.getHeight() / 2 - PreferenceStore.getWidth(this.context) / 6, this.textPaint);//SHOW AM OR PM
        }

        // Time text is base / 1.8, about 33.9 px with the defaults.
        this.textPaint.setTextSize((float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 1.8));
        // Moves the remaining text down by clockSize - clockSize / 1.5, which is a third of the
        // clock size (for example 2 px for size 6), on top of the earlier upward shift.
        canvas.translate(0.0F, (float) (PreferenceStore.getClockSize(this.context) - PreferenceStore.getClockSize(this.context) / 1.5));

        // Mode 1 uses %k, the hour 0 to 23 padded with a space; the other branch uses hh, a
        // zero-padded hour from 01 to 12.
        if (PreferenceStore.getTimeFormat(this.context) == 1) {
            canvas.drawText(time.format("%k:%M"), canvas.getWidth() / 2, canvas.getHeight() / 2, this.textPaint);

        } else {
            SimpleDateFormat df = new SimpleDateFormat("hh:mm");
            canvas.drawText(df.format(cal.getTime()), canvas.getWidth() / 2, canvas.getHeight() / 2, this.textPaint);

        }

        this.textPaint.setTextSize((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 5.0F);

        // Calendar numbers the days from Sunday = 1 to Saturday = 7; the names are fixed English
        // whatever the locale.
        String dayofweek = null;
        int dayofweekint = cal.get(Calendar.DAY_OF_WEEK);

        if (dayofweekint == 2) {
            dayofweek = "Monday";
        } else if (dayofweekint == 3) {
            dayofweek = "Tuesday";
        } else if (dayofweekint == 4) {
            dayofweek = "Wednesday";
        } else if (dayofweekint == 5) {
            dayofweek = "Thursday";
        } else if (dayofweekint == 6) {
            dayofweek = "Friday";
        } else if (dayofweekint == 7) {
            dayofweek = "Saturday";
        } else if (dayofweekint == 1) {
            dayofweek = "Sunday";
        }

        // The weekday sits base / 4 below center, about 15 px with the defaults.
        canvas.drawText(dayofweek, canvas.getWidth() / 2, canvas.getHeight() / 2 + (PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 4.0F, this.textPaint);

        this.textPaint.setTextSize((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 3.0F);
        // Date line of the day, the uppercased abbreviated month and the year, drawn one full base
        // below center (61 px with defaults); the day is not zero-padded.
        canvas.drawText(time.monthDay + " " + time.format("%h").toUpperCase() + " " + time.year, canvas.getWidth() / 2, canvas.getHeight() / 2 + (PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 1.0F, this.textPaint);


        // A value of 0 shows the battery line and any other value hides it; each frame with it
        // shown registers a new receiver for the sticky battery broadcast.
        if (PreferenceStore.getBatteryVisible(this.context) == 0) {
            this.textPaint.setTextSize((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 9.0F);

            BatteryLevelReceiver batteryLevelReceiver = new BatteryLevelReceiver(this);
            IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            this.context.registerReceiver(batteryLevelReceiver, batteryLevelFilter);
            // Shows the value stored by an earlier receiver, because delivery to the receiver just
            // registered comes later; the text sits base / 1.2 right of center and base / 0.78
            // below center.
            canvas.drawText("BAT: " + this.batteryLevel + "%", canvas.getWidth() / 2 + (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 1.2), canvas.getHeight() / 2 + (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 0.78), this.textPaint);

        }

        // Same rule as the battery line (0 shows it); the text is mirrored to base / 1.2 left of
        // center at the same height.
        if (PreferenceStore.getWifiVisible(this.context) == 0) {

            this.textPaint.setTextSize((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 9.0F);
            // Reads the current connection state and SSID.
            this.networkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            this.wifiInfo = this.wifiManager.getConnectionInfo();
            // Checks the Wi-Fi network type only; when connected, the SSID is drawn as WifiInfo
            // returns it, followed by three bullets.
            if (this.networkInfo.isConnected())
                canvas.drawText(this.wifiInfo.getSSID() + "•••", canvas.getWidth() / 2 - (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 1.2), canvas.getHeight() / 2 + (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 0.78), this.textPaint);
            else
                canvas.drawText("WIFI NOT FOUND", (float) (canvas.getWidth() / 2) - (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 1.2), canvas.getHeight() / 2 + (float) ((PreferenceStore.getWidth(this.context) / 8 + PreferenceStore.getClockSize(this.context)) / 0.78), this.textPaint);


        }
    }
}
