/*
 * Handles the order-creation reply. It calls clearApiInProgress and dismisses progressDialog
 * before parsing, so both happen on every outcome. Status OK stores transactionId, jwtToken as
 * token and PAYMENT_IN_PROGRESS as true in PaymentPrefs, then passes the JSON to onPaymentResult.
 * Any other status sends the server's message to sendFailure.
 */
package app.payment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

import sdk.payment.core.storage.PaymentPrefs;

public class OrderCreateResponseListener
  implements Response.Listener<String>
{
  public final BasePaymentActivity activity;
  
  public OrderCreateResponseListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onResponse(String response)
  {
    Log.d(activity.tag, "Order Create Resp: " + response);
    BasePaymentActivity.clearApiInProgress(activity);
    activity.progressDialog.dismiss();
    try
    {
      JSONObject localJSONObject = new JSONObject(response);
      // get throws when status is absent, and getString throws when message is absent, so such
      // replies reach the catch and its fixed text.
      if (localJSONObject.get("status").equals("OK"))
      {
        Log.d(activity.tag, "Order created successfully");
        PaymentPrefs.putString("transactionId", localJSONObject.getString("transactionId"));
        PaymentPrefs.putString("token", localJSONObject.getString("jwtToken"));
        PaymentPrefs.putBoolean("PAYMENT_IN_PROGRESS", true);
        activity.onPaymentResult(localJSONObject);
        return;
      }
      Log.d(activity.tag, "Order creation failed");
      activity.sendFailure(localJSONObject.getString("message"), false);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      activity.sendFailure("Unable to process this request", false);
    }
  }
}
