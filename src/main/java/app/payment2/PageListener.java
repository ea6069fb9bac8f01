package app.payment2;

import android.webkit.WebView;

/**
 * Receives the page events of a payment WebView; kind is the event kind (1 for page events).
 */
public interface PageListener {
   /**
    * Called as view starts loading url. The end of the load comes through onPageFinishedEvent.
    */
   void onPageStartedEvent(int kind, WebView view, String url);

   void onPageFinishedEvent(int kind, WebView view, String url);
}
