/*
 * Handles a status reply by logging the raw body, dismissing progressDialog, calling
 * PaymentPrefs.reset with the application context and then onProcessingError; the body is never
 * parsed.
 */
package app.payment;

import android.util.Log;

import com.android.volley.Response;

import sdk.payment.core.storage.PaymentPrefs;

public class PaymentStatusListener
  implements Response.Listener<String>
{
  public final BasePaymentActivity activity;
  
  public PaymentStatusListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onResponse(String response)
  {
    Log.d(activity.tag, response);
    activity.progressDialog.dismiss();
    PaymentPrefs.reset(activity.getApplicationContext());
    activity.onProcessingError();
  }
}
