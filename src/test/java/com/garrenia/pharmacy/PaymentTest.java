/*
 * Tests the payment flow inside HomePage. A test order is placed, and optionally priced, on
 * StubServer; the order list's Pay button opens MakePaymentFragment, and Continue starts
 * CFPaymentActivity. payScreen and checkout are the shared steps. checkout builds the checkout
 * activity from the started intent and hands its result straight back to HomePage, so a test sets
 * the outcome on CFPaymentActivity before calling checkout. Results are checked both on the
 * server's order and in the order list's payment status text.
 */
package com.garrenia.pharmacy;

import static com.garrenia.pharmacy.OrdersTest.home;
import static com.garrenia.pharmacy.OrdersTest.list;
import static com.garrenia.pharmacy.OrdersTest.open;
import static com.garrenia.pharmacy.OrdersTest.placeOrder;
import static com.garrenia.pharmacy.OrdersTest.row;
import static com.garrenia.pharmacy.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlera.cashfreesdk.CFPaymentActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.MakePaymentFragment;
import com.garrenia.pharmacy.FragmentBox.OrderSuccessFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** Paying for an order from the order list (issue 8), against the stub server and the checkout stand-in. */
public class PaymentTest extends AppTestBase {

    /**
     * Set before each test by signIn; every order is placed for this customer.
     */
    private String uid;
    /**
     * Overwritten by each payScreen call, so after a second call it names the newer order.
     */
    private StubServer.Order order;

    @Before
    public void signIn() {
        uid = signInCustomer("Asha Rao", "9812345678");
    }

