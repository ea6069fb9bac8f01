/*
 * Receives the result of an asynchronous readiness check and hands it back to the activity: a
 * successful true result creates an order in the activity's current paymentMode, and anything else
 * sends a failure.
 */
package app.payment;

import com.dorlera.cashfreesdk.GooglePayActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GooglePayResultListener implements OnCompleteListener<Boolean> {
    public final GooglePayActivity activity;

    public GooglePayResultListener(GooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The order is created only when Google Pay answered that it can pay.
        if (task.isSuccessful() && Boolean.TRUE.equals(task.getResult())) {
            activity.createOrder(activity.paymentMode);
        } else {
            // A failed task and a false or null result all take this branch.
            activity.sendFailure("Google Pay is not ready to pay.", false);
        }
    }
}
