package digital.clock.animated;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks for confirmation before acting on a tapped grid entry. paramInt indexes adList, the same
 * list the grid adapter shows.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final TapToStartActivity activity;

	ItemClickListener(TapToStartActivity paramTapToStartActivity) {
		this.activity = paramTapToStartActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		String str1 = ((AppAd) activity.adList.get(paramInt)).appName;
		String str2 = ((AppAd) activity.adList.get(paramInt)).packageName;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle(str1);
		// Not cancelable, so the dialog closes only through its Yes or No button.
		builder.setCancelable(false);
		builder.setMessage(
				"Are you sure you want to open " + str1 + " in Play Store?")
				.setCancelable(false)
				.setPositiveButton("Yes", new YesClickListener(activity, str2))
				.setNegativeButton("No", new DismissClickListener(activity));
		builder.create().show();
	}
}
