/*
 * Grant button of the storage rationale dialog: cancels the dialog and asks the system for
 * external-storage write access on the selection activity, with request code 100.
 */
package digital.clock.animated;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class GrantPermissionListener implements DialogInterface.OnClickListener {

    final ImageItemClickListener parent;

    GrantPermissionListener(ImageItemClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        ActivityCompat.requestPermissions(parent.adapter.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
