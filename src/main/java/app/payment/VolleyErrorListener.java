/*
 * Dismisses progressDialog and logs the error's message, or a fixed text when the message is null.
 * Unlike RequestErrorListener, it calls neither clearApiInProgress nor sendFailure.
 */
package app.payment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener
  implements Response.ErrorListener
{
  public final BasePaymentActivity activity;
  
  public VolleyErrorListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    activity.progressDialog.dismiss();
    Log.d(activity.tag, error.getMessage() != null ? error.getMessage() : "volley error");
  }
}
