package app.payment;

import com.dorlera.cashfreesdk.GooglePayActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback for a Play services Task that yields a Boolean.
 */
public class GooglePayResultListener implements OnCompleteListener<Boolean> {

    public GooglePayResultListener(GooglePayActivity activity) {
    }

    @Override
    public void onComplete(Task<Boolean> task) {

    }
}
