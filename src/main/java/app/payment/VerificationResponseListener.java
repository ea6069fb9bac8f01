/*
 * Handles the verification reply. After calling clearApiInProgress it parses the body as JSON.
 * While txStatus is none of SUCCESS, FAILURE or FAILED and getRetryCount is under 5, it bumps the
 * count and posts a RetryVerificationTask that calls verifyPayment 2.5 seconds later. Otherwise it
 * copies every top-level key as a string into a map, dismisses progressDialog and passes the map
 * to sendResponse. A JSONException, including one from a missing txStatus, goes to sendFailure.
 */
package app.payment;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationResponseListener
  implements Response.Listener<String>
{
  public final BasePaymentActivity activity;
  
  public VerificationResponseListener(BasePaymentActivity activity)
  {
    this.activity = activity;
  }
  
  public void onResponse(String response)
  {
    Log.d(activity.tag, "On Response payment verification" + response);
    activity.clearApiInProgress();
    Map<String, String> localHashMap = new HashMap<String, String>();
    try
    {
      JSONObject localObject = new JSONObject(response);
      // Status not final yet: verify again later, at most 5 times
      if ((!localObject.get("txStatus").equals("SUCCESS")) && (!localObject.get("txStatus").equals("FAILURE")) && (!localObject.get("txStatus").equals("FAILED")) && (BasePaymentActivity.getRetryCount(activity) < 5))
      {
        // Once getRetryCount reaches 5, a status that is still not final falls through and is sent
        // like a final one; starting from a count of 0, that allows five delayed retries.
        BasePaymentActivity.nextRetryCount(activity);
        Log.d(activity.tag, "paymentVerification retryCount : " + BasePaymentActivity.getRetryCount(activity));
        // new Handler() binds to the calling thread's Looper, so the retry runs on the same thread
        // that delivered this response.
        new Handler().postDelayed(new RetryVerificationTask(this), 2500L);
        return;
      }
      Iterator<String> localIterator = localObject.keys();
      while (localIterator.hasNext())
      {
        String str = localIterator.next();
        if (str != null)
        {
          String value;
          // A JSON null is stored as an empty string, and nested objects or arrays are stored as
          // their JSON text via toString.
          if (localObject.isNull(str)) {
            value = "";
          } else {
            value = localObject.get(str).toString();
          }
          localHashMap.put(str, value);
        }
      }
      activity.progressDialog.dismiss();
      activity.sendResponse(localHashMap);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Log.e(activity.tag, "onResponse(): Error in verification response JSON");
      activity.sendFailure("Error in payment verification", false);
    }
  }
}
