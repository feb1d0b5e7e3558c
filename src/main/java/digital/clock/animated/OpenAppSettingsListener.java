/*
 * Grant button of the storage prompt shown after a request was already made: cancels the dialog,
 * opens this app's system details screen and shows a toast pointing to Permissions.
 */
package digital.clock.animated;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

final class OpenAppSettingsListener implements DialogInterface.OnClickListener {

    final ImageItemClickListener parent;

    OpenAppSettingsListener(ImageItemClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();

        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI selects this app's own details page.
        settingsIntent.setData(Uri.fromParts("package", parent.adapter.activity.getPackageName(), null));
        // Request code 101 reports the return from settings to the activity's result handler.
        parent.adapter.activity.startActivityForResult(settingsIntent, 101);
        Toast.makeText(parent.adapter.activity.getBaseContext(), "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
    }
}
