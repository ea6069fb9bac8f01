/*
 * Drives the delivery user's order screens in Robolectric against the stub server, using orders a
 * customer places through direct OkHttp calls to the same endpoints the app uses. The setup
 * helpers create orders and move them through accept, close and reject with delivery endpoint
 * calls, then each test opens a screen, waits for its list, lays it out so rows exist, and checks
 * row text, toasts, started intents and the server's order state. The home tiles, online switch,
 * pending, on-track, completed and rejected pages and the tabbed all-orders page are each covered,
 * including recreation and a failure arriving after the screen is gone.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.ActivityBox.DCompletedOrderPage;
import com.garrenia.pharmacy.ActivityBox.DRejectedOrderPage;
import com.garrenia.pharmacy.ActivityBox.DailyWiseAmtCOD;
import com.garrenia.pharmacy.ActivityBox.DeliveryBoyActivity;
import com.garrenia.pharmacy.ActivityBox.DeliveryProfile;
import com.garrenia.pharmacy.ActivityBox.DepositActivity;
import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ActivityBox.PendingOrderPage;
import com.garrenia.pharmacy.FragmentBox.DCompletedFragment;
import com.garrenia.pharmacy.FragmentBox.DPendingFragment;
import com.garrenia.pharmacy.FragmentBox.DRejectedFragment;
import com.garrenia.pharmacy.utils.SessionManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** The delivery user's order screens (issue 10), on orders a customer placed through the stub. */
public class DeliveryOrdersTest extends AppTestBase {

    /**
     * One client for all setup calls; responses are closed or fully read so connections are
     * released.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Created lazily by the first placeOrder, so every order in a test belongs to the same
     * customer.
     */
    private String customer;

    /** A customer's order, placed the way the app does: add_address, then the multipart uploadprescription. */
    private StubServer.Order placeOrder(String address) throws Exception {
        if (customer == null) {
            customer = server.createCustomer("Asha Rao", "9812345678", "asha@mail.test", "secret1");
        }
        // The address id from the response is required by the order upload that follows.
        String adId = post(ApiUrl.userBaseUrl + "add_address", "{\"u_id\":\"" + customer + "\",\"address\":\"" + address + "\"}")
                .get("s_ad_id").toString();
        // A two-byte file part stands in for the prescription image, with the customer, address id
        // and COD payment as form fields.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "rx.png", RequestBody.create(MediaType.parse("multipart/form-data"), new byte[] {(byte) 0x89, 'P'}))
                .addFormDataPart("u_id", customer).addFormDataPart("s_ad_id", adId).addFormDataPart("payment", "COD").build();
        http.newCall(new Request.Builder().url(ApiUrl.ordersBaseUrl + "uploadprescription").post(body).build()).execute().close();
        java.util.List<StubServer.Order> orders = server.orders(customer);
        // Takes the newest order as the last entry the server lists for the customer.
        return orders.get(orders.size() - 1);
    }

    private JSONObject post(String url, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // Reads the whole body and parses it as a JSON object, so the endpoint must answer with
        // one.
        return new JSONObject(http.newCall(new Request.Builder().url(url).post(body).build()).execute().body().string());
    }

