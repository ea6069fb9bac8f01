/*
 * Payment screen for GPAY mode built on the Google Pay in-app client. On create it obtains a
 * PaymentsClient and, unless a payment is in progress, asks whether UPI payment is ready;
 * GooglePayResultListener takes that answer. When an order result arrives, its gpay string is
 * handed to loadPaymentData under request code 0. onActivityResult then maps the outcome to
 * verification, cancellation or a failure message.
 */
package com.dorlera.cashfreesdk;

import sdk.payment.core.storage.PaymentPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.payment.BasePaymentActivity;
import app.payment.LayoutIds;
import app.payment.CFPaymentService;
import app.payment.GooglePayResultListener;
import app.payment.api.CreateOrderParams;

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils;
import com.google.android.gms.tasks.Task;

import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends BasePaymentActivity {

    /**
     * Created in onCreate; checkReadyToPay and onPaymentResult rely on it being set first.
     */
    public PaymentsClient paymentsClient;
    public static final String TAG = GooglePayActivity.class.getName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every returning request, before the request code is checked.
        PaymentPrefs.putBoolean("PAYMENT_IN_PROGRESS", false);

        if(requestCode == 0){
            // Result codes other than these three are not handled.
            switch (resultCode) {

                case RESULT_OK:
                    Log.d(TAG,"Payment RESULT_OK");
                    // The payment data is only logged here; verifyPayment runs next.
                    String gpayResponse = WalletUtils.getPaymentDataFromIntent(data);
                    Log.d(TAG,"Payment Data " + gpayResponse);
                    verifyPayment();
                    break;

                case RESULT_CANCELED:
                    Log.d(TAG,"RESULT_CANCELED");
                    cancelOrder();
                    break;

                case RESULT_FIRST_USER:
                    // A missing errorCode extra defaults to 8, which the switch below maps to the
                    // internal-error message.
                    int status = data.getIntExtra("errorCode",8);
                    String errMsg;
                    Log.d(TAG,"RESULT_FIRST_USER");
                    // Known codes get specific messages; for example, 412 gives Unsupported API
                    // version, and any unlisted code gives the generic message.
                    switch (status) {
                        case 409: {
                            Log.d(TAG,"ERROR_CODE_BUYER_ACCOUNT_ERROR");
                            errMsg = "Buyer account error.";
                            break;
                        }
                        case 10: {
                            Log.d(TAG,"DEVELOPER_ERROR");
                            errMsg = "Developer error.";
                            break;
                        }
                        case 405: {
                            Log.d(TAG,"ERROR_CODE_MERCHANT_ACCOUNT_ERROR");
                            errMsg = "Merchant account error.";
                            break;
                        }
                        case 412: {
                            Log.d(TAG,"ERROR_CODE_UNSUPPORTED_API_VERSION");
                            errMsg = "Unsupported API version.";
                            break;
                        }
                        case 8: {
                            Log.d(TAG,"INTERNAL_ERROR");
                            errMsg = "GPay Internal error. Unable to process payment.";
                            break;
                        }
                        default: {
                            Log.d(TAG,"UNKNOWN_ERROR Status code : " + status);
                            errMsg = "Unable to process payment.";
                            break;
                        }
                    }
                    sendFailure(errMsg,false);
            }
        }
    }

    @Override
    public void onPaymentResult(JSONObject result) {
        try {
            String gpay = result.getString("gpay");
            // Request code 0 ties the returned result to the handler in onActivityResult.
            paymentsClient.loadPaymentData(GooglePayActivity.this,gpay,0);
        } catch (Throwable e) {
            // sneakyThrow throws before returning, so this throw is never reached. A checked
            // exception such as JSONException leaves this method unwrapped even though the
            // override declares none.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentMode = CreateOrderParams.PaymentMode.GPAY;
        setContentView(LayoutIds.activity_cfupipayment);
        BasePaymentActivity.setOrientation(this, CFPaymentService.getInstance().getOrientation());

        // Initialize a Google Pay API client for use with Task API
        paymentsClient = Wallet.getPaymentsClient();

        // Skipped while a payment is marked in progress, so the readiness check is not repeated
        // for an ongoing payment.
        if (!PaymentPrefs.getBoolean("PAYMENT_IN_PROGRESS"))
            checkReadyToPay();
    }

    /**
     * Builds an isReadyToPay request for API version 2.0 that allows only UPI, for example
     * {"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"UPI"}]}.
     * GooglePayResultListener handles the result.
     */
    public final void checkReadyToPay() {
        JSONObject req = new JSONObject();
        String errMsg;

        try {
            req.put("apiVersion", 2);
            req.put("apiVersionMinor", 0);

            JSONArray arr = new JSONArray();
            JSONObject jObject = new JSONObject();

            jObject.put("type", "UPI");
            arr.put(jObject);

            req.put("allowedPaymentMethods", arr);

            Task<Boolean> readyToPayTask = paymentsClient.isReadyToPay(this,req.toString());

            readyToPayTask.addOnCompleteListener(new GooglePayResultListener(this));
            // On success it returns here, so only the catch paths reach sendFailure.
            return;

        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        }

        // Reached only when building the request or calling isReadyToPay threw; the exception
        // message becomes the failure text.
        sendFailure(errMsg,false);
    }

    // Rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
