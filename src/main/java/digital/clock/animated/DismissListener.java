/*
 * Dialog button for the main activity that dismisses the dialog given at construction, which need
 * not be the dialog reporting the click.
 */
package digital.clock.animated;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final AlertDialog dialog;

    DismissListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        dialog.dismiss();
    }
}
