package app.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;
import app.payment.api.CreateOrderParams;
import sdk.payment.core.storage.PaymentPrefs;

/**
 * Base of the app checkouts (Amazon Pay, Google Pay, PhonePe): it creates the order at the
 * provider, verifies the payment there or cancels it, and ends the screen with the result through
 * CFPaymentService. The endpoints are the provider's, per stage.
 */
public abstract class BasePaymentActivity extends Activity {

  public final String tag = getClass().getSimpleName();
  public ProgressDialog progressDialog;
  public boolean progressShown;
  public CreateOrderParams.PaymentMode paymentMode;
  /**
   * Starts at 0 and counts up only through nextRetryCount. Nothing here resets it.
   */
  private int retryCount = 0;

  /** Handles the provider's OK answer to the order create request. */
  public abstract void onPaymentResult(JSONObject result) throws JSONException;

  /** The order answer has arrived: the busy flag is cleared so that the next call can start. */
  public static void clearApiInProgress(BasePaymentActivity activity) {
    activity.clearApiInProgress();
  }

  public static int getRetryCount(BasePaymentActivity activity) {
    return activity.retryCount;
  }

  public static int nextRetryCount(BasePaymentActivity activity) {
    // Pre-increment, so the first call returns 1.
    return ++activity.retryCount;
  }

