/*
 * Small example-based tests of library-style classes: ObjectKey equality and digesting,
 * FactoryPools reuse and the release flag, the arithmetic and checks in Utils, and the payment2
 * tasks and page-event client. The payment tasks are run on a worker thread against a Screen
 * subclass. Screen records each call and marks any that arrive off the main looper, so idling the
 * main looper afterwards shows both the order of calls and which thread they ran on.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.util.Pools;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import app.core.data.Equivalent;
import app.keys.ObjectKey;
import app.payment2.ConfigTask;
import app.payment2.PageEventClient;
import app.payment2.PaymentScreen;
import app.payment2.Session;
import app.payment2.UiActionTask;
import app.payment2.UiCallTask;
import app.payment2.UiCodeTask;
import app.util.Utils;
import app.util.pool.FactoryPools;
import app.util.pool.StateVerifier;

/** The library-style classes (issue 12): one short example per rule. */
public class LibraryTest extends AppTestBase {

    @Test
    public void objectKeyFollowsItsObjectAndDigestsItsText() throws Exception {
        // The second key wraps a distinct String instance, so equality and hash follow the wrapped
        // value, not its identity.
        assertEquals(new ObjectKey("a1"), new ObjectKey(new String("a1")));
        assertEquals(new ObjectKey("a1").hashCode(), new ObjectKey(new String("a1")).hashCode());
        assertNotEquals(new ObjectKey("a1"), new ObjectKey("a2"));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        new ObjectKey(42).updateDigest(digest);
        // For 42 the digest equals SHA-256 of the UTF-8 text "42", so the key feeds the digest its
        // object's text form.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("42".getBytes(StandardCharsets.UTF_8)), digest.digest());
        assertThrows(NullPointerException.class, () -> new ObjectKey(null));
    }

    /**
     * A poolable whose verifier is kept in a field, so the test can read its isReleased flag
     * directly.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getPoolState() {
            return state;
        }
    }

    @Test
    public void factoryPoolsHandOutResetObjectsAgainAndFlipTheirState() {
        Pools.Pool<List<String>> lists = FactoryPools.createListPool();
        List<String> list = lists.acquire();
        assertTrue(list.isEmpty());
        list.add("x");
        // Release succeeds and clears the list, and the next acquire hands back that same cleared
        // instance.
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());

        Pools.Pool<Item> items = FactoryPools.createPool(2, Item::new);
        Item item = items.acquire();
        assertFalse(item.state.isReleased);
        // Release sets the item's flag, and acquiring the same instance again clears it.
        items.release(item);
        assertTrue(item.state.isReleased);
        assertSame(item, items.acquire());
        assertFalse(item.state.isReleased);
    }

    @Test
    public void utilsOnSampleValues() throws Exception {
        // RGB_565 takes 2 bytes per pixel: 100 × 50 × 2 = 10000. A null config is counted at 4
        // bytes, giving 20000.
        assertEquals(10000, Utils.bitmapSizeInBytes(100, 50, Bitmap.Config.RGB_565));
        assertEquals(20000, Utils.bitmapSizeInBytes(100, 50, null));
        Bitmap bitmap = Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888);
        // ARGB_8888 at 10 × 5 pixels × 4 bytes = 200. Once recycled, the size is refused with an
        // IllegalStateException.
        assertEquals(200, Utils.getBitmapByteSize(bitmap));
        bitmap.recycle();
        assertTrue(assertThrows(IllegalStateException.class, () -> Utils.getBitmapByteSize(bitmap)).getMessage()
                .startsWith("Cannot obtain size for recycled Bitmap: "));

        // The Robolectric test thread is the main thread, so the assertion passes here.
        assertTrue(Utils.isMainThread());
        Utils.assertMainThread();
        // The one-slot array carries the throwable out of the worker's lambda, and join makes sure
        // it is set before it is read.
        Throwable[] offMain = new Throwable[1];
        Thread worker = new Thread(() -> offMain[0] = assertThrows(IllegalArgumentException.class, Utils::assertMainThread));
        worker.start();
        worker.join();
        assertEquals("You must call this method on the main thread", offMain[0].getMessage());

        // areEquivalent defers to the first argument's Equivalent when it has one. This lambda
        // accepts "b", but "b".equals(lambda) is false, so the order of arguments matters.
        Equivalent toAnything = other -> true;
        assertTrue(Utils.areEquivalent(null, null));
        assertFalse(Utils.areEquivalent(null, "a"));
        assertTrue(Utils.areEquivalent(toAnything, "b"));
        assertFalse(Utils.areEquivalent("b", toAnything));
        assertTrue(Utils.areEqual("a", "a"));
        assertFalse(Utils.areEqual(null, "a"));
        // Integer.MIN_VALUE passes as a height, but a zero width fails.
        assertTrue(Utils.areDimensionsValid(1, Integer.MIN_VALUE));
        assertFalse(Utils.areDimensionsValid(0, 5));

        // Each is 31 × seed plus value: 31 × 1 + 5 = 36, 17 × 31 + 0 = 527, 31 × 1 + 0 for null =
        // 31, 31 × 2 + 1 = 63. 0f and -0f hash differently.
        assertEquals(36, Utils.combineHash(5, 1));
        assertEquals(527, Utils.hashFloat(0f));
        assertNotEquals(Utils.hashFloat(0f), Utils.hashFloat(-0f));
        assertEquals(31, Utils.hashObject(null, 1));
        assertEquals(63, Utils.hashBoolean(true, 2));
        // Each byte becomes two lowercase hex digits with zero padding, so 33 zero bytes give 66
        // zeros.
        assertEquals("0fab", Utils.toHexString(new byte[] {0x0f, (byte) 0xab}));
        assertEquals("00".repeat(33), Utils.toHexString(new byte[33]));

        // The argument does not cap the size: two adds give a size of 2.
        Queue<String> queue = Utils.createQueue(1);
        queue.add("a");
        queue.add("b");
        assertEquals(2, queue.size());
        // Nulls are dropped, and the remaining elements keep their order.
        assertEquals(Arrays.asList("a", "b"), Utils.copyNonNull(Arrays.asList("a", null, "b")));
    }

    /** Writes down what reaches it, and whether on the main (UI) thread. */
    static class Screen extends PaymentScreen {
        final List<String> seen = new ArrayList<>();

