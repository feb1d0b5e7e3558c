package digital.clock.animated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the launch screen for ACTION_CLOSE; the broadcast closes that screen.
 */
final class CloseActionReceiver extends BroadcastReceiver {
	final TapToStartActivity activity;

	CloseActionReceiver(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
