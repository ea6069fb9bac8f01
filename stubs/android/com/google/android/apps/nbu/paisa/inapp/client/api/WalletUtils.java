package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Intent;

/**
 * STAND-IN for the Google Pay in-app client library (no registry serves it): reads the payment
 * data out of the Google Pay app's answer.
 */
public class WalletUtils {

    public static String getPaymentDataFromIntent(Intent data) {
        return data.getStringExtra("paymentData");
    }
}
