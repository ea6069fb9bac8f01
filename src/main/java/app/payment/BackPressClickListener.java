/*
 * Dialog click handler that logs under the activity's tag and calls cancelOrder on it, whichever
 * button was clicked.
 */
package app.payment;

import android.content.DialogInterface;
import android.util.Log;

public class BackPressClickListener
  implements DialogInterface.OnClickListener
{
  public final BasePaymentActivity activity;
  
  public BackPressClickListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    Log.d(activity.tag, "onBackPressed");
    activity.cancelOrder();
  }
}
