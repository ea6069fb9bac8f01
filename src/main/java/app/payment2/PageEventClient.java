/*
 * Relays WebView page callbacks to a PageListener. Page start and finish go out as event 1, and
 * load errors go out as event 2 through the listener cast to PaymentScreen. No URL load is
 * intercepted.
 */
package app.payment2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageEventClient extends WebViewClient {
   public PageListener handler;

   public PageEventClient(PageListener handler) {
      this.handler = handler;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      this.handler.onPageFinishedEvent(1, view, url);
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Stores the starting URL on the view before the listener is told.
      view.setTag(url);
      this.handler.onPageStartedEvent(1, view, url);
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      ((PaymentScreen)this.handler).handleEvent(2, description);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      return false;
   }
}
