/*
 * Dialog button on the background selection screen that cancels the dialog and requests
 * external-storage write permission with request code 100, the same code the thumbnail listener
 * uses.
 */
package digital.clock.animated;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class StoragePermissionRequestListener implements DialogInterface.OnClickListener {

    final Back_Selection activity;

    StoragePermissionRequestListener(Back_Selection activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
