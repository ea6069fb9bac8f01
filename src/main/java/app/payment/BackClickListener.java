/*
 * Forwards a view click to the static back-click handler of the payment activity this listener was
 * built with.
 */
package app.payment;

import android.view.View;

import com.dorlera.cashfreesdk.CFPaymentActivity;

public class BackClickListener implements View.OnClickListener {
    public final CFPaymentActivity activity;

    public BackClickListener(CFPaymentActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CFPaymentActivity.handleBackClick(this.activity);
    }
}
