package digital.clock.animated;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Handler for the Yes button. It opens the store page of the tapped ad's package and reports the
 * click.
 */
final class YesClickListener implements DialogInterface.OnClickListener {
	final TapToStartActivity activity;
	private final String packageName;

	YesClickListener(TapToStartActivity activity, String packageName) {
		this.activity = activity;
		this.packageName = packageName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.you_don_t_have_google_play_installed,
					Toast.LENGTH_LONG).show();
		}
		new AdClickCountTask(activity).execute(new String[] { packageName });
	}
}
