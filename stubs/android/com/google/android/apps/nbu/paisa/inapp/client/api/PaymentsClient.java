package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.NoSuchAlgorithmException;

/**
 * STAND-IN for the Google Pay in-app client library (no registry serves it). There is no Google
 * Pay app on this machine, so isReadyToPay answers false.
 */
public class PaymentsClient {

    /**
     * Request ignored here; the Google Pay library checks readiness.
     */
    public Task<Boolean> isReadyToPay(Activity activity, String isReadyToPayRequestJson) throws NoSuchAlgorithmException {
        return Tasks.forResult(false);
    }

    /** Hands the request to the Google Pay app; its answer comes to onActivityResult(requestCode). */
    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) {
        Intent intent = new Intent("com.google.android.apps.nbu.paisa.inapp.client.api.LOAD_PAYMENT_DATA");
        intent.putExtra("paymentDataRequest", paymentDataRequestJson);
        activity.startActivityForResult(intent, requestCode);
    }
}
