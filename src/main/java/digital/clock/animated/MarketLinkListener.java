/*
 * Dialog button that opens this app's store page through a market URI built from the package name.
 * If no installed app handles that URI, startActivity throws and a long toast is shown instead.
 */
package digital.clock.animated;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class MarketLinkListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MarketLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Using getPackageName makes the link follow the application id of the running install.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.you_don_t_have_google_play_installed,
                    Toast.LENGTH_LONG).show();
        }
    }
}
