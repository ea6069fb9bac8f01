/*
 * Sets the activity's progressShown to false each time the dialog this listener is registered on
 * is dismissed.
 */
package app.payment;

import android.content.DialogInterface;

public class ProgressDismissListener
  implements DialogInterface.OnDismissListener
{
  public final BasePaymentActivity activity;
  
  public ProgressDismissListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onDismiss(DialogInterface dialog)
  {
    activity.progressShown = false;
  }
}
