package com.dorlera.cashfreesdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.payment.CFPaymentService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN for the payment provider's web checkout screen (a billing service that is not rebuilt).
 * It shows nothing and answers at once through CFPaymentService's result path: unpaid
 * (txStatus FAILED), unless a test has called answerPaidFor with the orderId it is started with;
 * then it answers paid once (txStatus SUCCESS with the fields HomePage.onActivityResult reads).
 * Besides that it has only the members that BackClickListener, CancelDialogListener,
 * PaymentWebViewClient and ProgressChromeClient call.
 */
public class CFPaymentActivity extends Activity {

    public static String paidOrderId = null;

    /** Test hook: the next checkout of this order answers paid. */
    public static void answerPaidFor(String orderId) {
        paidOrderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra("orderId");
        if (orderId != null && orderId.equals(paidOrderId)) {
            paidOrderId = null;
            Map<String, String> result = new HashMap<>();
            result.put("txStatus", "SUCCESS");
            result.put("orderId", orderId);
            result.put("orderAmount", getIntent().getStringExtra("orderAmount"));
            result.put("referenceId", "REF" + orderId);
            result.put("paymentMode", "CREDIT_CARD");
            result.put("txMsg", "Transaction successful");
            result.put("txTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            result.put("signature", "stand-in");
            CFPaymentService.getInstance().finishWithResult(this, result);
        } else {
            CFPaymentService.getInstance().failPayment(this, "Payment not completed");
        }
    }

    public static void handleBackClick(CFPaymentActivity activity) {
        CFPaymentService.getInstance().cancelPayment(activity);
    }

    public static void onPaymentCancelled(CFPaymentActivity activity) {
        Log.d("CFPaymentActivity", "payment cancelled");
    }

    public static String getReferer(CFPaymentActivity activity) {
        return activity.getPackageName();
    }

    public static void onUrlLoading(CFPaymentActivity activity, String url) {
        Log.d("CFPaymentActivity", "loading " + url);
    }
}
