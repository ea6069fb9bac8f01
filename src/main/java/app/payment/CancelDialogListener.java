/*
 * Handles a dialog button click by cancelling the payment for the held activity.
 */
package app.payment;

import android.content.DialogInterface;

import com.dorlera.cashfreesdk.CFPaymentActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final CFPaymentActivity activity;

    public CancelDialogListener(CFPaymentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancelPayment sets a Cancelled result and finishes the activity before
        // onPaymentCancelled is called on it.
        CFPaymentService.getInstance().cancelPayment(this.activity);
        CFPaymentActivity.onPaymentCancelled(this.activity);
    }
}
