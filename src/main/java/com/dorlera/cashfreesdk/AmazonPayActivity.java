/*
 * Payment screen for the AMAZON mode. On create it fixes the orientation and, unless a payment is
 * already marked in progress, asks the base class to create an order. When the order result
 * arrives, the merchant name is saved. A checkout URL is then built from the stage, app id and
 * transaction id and opened in a Custom Tab or a plain browser intent, both carrying a bearer
 * token header. Returning from that screen under request code 1010 triggers payment verification.
 */
package com.dorlera.cashfreesdk;

import sdk.payment.core.storage.PaymentPrefs;

import app.common.text.builder.AppHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import app.payment.BasePaymentActivity;
import app.payment.LayoutIds;
import app.payment.CFPaymentService;
import app.payment.StringIds;
import app.payment.api.CreateOrderParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonPayActivity extends BasePaymentActivity {

    @Override
    public void onPaymentResult(JSONObject result) throws JSONException {

        // Saved before checkout opens; getString throws JSONException if merchantName is absent,
        // and then the redirect never happens.
        PaymentPrefs.putString("merchantName",result.getString("merchantName"));
        openCheckoutPage();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 matches the code used by both launch paths in openCheckoutPage, so verification
        // runs whatever result code the browser returns.
        if(requestCode==1010){
            verifyPayment();
        }
    }

    public void openCheckoutPage(){

        // Stage PROD picks the production endpoint and TEST the test one; any other value picks
        // the local one. The base URL is then followed by ?appId=.
        StringBuilder sb = AppHelper.buildUrl(getText(CFPaymentService.getStage()
                .equals("PROD") ? StringIds.endpoint_amazon_init_prod : CFPaymentService
                .getStage().equals("TEST") ? StringIds.endpoint_amazon_init_test
                : StringIds.endpoint_amazon_init_local).toString(), "?appId=");

        sb.append(PaymentPrefs.getString("appId"));
        sb.append("&").append("transactionId").append("=")
                .append(PaymentPrefs.getString("transactionId"));

        String url = sb.toString();

        String ch;

        ch = "";

        // ch stays non-empty only when Chrome 45 or newer is installed
        try {
            ch = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0).versionName;
            int i;
            if(ch.contains("."))
                i = Integer.valueOf(ch.substring(0,ch.indexOf('.')));
            else
                i = Integer.valueOf(ch);
            // Only the text before the first dot is parsed, so only the major number is compared;
            // a non-numeric value throws and is caught below, clearing ch.
            if( i < 45 )
                ch="";
        } catch (Exception e) {
            ch="";
        }

        if(!ch.equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent customTabsIntent = builder.build();
            Bundle headers =new Bundle();
            headers.putString("Authorization", "Bearer ".concat(PaymentPrefs.getString("token")));

            customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS,headers);
            customTabsIntent.intent.setData(Uri.parse(url));
            startActivityForResult(customTabsIntent.intent,1010);
        } else{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            Bundle headers =new Bundle();
            headers.putString("Authorization", "Bearer ".concat(PaymentPrefs.getString("token")));
            browserIntent.putExtra(Browser.EXTRA_HEADERS, headers);
            startActivityForResult(browserIntent,1010);
        }

        Log.d("AmazonPayActivity","URL Loaded : "+ url );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cfupipayment);
        paymentMode = CreateOrderParams.PaymentMode.AMAZON;
        handleIntentExtras();
        setRequestedOrientation(CFPaymentService.getInstance().getOrientation() == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Keeps the activity from creating another order while an earlier one is still marked in
        // progress.
        if (!PaymentPrefs.getBoolean("PAYMENT_IN_PROGRESS"))
            createOrder(paymentMode);
    }

}
