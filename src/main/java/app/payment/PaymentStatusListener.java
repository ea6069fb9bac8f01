package app.payment;

import android.util.Log;

import sdk.payment.core.storage.PaymentPrefs;

/**
 * Success callback on a status request. Any reply is treated as a processing error: stored payment
 * state is reset and the activity is notified.
 */
public class PaymentStatusListener
  implements c.a.b.s.b_2
{
  public final BasePaymentActivity activity;
  
  public PaymentStatusListener(BasePaymentActivity paramBasePaymentActivity)
  {
    activity = paramBasePaymentActivity;
  }
  
  public void a(Object paramObject)
  {
    String paramString = (String)paramObject;
    Log.d(activity.tag, paramString);
    // The dialog is dismissed before the preferences reset so the spinner never outlives the
    // request.
    activity.progressDialog.dismiss();
    PaymentPrefs.reset(activity.getApplicationContext());
    activity.onProcessingError();
  }
}
