/*
 * Click handler for a button inside a dialog: shows an ad through AdHelper using the stored
 * context, then dismisses that dialog.
 */
package digital.clock.animated;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    private final Context context;
    private final Dialog dialog;

    DismissDialogClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdHelper.show(context);
        dialog.dismiss();
    }
}