    /** A delivery endpoint called for setup, as the signed-in delivery user. */
    private void deliveryPost(String path, String orId) throws Exception {
        // Signs in on every call to get the delivery uid; the fixed reason "x" is what a rejected
        // row later shows.
        post(ApiUrl.deliveryBaseUrl + path, "{\"u_id\":\"" + signInDelivery() + "\",\"or_id\":\"" + orId + "\",\"reason\":\"x\"}");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Waits until the list has an adapter (or the empty text shows) and lays it out. */
    private RecyclerView list(Activity activity, int listId, int emptyId) {
        RecyclerView list = activity.findViewById(listId);
        // Waits for pending answers, then until either the adapter is set or the empty-state text
        // is filled.
        waitForAnswers();
        idleUntil("list", () -> list.getAdapter() != null || text(activity, emptyId).length() > 0);
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        // The list is measured and laid out at a fixed 1080 by 1920 exactly, so rows get created
        // and findViewByPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null when the position has no laid-out view, which is why lists pass through
        // layout first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void homeShowsNameAndStateAndEachTileOpensItsScreen() {
        signInDelivery();
        DeliveryBoyActivity home = open(DeliveryBoyActivity.class);
        assertEquals("Ravi Kumar", text(home, R.id.tv_deliveryboy_name));
        assertEquals("Online", text(home, R.id.tv_onoff));
        // Tiles and screens are parallel arrays; each click must start the screen at the same
        // index.
        int[] tiles = {R.id.ll_pending_orders, R.id.ll_rejected_order, R.id.ll_total_order, R.id.ll_deposit,
                R.id.ll_comp_order, R.id.ll_ontrack_order, R.id.ll_Profile, R.id.ll_DailyWise};
        Class<?>[] screens = {PendingOrderPage.class, DRejectedOrderPage.class, DAllOrderPage.class, DepositActivity.class,
                DCompletedOrderPage.class, OnTrackOrderPage.class, DeliveryProfile.class, DailyWiseAmtCOD.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // With no active network, the tile shows the no-internet toast and starts nothing.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(home, R.id.ll_pending_orders);
        waitForToast(home.getString(R.string.nointernet));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void switchPostsActiveDelAndTheLabelFollowsTheServer() {
        String uid = signInDelivery();
        DeliveryBoyActivity home = open(DeliveryBoyActivity.class);
        // The switch field is clicked directly; each click posts the new state and waits for its
        // toast.
        home.onlineSwitch.performClick();
        waitForToast("You are offline now");
        assertEquals("Offline", text(home, R.id.tv_onoff));
        assertEquals(false, server.user(uid).active);
        // Going offline stores 0 under the active key in the session as well as on the server.
        assertEquals(0, new SessionManager(RuntimeEnvironment.getApplication()).getIntPreference("active"));
        home.onlineSwitch.performClick();
        waitForToast("You are online now");
        assertEquals("Online", text(home, R.id.tv_onoff));
        assertEquals(true, server.user(uid).active);
    }

    @Test
    public void pendingListsTheCustomersOrdersOrTheServersMessage() throws Exception {
        signInDelivery();
        PendingOrderPage empty = open(PendingOrderPage.class);
        // Loaded before any order exists, so the server's empty message shows.
        list(empty, R.id.rcv_prnding_orderlist, R.id.no_pending_orderlist_txt);
        assertEquals("No pending orders found", text(empty, R.id.no_pending_orderlist_txt));

        StubServer.Order order = placeOrder("5 Lake View, Pune");
        PendingOrderPage page = open(PendingOrderPage.class);
        View row = row(list(page, R.id.rcv_prnding_orderlist, R.id.no_pending_orderlist_txt), 0);
        assertEquals(order.displayOrId, text(row, R.id.tv_orderid));
        assertEquals(order.createdAt, text(row, R.id.tv_date));
        assertEquals(": COD", text(row, R.id.txt_paytype));
        assertEquals(": 5 Lake View, Pune", text(row, R.id.txt_shipingaddress));
        assertEquals(": Unpaid", text(row, R.id.txt_paystatus));
        // The progress dialog must be cleared, not only hidden, once the list is loaded.
        assertNull("progress dialog left up", page.progressDialog);
    }

    @Test
    public void acceptShowsTheMessageAndOnTrackListsTheOrder() throws Exception {
        // The order is placed before signing in, so the customer's requests never use the delivery
        // session.
        StubServer.Order order = placeOrder("5 Lake View, Pune");
        String uid = signInDelivery();
        PendingOrderPage page = open(PendingOrderPage.class);
        row(list(page, R.id.rcv_prnding_orderlist, R.id.no_pending_orderlist_txt), 0).findViewById(R.id.tv_accept_order).performClick();
        waitForToast("Order accepted successfully");
        waitForStarted(page, OnTrackOrderPage.class);
        // Accepting moves the order to ontrack and records this delivery user on it.
        assertEquals("ontrack", server.order(order.orId).state);
        assertEquals(uid, server.order(order.orId).deliveryUid);
        assertNull(page.progressDialog);

        OnTrackOrderPage onTrack = open(OnTrackOrderPage.class);
        View row = row(list(onTrack, R.id.rcv_ontrack_orderlist, R.id.no_ontrack_orderlist_txt), 0);
        // The on-track row prefixes the order id with a colon, unlike the pending row.
        assertEquals(": " + order.displayOrId, text(row, R.id.tv_orderid));
    }

    @Test
    public void rejectNeedsAReasonThenRemovesTheRowForBothSides() throws Exception {
        StubServer.Order order = placeOrder("5 Lake View, Pune");
        signInDelivery();
        PendingOrderPage page = open(PendingOrderPage.class);
        RecyclerView list = list(page, R.id.rcv_prnding_orderlist, R.id.no_pending_orderlist_txt);
        row(list, 0).findViewById(R.id.tv_reject_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty reason is refused with a toast and the order stays pending.
        dialog.findViewById(R.id.buttonSubmit).performClick();
        waitForToast("Please enter reason for reject Order");

        ((TextView) dialog.findViewById(R.id.edt_fp_no)).setText("  Not reachable ");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        waitForToast("Order rejected successfully");
        assertNull(page.progressDialog);
        // The rejected row leaves the adapter at once, without reloading the page.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("rejected", server.order(order.orId).state);
        assertEquals("Not reachable", server.order(order.orId).reason);
        // The customer's rejected list must also include the order.
        assertTrue(post(ApiUrl.ordersBaseUrl + "rejectorderlist", "{\"u_id\":\"" + customer + "\"}").toString().contains(order.displayOrId));
    }

    @Test
    public void onTrackRowClosesCallsAndRoutes() throws Exception {
        StubServer.Order order = placeOrder("5 Lake View, Pune");
        server.priceOrder(order.orId, "250", "0", "250", null);
        // Accepted through the endpoint, so the on-track page has one row to show.
        deliveryPost("acceptorder", order.orId);
        OnTrackOrderPage page = open(OnTrackOrderPage.class);
        RecyclerView list = list(page, R.id.rcv_ontrack_orderlist, R.id.no_ontrack_orderlist_txt);
        assertNull(page.progressDialog);
        View row = row(list, 0);
        assertEquals(": Asha Rao", text(row, R.id.txt_uname));
        assertEquals(": 9812345678", text(row, R.id.txt_contact));
        assertEquals(": ₹250", text(row, R.id.txt_amount));
        assertEquals(": 5 Lake View, Pune", text(row, R.id.txt_shipingaddress));

        row.findViewById(R.id.img_contact_call).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the customer's number as a tel Uri.
        assertEquals("tel:9812345678", dial.getDataString());
        row.findViewById(R.id.tv_view_route).performClick();
        Intent map = shadowOf(page).getNextStartedActivity();
        // The address is URL-encoded in the geo query, spaces as %20 and the comma as %2C, and the
        // intent is limited to the maps app package.
        assertEquals("geo:0,0?q=5%20Lake%20View%2C%20Pune", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        row.findViewById(R.id.tv_close_order).performClick();
        waitForToast("Order delivered successfully");
        // The list is laid out again so the removed row no longer counts as a child.
        assertEquals(0, layout(list).getChildCount());
        assertEquals("completed", server.order(order.orId).state);
        assertNull(page.progressDialog);
    }

    @Test
    public void completedAndRejectedPagesListTheOrders() throws Exception {
        StubServer.Order done = placeOrder("5 Lake View, Pune");
        StubServer.Order refused = placeOrder("9 Hill Road, Pune");
        // One order is accepted then closed and the other rejected, so each page has exactly one
        // row.
        deliveryPost("acceptorder", done.orId);
        deliveryPost("closeorder", done.orId);
        deliveryPost("rejectorder", refused.orId);

        DCompletedOrderPage completed = open(DCompletedOrderPage.class);
        View row = row(list(completed, R.id.rcv_comp_orderlist, R.id.no_comp_orderlist_txt), 0);
        assertEquals(": " + done.displayOrId, text(row, R.id.tv_orderid));
        assertEquals(": Asha Rao", text(row, R.id.txt_uname));
        assertEquals(": 5 Lake View, Pune", text(row, R.id.txt_shipingaddress));
        assertNull(completed.progressDialog);
        DRejectedOrderPage rejected = open(DRejectedOrderPage.class);
        row = row(list(rejected, R.id.rcv_reject_orderlist, R.id.no_reject_orderlist_txt), 0);
        assertEquals(refused.displayOrId, text(row, R.id.tv_orderid));
        // Shows the fixed reason sent by deliveryPost.
        assertEquals(": x", text(row, R.id.txt_reason));
        assertNull(rejected.progressDialog);
    }

    @Test
    public void allOrdersTabsSwapFragmentsAndColoursAndBackLeaves() throws Exception {
        StubServer.Order done = placeOrder("5 Lake View, Pune");
        StubServer.Order refused = placeOrder("9 Hill Road, Pune");
        StubServer.Order pending = placeOrder("3 Park Street, Pune");
        deliveryPost("acceptorder", done.orId);
        deliveryPost("closeorder", done.orId);
        deliveryPost("rejectorder", refused.orId);
        DAllOrderPage page = open(DAllOrderPage.class);
        // The page opens on the pending fragment, whose list holds only the order left untouched.
        View row = row(list(page, R.id.rcv_d_pendinglist, R.id.no_d_pending_txt), 0);
        assertEquals(pending.displayOrId, text(row, R.id.tv_orderid));
        assertEquals("Pending", text(row, R.id.txt_paystatus));
        // Accept and reject are INVISIBLE on this page, keeping their space in the row layout.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_accept_order).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_reject_order).getVisibility());

        // Tabs, fragments, lists and expected ids are parallel arrays; each click must show the
        // matching fragment and order.
        int[] tabs = {R.id.tv_rejected, R.id.tv_completed, R.id.tv_pending};
        Class<?>[] fragments = {DRejectedFragment.class, DCompletedFragment.class, DPendingFragment.class};
        int[][] lists = {{R.id.rcv_d_rejectedlist, R.id.no_d_rejected_txt}, {R.id.rcv_d_complist, R.id.no_d_comp_txt},
                {R.id.rcv_d_pendinglist, R.id.no_d_pending_txt}};
        String[] ids = {refused.displayOrId, done.displayOrId, pending.displayOrId};
        for (int i = 0; i < tabs.length; i++) {
            click(page, tabs[i]);
            assertEquals(fragments[i], shown(page).getClass());
            assertEquals(ids[i], text(row(list(page, lists[i][0], lists[i][1]), 0), R.id.tv_orderid));
            for (int tab : tabs) {
                TextView view = page.findViewById(tab);
                boolean selected = tab == tabs[i];
                // Only the selected tab gets the orange background and white text; the others are
                // gray with black text.
                assertEquals(color(selected ? R.color.delivery_tab_orange : R.color.delivery_tab_gray),
                        ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
                assertEquals(color(selected ? R.color.colorWhite : R.color.colorBlack), view.getCurrentTextColor());
            }
        }
        // Back finishes the page instead of stepping back through the tab changes.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void allOrdersTabsComeBackAfterRecreation() {
        signInDelivery();
        ActivityController<DAllOrderPage> page = Robolectric.buildActivity(DAllOrderPage.class).setup();
        // After each tab and recreation, the pending empty text shows, so the pending fragment is
        // what returns, with the progress dialog cleared.
        for (int tab : new int[] {R.id.tv_pending, R.id.tv_rejected, R.id.tv_completed}) {
            click(page.get(), tab);
            waitForAnswers();
            page.recreate();
            waitForAnswers();
            assertNull(page.get().progressDialog);
            assertEquals("No pending orders found", page.get().<TextView>findViewById(R.id.no_d_pending_txt).getText().toString());
        }
    }

    @Test
    public void pendingTabFailingAfterTheUserLeftShowsTheServerError() throws Exception {
        signInDelivery();
        // The pending request starts and the page is destroyed inside the block; the server error
        // toast must still appear afterwards.
        answerNoneThenDrop(() -> Robolectric.buildActivity(DAllOrderPage.class).setup().pause().stop().destroy());
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.servererror));
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns whichever fragment currently fills the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getColor(res);
    }
}
