package app.payment;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Dialog button handler that cancels the order when the user confirms leaving.
 */
public class BackPressClickListener
  implements DialogInterface.OnClickListener
{
  public final BasePaymentActivity activity;
  
  public BackPressClickListener(BasePaymentActivity paramBasePaymentActivity)
  {
    activity = paramBasePaymentActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Log.d(activity.tag, "onBackPressed");
    activity.cancelOrder();
  }
}
