/*
 * Launches a payment screen from the caller's activity and reports the outcome back as an activity
 * result. startPayment stores the stage in PaymentPrefs and picks a target activity by payment
 * mode. It then checks that the required keys are present, copies every param plus the token into
 * the intent and starts it for a result. Failures go through failPayment and cancels through
 * cancelPayment, and both end in finishWithResult. Shared state lives in the static singleton and
 * in PaymentPrefs, which getStage, isPhonePeInstalled and isConfirmOnExit also read or write.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import sdk.payment.core.storage.PaymentPrefs;
import app.payment.config.ConfigManager;
import com.dorlera.cashfreesdk.AmazonPayActivity;
import com.dorlera.cashfreesdk.CFPaymentActivity;
import com.dorlera.cashfreesdk.CFPhonePayActivity;
import com.dorlera.cashfreesdk.CFUPIPaymentActivity;
import com.dorlera.cashfreesdk.GooglePayActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CFPaymentService{

    /**
     * Package passed to the UPI activity as an extra; the empty default means no such extra is
     * added.
     */
    public String upiClientPackage = "";
    public static CFPaymentService instance = null;
    public enum PaymentMode {GPAY,AMAZON_PAY,UPI,PHONE_PAY,NORMAL}

    /**
     * Created lazily on the first call; every later caller gets the same instance and shares its
     * upiClientPackage.
     */
    public static CFPaymentService getInstance() {
        if(instance == null) {
            instance = new CFPaymentService();
        }
        return instance;
    }

    /**
     * Returns whatever startPayment last stored under the stage key.
     */
    public static String getStage() {
        return PaymentPrefs.getString("stage");
    }

    public int getOrientation() {
        ConfigManager configManager = ConfigManager.getInstance();
        int orientation = 0;

        // The config value must be a String holding an int: "1" gives 1. A missing value, a
        // non-numeric string or a non-String object throws a RuntimeException, and 0 is kept.
        try {
            orientation=Integer.parseInt((String)configManager.getValue(String.format("%s.%s", "CASH_FREE", "orientation")));
        } catch (RuntimeException e) {
            // Keep the default orientation.
        }
        return orientation;

    }

    public void startPayment(Activity activity, Map<String, String> params,
                             String token, String stage) {
        PaymentMode paymentMode = PaymentMode.NORMAL;
        // These prefs writes come before validation, so the stage is stored and the in-progress
        // flag cleared even when the payment then fails.
        PaymentPrefs.putString("stage", stage);
        PaymentPrefs.remove("API_CALL_IN_PROGRESS");

        Intent intent ;
        // Each mode maps to its own activity, and UPI, AMAZON_PAY and GPAY also add a
        // mode-specific extra; any other mode falls through to CFPaymentActivity.
        if(paymentMode==PaymentMode.UPI) {
            intent = new Intent(activity, CFUPIPaymentActivity.class);
            if(!upiClientPackage.equals("")) {
                intent.putExtra("upiClientPackage", upiClientPackage);
            }
        } else if(paymentMode==PaymentMode.AMAZON_PAY) {
            intent = new Intent(activity, AmazonPayActivity.class);
            intent.putExtra("paymentCode","amazonpay");
        } else if(paymentMode ==PaymentMode.GPAY) {
            intent = new Intent(activity, GooglePayActivity.class);
            intent.putExtra("paymentMode","gpay");
        } else if(paymentMode == PaymentMode.PHONE_PAY) {
            intent = new Intent(activity, CFPhonePayActivity.class);
        }else {
            intent = new Intent(activity, CFPaymentActivity.class);
        }

        String error = null;
        String[] validations = new String[]{"appId", "orderId", "orderAmount", "customerEmail", "customerPhone"};
        int count = validations.length;

        // Keys are checked in array order and the first missing one stops the loop. For example,
        // params lacking both orderId and customerPhone fail with "orderId not provided". Only the
        // presence of a key is checked, not its value.
        for(int index = 0; index < count; ++index) {
            String validation = validations[index];
            if(!params.containsKey(validation)) {
                error = validation + " not provided";
                break;
            }
        }

        if(error != null) {
            // Fails through the caller's own activity, which finishWithResult then finishes; no
            // payment activity is started.
            this.failPayment(activity, error);
        } else {
            // Copies every param, not just the validated ones; tokenData and source are put
            // afterwards, so they replace params of the same name.
            for(Iterator keys = params.keySet().iterator(); keys.hasNext();) {
                String key = (String)keys.next();
                intent.putExtra(key, params.get(key));
            }

            intent.putExtra("tokenData", token);
            intent.putExtra("source", "app-sdk");

            if (!"".equals(token)) {
                // The request code 9919 is what the caller's onActivityResult receives for this
                // launch.
                activity.startActivityForResult(intent, 9919);

            } else {
                this.failPayment(activity, "Please provide a valid token");
            }
        }

        // Runs on every path, after the launch or after a failure result.
        PaymentPrefs.putString("color1", "");
        PaymentPrefs.putString("color2", "");
    }

    public final void failPayment(Activity activity, String message) {
        Map<String, String> error = new HashMap();
        error.put("txStatus", "FAILED");
        error.put("txMsg", message);
        this.finishWithResult(activity,error);
    }

    public void cancelPayment(Activity activity) {
        Map<String, String> error = new HashMap();
        error.put("txStatus", "Cancelled");
        this.finishWithResult(activity,error);
    }

    /**
     * Failures and cancels also return RESULT_OK; the outcome travels in the txStatus extra next
     * to a fixed type extra. Every map entry becomes a string extra, and then the activity is
     * finished.
     */
    public void finishWithResult(Activity activity, Map<String, String> params) {
        Intent result = new Intent();
        result.putExtra("type", "CashFreeResponse");
        Iterator entries = params.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry)entries.next();
            result.putExtra(entry.getKey(), entry.getValue());
        }

        activity.setResult(Activity.RESULT_OK,result);
        activity.finish();
    }

    public boolean isPhonePeInstalled(Context context, String mode) {
        String pkgName = "";

        if(mode.equalsIgnoreCase("TEST")) {
            pkgName = "com.phonepe.app.preprod";
        } else {
            pkgName = "com.phonepe.app";
        }

        PackageInfo pInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            pInfo = pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            long versionCode = pInfo.versionCode;
            // The version is saved before the threshold check, so it is stored even when the
            // method later returns false.
            PaymentPrefs.putString("phonePeVersionCode", String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CFPaymentService", String.format("failed to get package info for package name = {%s}, exception message = {%s}", pkgName, e.getMessage()));
        }

        if (pInfo == null) {
            return false;
        }

        if(pInfo.versionCode > 94033) {
            String packageName = "";
            Uri uriPrefix = Uri.parse(String.format("%s://%s", "upi", "pay"));
            Intent intent = new Intent();
            intent.setData(uriPrefix);
            List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            if(matches != null){
                for(ResolveInfo resolveInfo : matches){
                    packageName = resolveInfo.activityInfo.packageName;

                    // The resolver's package name serves as the regex pattern that pkgName must
                    // fully match.
                    if(packageName != null && !packageName.isEmpty() &&  pkgName.matches(packageName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isConfirmOnExit(){
        // Reads the confirmOnExit flag from PaymentPrefs.
        boolean exit=PaymentPrefs.getBoolean("confirmOnExit");
        return exit;
    }

}//end of class