    /** A new order of the signed-in customer, priced or not, its Pay button tapped and the answers in. */
    private HomePage payScreen(boolean priced) throws Exception {
        order = placeOrder(server, uid, "5 Lake View, Pune");
        if (priced) {
            // Amount 500, discount 50 and grand total 450, matching the three amount labels the
            // first test checks.
            server.priceOrder(order.orId, "500", "50", "450", null);
        }
        HomePage home = home();
        View row = row(list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt), 0);
        // open taps the row's Pay button and returns the fragment now shown; the static
        // MakePaymentFragment.orderId must name the order just placed.
        assertTrue(open(home, row, R.id.tv_make_payment) instanceof MakePaymentFragment);
        assertEquals(order.orId, MakePaymentFragment.orderId);
        // A filled shipping address and no progress dialog mean the payment-details answer has
        // been applied.
        idleUntil("payment details", () -> text(home, R.id.tv_shipaddress).length() > 0 && home.progressDialog == null);
        return home;
    }

    /** Continue, then the checkout stand-in's answer fed back to HomePage. */
    private Intent checkout(HomePage home) {
        click(home, R.id.tv_continue_payment);
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity checkout = Robolectric.buildActivity(CFPaymentActivity.class, started).setup().get();
        // The checkout activity's result code and intent are passed to HomePage's result handling
        // as if the activity had returned.
        shadowOf(home).receiveResult(started, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        return started;
    }

    @Test
    public void paymentScreenShowsTheServersAmountsAndContinueAfterTheToken() throws Exception {
        HomePage home = payScreen(true);
        assertEquals("Payment Conformation", HomePage.pageNameView.getText().toString());
        // Each amount is shown as ": ₹" followed by the server's value.
        assertEquals(": ₹500", text(home, R.id.tv_amount));
        assertEquals(": ₹50", text(home, R.id.tv_discount));
        assertEquals(": ₹450", text(home, R.id.tv_gtotal));
        assertEquals("5 Lake View, Pune", text(home, R.id.tv_shipaddress));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_continue_payment).getVisibility());
        // HomePage.orderAmount holds the grand total (500 − 50 = 450), not the gross amount; this
        // value is sent to checkout.
        assertEquals("450", HomePage.orderAmount);

        // An order the pharmacy has not priced yet asks for no token and offers no Continue.
        HomePage unpriced = payScreen(false);
        // With no price, only the ": ₹" prefix remains; Continue is INVISIBLE rather than GONE.
        assertEquals(": ₹", text(unpriced, R.id.tv_amount));
        assertEquals(View.INVISIBLE, unpriced.findViewById(R.id.tv_continue_payment).getVisibility());
    }

    @Test
    public void continueStartsTheCheckoutAndAnUnpaidAnswerLeavesTheOrderUnpaid() throws Exception {
        HomePage home = payScreen(true);
        Intent started = checkout(home);
        assertEquals(CFPaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("stub-pharmacy-app", started.getStringExtra("appId"));
        assertEquals(HomePage.orderId, started.getStringExtra("orderId"));
        assertEquals("450", started.getStringExtra("orderAmount"));
        assertEquals("9812345678", started.getStringExtra("customerPhone"));
        assertEquals("asha.rao@mail.test", started.getStringExtra("customerEmail"));
        assertEquals(HomePage.paymentToken, started.getStringExtra("tokenData"));
        // A non-empty token shows a token was actually fetched before Continue, not just copied as
        // empty into tokenData.
        assertTrue(HomePage.paymentToken.length() > 0);

        // Without answerPaidFor, the checkout answers FAILED; that status appears as a toast, and
        // the server order stays unpaid.
        waitForToast("FAILED");
        assertFalse(server.order(order.orId).paid);
        assertEquals("Unpaid", text(row(list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt), 0), R.id.tv_paymentstatus));
    }

    @Test
    public void aPaidAnswerIsPostedAndTheSuccessScreenShowsTheServersMessage() throws Exception {
        HomePage home = payScreen(true);
        // Must be called before checkout, because the checkout activity produces its answer when
        // checkout builds it.
        CFPaymentActivity.answerPaidFor(HomePage.orderId);
        checkout(home);
        idleUntil("success screen", () -> OrdersTest.shown(home) instanceof OrderSuccessFragment);
        // The message uses displayOrId, the order number shown to the customer, not the internal
        // orId.
        assertEquals("Payment successful for order " + order.displayOrId, text(home, R.id.txt_success_message));
        assertNull(home.progressDialog);
        assertTrue(server.order(order.orId).paid);
        assertEquals("Paid", text(row(list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt), 0), R.id.tv_paymentstatus));
    }

    @Test
    public void aResultWithoutAStatusIsNotPosted() throws Exception {
        HomePage home = payScreen(true);
        click(home, R.id.tv_continue_payment);
        Intent started = shadowOf(home).getNextStartedActivity();
        // No extras at all, then other string extras but no txStatus: each is shown as unsuccessful.
        for (Intent result : new Intent[] {new Intent(), new Intent().putExtra("orderId", HomePage.orderId)}) {
            shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
            waitForAnswers();
            // Checked after each result: the latest toast text must still be empty.
            assertEquals("", ShadowToast.getTextOfLatestToast());
        }
        // Neither result marked the order paid on the server.
        assertFalse(server.order(order.orId).paid);
    }

    @Test
    public void theSystemRecreatesThePaymentScreenOnItsNewHost() throws Exception {
        order = placeOrder(server, uid, "5 Lake View, Pune");
        server.priceOrder(order.orId, "500", "50", "450", null);
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        // Opened as the order list's Pay button opens it, with no list fragment behind it.
        MakePaymentFragment pay = new MakePaymentFragment(controller.get());
        Bundle args = new Bundle();
        // The order reaches the fragment only through the "orId" argument.
        args.putString("orId", order.orId);
        pay.setArguments(args);
        // commitNow attaches the fragment at once, so its requests are in flight before
        // waitForAnswers.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, pay).commitNow();
        waitForAnswers();
        // recreate destroys the activity and builds a new HomePage. The static homePage must then
        // point at the new instance, and the details must load again on it.
        HomePage home = controller.recreate().get();
        assertSame(home, MakePaymentFragment.homePage);
        idleUntil("payment details", () -> text(home, R.id.tv_gtotal).equals(": ₹450") && home.progressDialog == null);
    }
}
