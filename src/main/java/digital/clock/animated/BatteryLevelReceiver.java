/*
 * Turns one battery-changed broadcast into a whole-number percentage and stores it on the clock
 * renderer, unregistering itself on its first delivery.
 */
package digital.clock.animated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryLevelReceiver extends BroadcastReceiver {

    final ClockRenderer clock;

    BatteryLevelReceiver(ClockRenderer renderer) {
        clock = renderer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Unregistering first makes each receiver one-shot; ClockRenderer registers a fresh one on
        // every frame that shows the battery line.
        clock.context.unregisterReceiver(this);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int batteryLevel = -1;

        // Missing extras read as -1 and leave the result at -1; for example level 45 with scale 50
        // gives 45 * 100 / 50 = 90, and a scale of 0 is skipped so nothing is divided by zero.
        if ((level >= 0) && (scale > 0)) {
            batteryLevel = level * 100 / scale;
        }

        this.clock.batteryLevel = batteryLevel;
    }
}
