/*
 * Dismisses the dialog given at construction whenever the view this listener is attached to is
 * tapped.
 */
package digital.clock.animated;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
  private final Dialog dialog;
  
  DialogDismissListener(Dialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
