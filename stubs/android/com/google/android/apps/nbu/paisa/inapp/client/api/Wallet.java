package com.google.android.apps.nbu.paisa.inapp.client.api;

/**
 * STAND-IN for the Google Pay in-app client library (no registry serves it): the entry point
 * that hands out the payments client.
 */
public class Wallet {

    public static PaymentsClient getPaymentsClient() {
        return new PaymentsClient();
    }
}
