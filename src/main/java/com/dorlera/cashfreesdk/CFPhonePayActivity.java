/*
 * Payment screen for PHONE_PE mode. It creates an order only when no payment is in progress and
 * the matching app is installed, then launches the returned redirect URL in that app under request
 * code 300. On return the in-progress state is cleared. OK or cancelled results go on to
 * verifyPayment, and any other result fails with the app's txnResult message. sendResponse decides
 * whether a cancelled attempt finishes with the verified response or cancels the order.
 */
package com.dorlera.cashfreesdk;

import sdk.payment.core.storage.PaymentPrefs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.payment.BasePaymentActivity;
import app.payment.LayoutIds;
import app.payment.CFPaymentService;
import app.payment.api.CreateOrderParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFPhonePayActivity extends BasePaymentActivity {

    /**
     * Set when the app returns RESULT_CANCELED; sendResponse reads it to choose between finishing
     * and cancelling.
     */
    public boolean cancelled = false;

    @Override
    public void onPaymentResult(JSONObject result) throws JSONException {
        if(result.getJSONObject("data") == null || result.getJSONObject("data").getJSONObject("data") == null
                || result.getJSONObject("data").getJSONObject("data").getString("redirectURL") == null){
            sendFailure("Unable to process payment.",false);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(result.getJSONObject("data").getJSONObject("data").getString("redirectURL")));
            // The TEST stage targets the pre-production package; every other stage targets the
            // release package.
            sendIntent.setPackage(CFPaymentService.getStage().equals("TEST") ? "com.phonepe.app.preprod" : "com.phonepe.app");
            startActivityForResult(sendIntent, 300);
        }
    }

    @Override
    public void sendResponse(Map<String,String> response){
        if(cancelled){
            // A cancelled attempt still finishes normally if verification reports SUCCESS, FAILURE
            // or FAILED, compared case-insensitively; any other or absent status cancels the
            // order.
            if (response.containsKey("txStatus") && (response.get("txStatus").equalsIgnoreCase("SUCCESS") ||
                    response.get("txStatus").equalsIgnoreCase("FAILURE") || response.get("txStatus").equalsIgnoreCase("FAILED"))) {
                PaymentPrefs.reset(getApplicationContext());
                CFPaymentService.getInstance().finishWithResult(this, response);
            } else cancelOrder();
        } else {
            // Without a cancel, any response finishes the flow after the stored prefs are reset.
            PaymentPrefs.reset(getApplicationContext());
            CFPaymentService.getInstance().finishWithResult(this, response);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 300){
            clearApiInProgress();
            // Cleared so a later onCreate does not skip order creation.
            PaymentPrefs.putBoolean("PAYMENT_IN_PROGRESS", false);
            String message = null;

            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    message = bundle.getString("txnResult");
                }
            }

            if (resultCode == RESULT_OK) {
                Log.d(tag, "Payment RESULT_OK");
                Log.d(tag, "Payment Data " + message);
            } else if(resultCode == RESULT_CANCELED){
                Log.d(tag, "RESULT_CANCELED");
                cancelled = true;
            } else {
                // Any result code besides OK and CANCELED fails at once, without verification.
                sendFailure(message == null ? "Unable to process payment." : message,false);
                return;
            }

            verifyPayment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cfupipayment);
        BasePaymentActivity.setOrientation(this,CFPaymentService.getInstance().getOrientation());
        handleIntentExtras();
        paymentMode = CreateOrderParams.PaymentMode.PHONE_PE;
        if (!PaymentPrefs.getBoolean("PAYMENT_IN_PROGRESS")) {
            if (CFPaymentService.getInstance().isPhonePeInstalled(this,CFPaymentService.getStage()))
                createOrder(paymentMode);
            else
                sendFailure("Valid PhonePe app doesn't exist.",false);
        }
    }
}
