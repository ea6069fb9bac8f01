/*
 * On any request error, dismisses progressDialog, calls clearApiInProgress and passes a fixed
 * message to sendFailure; the VolleyError itself is never read.
 */
package app.payment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestErrorListener
  implements Response.ErrorListener
{
  public final BasePaymentActivity activity;
  
  public RequestErrorListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    activity.progressDialog.dismiss();
    activity.clearApiInProgress();
    activity.sendFailure("Unable to process request.", false);
  }
}
