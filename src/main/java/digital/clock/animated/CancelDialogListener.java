/*
 * Dialog button on the background selection screen that cancels the dialog and takes no other
 * action.
 */
package digital.clock.animated;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    final Back_Selection activity;

    CancelDialogListener(Back_Selection activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
