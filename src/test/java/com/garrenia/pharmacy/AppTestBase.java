package com.garrenia.pharmacy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.utils.SessionManager;

import app.network.request.queue.RequestQueueHolder;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Starts the stub server once, empties its store before each test, and waits for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    /**
     * Counts Volley requests queued but not yet finished; waitForAnswers waits for this to reach
     * zero.
     */
    private final AtomicInteger requestsInFlight = new AtomicInteger();

    @Before
    public void startServer() {
        server = StubServer.startForApp();
        // Emptied before every test, so users, orders and deposits from an earlier test never show
        // up in this one.
        server.reset();
        // A QUEUED event adds one and a FINISHED event takes one away, so the count only returns
        // to zero once every answer has been delivered.
        RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                requestsInFlight.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestsInFlight.decrementAndGet();
            }
        });
    }

    /** Waits until every Volley request the screens sent has been answered and its answer handled. */
    protected void waitForAnswers() {
        idleUntil("answers", () -> requestsInFlight.get() == 0);
    }

    /** Answers still on their way belong to this test's screens: they must not reach the next test's. */
    @After
    public void dropPendingRequests() {
        RequestQueue queue = RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication());
        // The predicate matches every request, so nothing queued by this test can be answered
        // later.
        queue.cancelAll(request -> true);
        queue.stop();
    }

    /** Runs the main looper until the condition holds: the Volley and Retrofit answers arrive on it. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // Ten seconds at most; after that the assertion fails and names what was awaited.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before checking, so answers already posted to the main looper are handled
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                // Gives the network threads time to deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps while the delivery API takes requests and answers none; they fail once the steps are done. */
    protected static void answerNoneThenDrop(Runnable steps) throws IOException {
        // Port 0 takes any free port. Nothing on it accepts or answers, so requests hang until the
        // socket closes at the end of the block, and then they fail.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The steps must send their delivery requests inside this block so they reach the
            // silent port.
            ApiUrl.deliveryBaseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/api/delivery/";
            steps.run();
        }
    }

    protected static void waitForToast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForStarted(Activity from, Class<?> target) {
        idleUntil("start of " + target.getSimpleName(), () -> {
            // Peeks so the intent stays queued while polling; the final line takes it.
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(target.getName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so the failure names the
        // view's resource entry.
        assertTrue("not clickable: " + activity.getResources().getResourceEntryName(id), view.performClick());
        // Runs work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A verified customer in the server's store, saved in the session the way LoginPage saves it. */
    protected String signInCustomer(String name, String mobile) {
        String uid = server.createCustomer(name, mobile, name.toLowerCase().replace(' ', '.') + "@mail.test", "secret1");
        saveSession(uid);
        return uid;
    }

    /** The seeded delivery user, saved in the session the way LoginPage saves it. */
    protected String signInDelivery() {
        String uid = server.userIdOf(StubServer.DELIVERY_MOBILE);
        saveSession(uid);
        return uid;
    }

    private void saveSession(String uid) {
        StubServer.User u = server.user(uid);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.saveUserId(uid);
        session.saveUserProfile(u.role, u.name, u.email, u.mobile, u.profilePic, server.picturePath(),
                u.barcode, server.barcodePath(), u.barcodeText, u.address);
    }
}