        private void see(String what) {
            // A call that lands off the main looper gets a marker, so the expected list below
            // proves each call was posted to the UI thread.
            seen.add(what + (Looper.myLooper() == Looper.getMainLooper() ? "" : " OFF THE UI THREAD"));
        }

        @Override
        public void handleEvent(int kind, String message) {
            see("event " + kind + " " + message);
        }

        @Override
        public void showResult(String first, String second, String third) {
            see("result " + first + " " + second + " " + third);
        }

        @Override
        public void onPageStartedEvent(int kind, WebView view, String url) {
            see("started " + kind + " " + url);
        }

        @Override
        public void onPageFinishedEvent(int kind, WebView view, String url) {
            see("finished " + kind + " " + url);
        }
    }

    @Test
    public void payment2TasksAndPageEventsReachTheScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen();
        // The screen needs an activity to post to, and the session reaches the screen through
        // base.
        screen.activity = activity;
        Session session = new Session();
        session.base = screen;

        Thread worker = new Thread(() -> {
            new UiActionTask(session, "card declined").run();
            new UiCodeTask(session, "enter the OTP", 7).run();
            new UiCallTask(session, "one", "two", "three").run();
        });
        worker.start();
        worker.join();
        // Nothing arrives until the main looper runs, so the tasks post their calls rather than
        // making them directly.
        assertTrue(screen.seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // UiCallTask hands its values over as (first, third, second).
        assertEquals(Arrays.asList("event 2 card declined", "event 7 enter the OTP", "result one three two"), screen.seen);

        // ConfigTask looks up app_name and stores the text in session.config.
        new ConfigTask(session, "app_name").run();
        assertEquals("Garrenia Pharmacy", session.config);

        screen.seen.clear();
        WebView view = new WebView(activity);
        // The client forwards page start and finish to the screen with kind 1, and a load error as
        // event 2 carrying its description.
        PageEventClient client = new PageEventClient(screen);
        client.onPageStarted(view, "http://pay.test/a", null);
        client.onPageFinished(view, "http://pay.test/a");
        client.onReceivedError(view, -2, "host lookup failed", "http://pay.test/a");
        // The page-start callback leaves the URL as the view's tag.
        assertEquals("http://pay.test/a", view.getTag());
        assertEquals(Arrays.asList("started 1 http://pay.test/a", "finished 1 http://pay.test/a",
                "event 2 host lookup failed"), screen.seen);
        // False lets the WebView load the URL itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://pay.test/b"));
    }
}
