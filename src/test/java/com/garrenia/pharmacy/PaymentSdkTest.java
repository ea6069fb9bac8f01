/*
 * Drives each SDK app-checkout screen the same way: a plain host activity calls
 * CFPaymentService.startPayment, the intent it starts is retargeted at the screen under test, and
 * the screen is built from that intent. Each test then waits for the screen to finish. It checks
 * the RESULT_OK intent the screen returns and what the ProviderServer recorded for order ORD-9.
 * The provider is reset before every test, so an order created by one test cannot affect another
 * test's null check.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Browser;

import com.dorlera.cashfreesdk.AmazonPayActivity;
import com.dorlera.cashfreesdk.CFPhonePayActivity;
import com.dorlera.cashfreesdk.GooglePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import app.payment.CFPaymentService;
import stub.ProviderServer;

/** The SDK's app checkouts (issue 9), each started with the intent CFPaymentService.startPayment makes. */
public class PaymentSdkTest extends AppTestBase {

    private final ProviderServer provider = ProviderServer.start();

    @Before
    public void resetProvider() {
        // Clears the provider's recorded orders so that assertNull(provider.order("ORD-9"))
        // reflects only the current test.
        provider.reset();
    }

    /** startPayment's intent for order ORD-9, aimed at this screen with the extra startPayment adds for it. */
    private static <T extends Activity> T start(Class<T> screen, String extra, String value) {
        // startPayment needs an activity to start from; the shadow records the start instead of
        // launching it, so getNextStartedActivity can take the intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("appId", "app-1");
        params.put("orderId", "ORD-9");
        params.put("orderAmount", "450");
        params.put("customerEmail", "asha@mail.test");
        params.put("customerPhone", "9812345678");
        CFPaymentService.getInstance().startPayment(host, params, "token-1", "PROD");
        // setClass keeps every extra startPayment put on the intent and only swaps the target
        // component, so all three screens receive the same order parameters.
        Intent intent = shadowOf(host).getNextStartedActivity().setClass(host, screen);
        // Passing a null extra leaves the intent exactly as startPayment built it.
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        // setup() runs the create, start and resume steps, so the screen's startup code sees the
        // intent with its extra.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen has ended; its result as HomePage.onActivityResult reads it. */
    private static Intent result(Activity screen) {
        // The result code and intent are read only after the screen calls finish, which may happen
        // after a later looper step rather than during setup.
        idleUntil("end of " + screen.getClass().getSimpleName(), screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("CashFreeResponse", shadowOf(screen).getResultIntent().getStringExtra("type"));
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void googlePayNotReadyEndsWithFailed() {
        // The assertNull below shows the screen failed before any order reached the provider.
        Intent result = result(start(GooglePayActivity.class, "paymentMode", "gpay"));
        assertEquals("FAILED", result.getStringExtra("txStatus"));
        assertEquals("Google Pay is not ready to pay.", result.getStringExtra("txMsg"));
        assertNull(provider.order("ORD-9"));
    }

    @Test
    public void amazonPayCreatesTheOrderOpensItsInitPageAndEndsWithTheUnpaidVerifyAnswer() {
        AmazonPayActivity amazon = start(AmazonPayActivity.class, "paymentCode", "amazonpay");
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns the browser start.
        idleUntil("the browser", () -> shadowOf(amazon).peekNextStartedActivity() != null);
        Intent browser = shadowOf(amazon).getNextStartedActivity();
        Map<String, String> order = provider.order("ORD-9");
        assertEquals("AMAZON", order.get("paymentMode"));
        assertEquals("app-1", order.get("appId"));
        assertEquals("450", order.get("orderAmount"));
        // The transactionId is assigned by the provider, so the expected URL and bearer header are
        // built from the recorded order rather than from fixed text.
        assertEquals("http://127.0.0.1:39217/amazon/init?appId=app-1&transactionId=" + order.get("transactionId"),
                browser.getDataString());
        assertEquals("Bearer jwt-" + order.get("transactionId"),
                browser.getBundleExtra(Browser.EXTRA_HEADERS).getString("Authorization"));

        // A cancelled browser with no data is answered with the unpaid result, which still carries
        // ORD-9 as its orderId.
        shadowOf(amazon).receiveResult(browser, Activity.RESULT_CANCELED, null);
        Intent result = result(amazon);
        assertEquals("FAILED", result.getStringExtra("txStatus"));
        assertEquals("Payment not received", result.getStringExtra("txMsg"));
        assertEquals("ORD-9", result.getStringExtra("orderId"));
    }

    @Test
    public void phonePeNotInstalledEndsWithFailed() {
        // No extra is added here, so the screen gets only what startPayment put on the intent.
        Intent result = result(start(CFPhonePayActivity.class, null, null));
        assertEquals("FAILED", result.getStringExtra("txStatus"));
        assertEquals("Valid PhonePe app doesn't exist.", result.getStringExtra("txMsg"));
        assertNull(provider.order("ORD-9"));
    }
}
