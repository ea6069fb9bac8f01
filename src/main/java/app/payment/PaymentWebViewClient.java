package app.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlera.cashfreesdk.CFPaymentActivity;

import java.util.HashMap;
import java.util.Map;

public class PaymentWebViewClient extends WebViewClient {

    public final CFPaymentActivity activity;

    public PaymentWebViewClient(CFPaymentActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Reloads each navigation with a Referer header taken from the activity, then reports the URL
     * to the activity. Returns true, so the WebView does not load the URL a second time itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> extraHeaders = new HashMap();
        extraHeaders.put("Referer", CFPaymentActivity.getReferer(this.activity));
        view.loadUrl(url, extraHeaders);
        CFPaymentActivity.onUrlLoading(this.activity, url);
        return true;
    }
}
