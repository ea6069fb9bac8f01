package app.payment;

import android.util.Log;

import c.a.b.w;

/**
 * Network error handler that only hides the progress dialog and logs; the user is not told about
 * the failure.
 */
public class VolleyErrorListener
  implements c.a.b.s.a_2
{
  public final BasePaymentActivity activity;
  
  public VolleyErrorListener(BasePaymentActivity paramBasePaymentActivity)
  {
    activity = paramBasePaymentActivity;
  }
  
  public void a(w paramw)
  {
    activity.progressDialog.dismiss();
    String str = activity.tag;
    // getMessage() can be null, so a fixed text is logged instead.
    Log.d(str, paramw.getMessage() != null ? paramw.getMessage() : "volley error");
  }
}
