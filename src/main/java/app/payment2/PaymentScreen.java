package app.payment2;

import android.app.Activity;

/**
 * A payment screen on an activity: it gets the session's events, results and codes on the UI
 * thread, and the page events of its WebView.
 */
public abstract class PaymentScreen extends PaymentBase implements PageListener {
   /**
    * The activity whose UI thread runs this screen's events and results.
    */
   public Activity activity;

   /** kind 2 is an error, with its message. */
   public abstract void handleEvent(int kind, String message);

   public abstract void showResult(String first, String second, String third);
}
