/*
 * Runnable that calls verifyPayment on the activity held by the given verification listener.
 */
package app.payment;

public class RetryVerificationTask
  implements Runnable
{
  public final VerificationResponseListener verifier;
  
  public RetryVerificationTask(VerificationResponseListener verifier)
  {
    this.verifier = verifier;
  }
  
  public void run()
  {
    verifier.activity.verifyPayment();
  }
}