  /** 0 is portrait, anything else landscape. */
  public static void setOrientation(Activity activity, int mode) {
    activity.setRequestedOrientation(mode == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Made once per activity. send shows it before every request.
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait...");
    // Not cancelable, so Back cannot hide it while a request runs.
    progressDialog.setCancelable(false);
    progressDialog.setOnDismissListener(new ProgressDismissListener(this));
  }

  @Override
  public void onBackPressed() {
    // Back never closes the screen by itself. Yes goes to BackPressClickListener, and No only
    // closes the dialog.
    new AlertDialog.Builder(this)
        .setMessage("Do you want to cancel this payment?")
        .setPositiveButton("Yes", new BackPressClickListener(this))
        .setNegativeButton("No", null)
        .show();
  }

  /** Every String extra of the starting intent (appId, orderId, tokenData ...) into the store. */
  public void handleIntentExtras() {
    Bundle extras = getIntent().getExtras();
    for (String key : extras.keySet()) {
      // Every extra is read as a String. An extra of another type is stored as null.
      PaymentPrefs.putString(key, extras.getString(key));
    }
  }

  /** Sends the intent extras and the mode to the provider's order endpoint. */
  public void createOrder(CreateOrderParams.PaymentMode mode) {
    // The stage picks the endpoint. Amazon has PROD, TEST and a local endpoint for any other
    // stage.
    String stage = CFPaymentService.getStage();
    int url;
    if (mode == CreateOrderParams.PaymentMode.AMAZON) {
      url = stage.equals("PROD") ? StringIds.endpoint_amazon_order_prod
          : stage.equals("TEST") ? StringIds.endpoint_amazon_order_test : StringIds.endpoint_amazon_order_local;
    } else {
      // The UPI modes have only PROD and TEST, so any other stage uses the test endpoint.
      url = stage.equals("PROD") ? StringIds.endpoint_upi_prod : StringIds.endpoint_upi_test;
    }
    Map<String, String> params = new HashMap<>();
    Bundle extras = getIntent().getExtras();
    for (String key : extras.keySet()) {
      params.put(key, extras.getString(key));
    }
    // Put after the extras, so it overrides an extra that is also named paymentMode.
    params.put("paymentMode", mode.name());
    // The endpoint is a string resource id, turned into text here.
    startApiCall(getText(url).toString(), params, new OrderCreateResponseListener(this));
  }

  /** Asks the provider for the status of the stored transaction. */
  public void verifyPayment() {
    String stage = CFPaymentService.getStage();
    int url;
    // Branches on the paymentMode field, not on an argument. While the field is null this takes
    // the UPI endpoints.
    if (paymentMode == CreateOrderParams.PaymentMode.AMAZON) {
      url = stage.equals("PROD") ? StringIds.endpoint_amazon_verify_prod
          : stage.equals("TEST") ? StringIds.endpoint_amazon_verify_test : StringIds.endpoint_amazon_verify_local;
    } else {
      url = stage.equals("PROD") ? StringIds.endpoint_upi_verify_prod : StringIds.endpoint_upi_verify_test;
    }
    Map<String, String> params = new HashMap<>();
    params.put("transactionId", PaymentPrefs.getString("transactionId"));
    startApiCall(getText(url).toString(), params, new VerificationResponseListener(this));
  }

  /** Cancels the stored transaction at the provider; its answer ends the screen as cancelled. */
  public void cancelOrder() {
    String stage = CFPaymentService.getStage();
    // The stage's base text with "cancel" appended to it.
    int url = stage.equals("PROD") ? StringIds.endpoint_prod
        : stage.equals("TEST") ? StringIds.endpoint_test : StringIds.endpoint_local;
    Map<String, String> params = new HashMap<>();
    params.put("transactionId", PaymentPrefs.getString("transactionId"));
    // Calls send directly and skips the busy flag, so a cancel goes out even while an order or
    // verify call is pending. Its errors go to VolleyErrorListener.
    send(getText(url) + "cancel", params, new PaymentStatusListener(this), new VolleyErrorListener(this));
  }

  public void clearApiInProgress() {
    // Kept in PaymentPrefs, not in a field, so the flag outlives this activity instance.
    PaymentPrefs.putBoolean("API_CALL_IN_PROGRESS", false);
  }

  public void onProcessingError() {
    CFPaymentService.getInstance().cancelPayment(this);
  }

  /** Ends the screen with txStatus FAILED and the message; the session is forgotten unless kept. */
  public void sendFailure(String message, boolean keepSession) {
    // The store is reset before failPayment, so it is already cleared when the screen ends.
    if (!keepSession) {
      PaymentPrefs.reset(getApplicationContext());
    }
    CFPaymentService.getInstance().failPayment(this, message);
  }

  /** Ends the screen with the provider's answer. */
  public void sendResponse(Map<String, String> response) {
    // Always resets the store before finishing, whatever the answer says.
    PaymentPrefs.reset(getApplicationContext());
    CFPaymentService.getInstance().finishWithResult(this, response);
  }

  // One order or verify call at a time: the flag is cleared when its answer arrives.
  private void startApiCall(String url, Map<String, String> params, Response.Listener<String> listener) {
    // A second order or verify call while one is pending is dropped with no dialog and no
    // callback.
    if (PaymentPrefs.getBoolean("API_CALL_IN_PROGRESS")) {
      return;
    }
    // Stays set until clearApiInProgress runs, and every startApiCall returns at once until then.
    PaymentPrefs.putBoolean("API_CALL_IN_PROGRESS", true);
    send(url, params, listener, new RequestErrorListener(this));
  }

  // A form POST that carries the provider's token, once the order has one.
  private void send(String url, final Map<String, String> params, Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
    // Shown for every request, cancel included. progressShown records that it is up.
    progressDialog.show();
    progressShown = true;
    // Read once when the request is built, so a token stored later does not reach this request.
    final String token = PaymentPrefs.getString("token");
    StringRequest request = new StringRequest(Request.Method.POST, url, listener, errorListener) {
      @Override
      protected Map<String, String> getParams() {
        // Volley form-encodes these as the POST body.
        return params;
      }

      @Override
      public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Without a stored token, the request goes out with no Authorization header.
        if (token != null) {
          headers.put("Authorization", "Bearer " + token);
        }
        return headers;
      }
    };
    // This activity is used only to reach the application context of the shared queue.
    RequestQueueHolder.getInstance(this).addToRequestQueue(request);
  }
}
