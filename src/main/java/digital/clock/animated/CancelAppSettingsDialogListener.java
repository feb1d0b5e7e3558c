/*
 * Negative button of the storage prompt that leads to app settings; it only cancels the dialog and
 * opens nothing.
 */
package digital.clock.animated;

import android.content.DialogInterface;

final class CancelAppSettingsDialogListener implements DialogInterface.OnClickListener {

    final ImageItemClickListener parent;

    CancelAppSettingsDialogListener(ImageItemClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
