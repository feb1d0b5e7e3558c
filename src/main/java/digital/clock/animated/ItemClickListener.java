/*
 * Shows a Yes/No dialog titled with the tapped ad's app name. Yes passes the ad's package name to
 * YesClickListener, and No dismisses the dialog.
 */
package digital.clock.animated;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks for confirmation before acting on a tapped grid entry. position indexes adList, the same
 * list the grid adapter shows.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final TapToStartActivity activity;

	ItemClickListener(TapToStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		String appName = ((AppAd) activity.adList.get(position)).appName;
		String packageName = ((AppAd) activity.adList.get(position)).packageName;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(appName);
		// Back presses and outside taps cannot close the dialog, so the user has to pick one of
		// the two buttons.
		builder.setCancelable(false);
		builder.setMessage(
				"Are you sure you want to open " + appName + " in Play Store?")
				.setCancelable(false)
				.setPositiveButton("Yes", new YesClickListener(activity, packageName))
				.setNegativeButton("No", new DismissClickListener(activity));
		builder.create().show();
	}
}
