/*
 * Mirrors a WebView's load progress on a progress bar and hides the bar once loading completes.
 */
package app.payment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dorlera.cashfreesdk.CFPaymentActivity;

public class ProgressChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressChromeClient(CFPaymentActivity activity,ProgressBar progressBar) {
        super();
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // At 100 the bar hides; any lower value shows it again if it is hidden. So 100 followed by
        // 10 makes it visible again at 10, as when a later page starts loading.
        if(newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else if(progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
