package app.payment;

import c.a.b.w;

/**
 * Order request error handler: hides progress, clears the busy flag, then reports failure.
 */
public class RequestErrorListener
  implements c.a.b.s.a_2
{
  public final BasePaymentActivity activity;
  
  public RequestErrorListener(BasePaymentActivity paramBasePaymentActivity)
  {
    activity = paramBasePaymentActivity;
  }
  
  public void a(w paramw)
  {
    activity.progressDialog.dismiss();
    activity.clearApiInProgress();
    activity.sendFailure("Unable to process request.", false);
  }
}
