package com.dorlera.cashfreesdk;

import android.app.Activity;
import android.os.Bundle;

import app.payment.CFPaymentService;

/**
 * STAND-IN for the payment provider's UPI checkout screen (a billing service that is not
 * rebuilt): it answers unpaid at once, txStatus FAILED through CFPaymentService's result path.
 */
public class CFUPIPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CFPaymentService.getInstance().failPayment(this, "UPI payment not completed");
    }
}
