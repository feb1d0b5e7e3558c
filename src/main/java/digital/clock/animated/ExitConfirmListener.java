/*
 * Confirming button of an exit prompt: dismisses the stored dialog, moves the whole task to the
 * background, then finishes the main activity.
 */
package digital.clock.animated;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final AlertDialog dialog;

    ExitConfirmListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialoge, int which) {
        dialog.dismiss();
        activity.moveTaskToBack(true);
        activity.finish();
    }
}
