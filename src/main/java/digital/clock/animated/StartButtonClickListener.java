/*
 * Saves the current count of exit ads through PreferenceStore.setTotal, then opens MainActivity
 * and finishes the start screen.
 */
package digital.clock.animated;

import android.content.Intent;
import android.view.View;

final class StartButtonClickListener implements View.OnClickListener {
	final TapToStartActivity activity;

	StartButtonClickListener(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Holds only the exit ads ExitAdFetchTask has added so far, so the count is 0 if none have
		// been added yet.
		int i = activity.exitAdList.size();

		PreferenceStore.setTotal(activity.context, i);
		Intent intent = new Intent(activity.context, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
