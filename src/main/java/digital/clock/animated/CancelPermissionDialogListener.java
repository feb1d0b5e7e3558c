/*
 * Negative button of the storage permission rationale dialog; it cancels the dialog without
 * requesting the permission again.
 */
package digital.clock.animated;

import android.content.DialogInterface;

final class CancelPermissionDialogListener implements DialogInterface.OnClickListener {

    final ImageItemClickListener parent;

    CancelPermissionDialogListener(ImageItemClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
