/*
 * Robolectric tests of the customer's order lists in HomePage: current, cancelled, completed and
 * rejected orders, plus the track, bill and prescription screens. Orders are created with OkHttp
 * against the stub server, using the requests the app itself sends, and delivery or payment steps
 * are posted the same way. Each list is then opened from its drawer row and laid out by hand, and
 * row text, visibility and click targets are checked against the server's records. The helpers are
 * static and package-visible, so HomeTest reuses placeOrder, and row clicks run their fragment
 * transactions at once so the container can be read straight away.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.ImageZoomFragment;
import com.garrenia.pharmacy.FragmentBox.OrderMedicineFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import stub.StubServer;

/** The customer's order lists (issue 6), on orders placed through the stub's upload endpoint as the app sends them. */
public class OrdersTest extends AppTestBase {

    /**
     * One client is shared by every request helper.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /** A new order of that customer: add_address, then the multipart uploadprescription the upload screen sends. */
    static StubServer.Order placeOrder(StubServer server, String uid, String address) throws Exception {
        // The address id from the add_address answer becomes the s_ad_id field of the upload.
        String adId = post(ApiUrl.userBaseUrl + "add_address", "{\"u_id\":\"" + uid + "\",\"address\":\"" + address + "\"}")
                .get("s_ad_id").toString();
        // A multipart form with a PNG under file, plus the user, the address and COD as payment.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "rx.png", RequestBody.create(MediaType.parse("multipart/form-data"), png()))
                .addFormDataPart("u_id", uid).addFormDataPart("s_ad_id", adId).addFormDataPart("payment", "COD").build();
        // The response is only closed; the order is then read from the server.
        http.newCall(new Request.Builder().url(ApiUrl.ordersBaseUrl + "uploadprescription").post(body).build()).execute().close();
        List<StubServer.Order> orders = server.orders(uid);
        // The newest order is taken as the last in the server's list for that user.
        return orders.get(orders.size() - 1);
    }

    static JSONObject post(String url, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The whole answer body is parsed as one JSON object.
        return new JSONObject(http.newCall(new Request.Builder().url(url).post(body).build()).execute().body().string());
    }

    /** A successful payment result, posted as HomePage posts it after the checkout. */
    private static void pay(String uid, StubServer.Order order) throws Exception {
        // A SUCCESS txStatus marks the order paid, which the current-orders row shows as Paid.
        post(ApiUrl.ordersBaseUrl + "paymentpost", "{\"u_id\":\"" + uid + "\",\"or_id\":\"" + order.orId + "\",\"txStatus\":\"SUCCESS\"}");
    }

    private void delivery(String path, StubServer.Order order) throws Exception {
        // The request goes out as the delivery user found by DELIVERY_MOBILE. Every path sends the
        // same reason, which only the rejected list shows.
        post(ApiUrl.deliveryBaseUrl + path, "{\"u_id\":\"" + server.userIdOf(StubServer.DELIVERY_MOBILE)
                + "\",\"or_id\":\"" + order.orId + "\",\"reason\":\"Address not found\"}");
    }

    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8-by-6 RGB PNG is built with ImageIO on the JVM; the width of 8 is checked on the
        // zoom view.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /** Opens a list from the drawer row, waits for its answer and lays it out. */
    static RecyclerView list(HomePage home, int navRow, int listId, int emptyId) {
        click(home, navRow);
        RecyclerView list = home.findViewById(listId);
        // The wait ends once an adapter is set or the empty-list text is filled, covering both the
        // data case and the empty case.
        idleUntil("list", () -> list.getAdapter() != null || text(home, emptyId).length() > 0);
        return layout(list);
    }

    static RecyclerView layout(RecyclerView list) {
        // Exact 1080-by-4000 specs make the layout manager create rows; without this,
        // findViewByPosition would find nothing, since no frames are drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static String text(HomePage home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Returns null for a position that has not been laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    static Fragment shown(HomePage home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks a row's view and returns the fragment it put in the container. */
    static Fragment open(HomePage home, View row, int id) {
        row.findViewById(id).performClick();
        // Runs the transaction the click queued, so shown sees the new fragment without idling.
        home.getSupportFragmentManager().executePendingTransactions();
        return shown(home);
    }

    @Test
    public void currentOrdersShowEachRowWithPayOrCancelByPaidStateOrTheMessage() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        HomePage home = home();
        // Before any order exists, the list shows its empty message.
        list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt);
        assertEquals("No orders found", text(home, R.id.no_orderlist_txt));
        assertEquals("Orders", HomePage.pageNameView.getText().toString());

        StubServer.Order paid = placeOrder(server, uid, "5 Lake View, Pune");
        StubServer.Order unpaid = placeOrder(server, uid, "9 Hill Road, Pune");
        // Only the first order is paid, so the two rows differ in status and buttons.
        pay(uid, paid);
        RecyclerView list = list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // Row 0 is the later-placed unpaid order, so the list shows newest first.
        assertEquals(unpaid.displayOrId, text(row, R.id.tv_orderid));
        assertEquals(unpaid.createdAt, text(row, R.id.tv_date));
        assertEquals("COD", text(row, R.id.txt_paytype));
        assertEquals("9 Hill Road, Pune", text(row, R.id.txt_shipingaddress));
        assertEquals("", text(row, R.id.tv_deliverttime));
        assertEquals("Unpaid", text(row, R.id.tv_paymentstatus));
        // An unpaid row offers payment and removes cancel (GONE). A paid row hides payment but
        // keeps its space (INVISIBLE) and shows cancel.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_make_payment).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_cancelorder).getVisibility());
        row = row(list, 1);
        assertEquals(paid.displayOrId, text(row, R.id.tv_orderid));
        assertEquals("Paid", text(row, R.id.tv_paymentstatus));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_make_payment).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancelorder).getVisibility());
        assertNull("progress dialog left up", home.progressDialog);
    }

    @Test
    public void cancelNeedsAReasonThenTheRowGoesAndTheOrderIsCancelled() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        StubServer.Order kept = placeOrder(server, uid, "5 Lake View, Pune");
        StubServer.Order cancelled = placeOrder(server, uid, "9 Hill Road, Pune");
        // Only the kept order gets a bill image, so the bill opened below belongs to it.
        server.priceOrder(kept.orId, "500", "50", "450", png());
        pay(uid, kept);
        // Both orders are paid so both rows show cancel. Row 0 is the later order, the one to be
        // cancelled.
        pay(uid, cancelled);
        HomePage home = home();
        RecyclerView list = list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt);
        row(list, 0).findViewById(R.id.tv_cancelorder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonSubmit).performClick();
        // Submitting with no reason shows a toast instead of sending.
        waitForToast("Please enter reason for cancel Order");

        ((TextView) dialog.findViewById(R.id.edt_fp_no)).setText(" Ordered twice ");
        dialog.findViewById(R.id.buttonSubmit).performClick();
        waitForToast("Order cancelled successfully");
        assertNull(home.progressDialog);
        assertEquals("cancelled", server.order(cancelled.orId).state);
        // The padded reason is stored trimmed.
        assertEquals("Ordered twice", server.order(cancelled.orId).reason);
        // After the adapter drops the cancelled row, the list is laid out again so the new row 0
        // exists.
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row that moved up opens its own prescription and bill, not the cancelled order's.
        View moved = row(list, 0);
        assertTrue(open(home, moved, R.id.tv_viewpre).getArguments().getString("img").endsWith(server.order(kept.orId).prescription));
        assertTrue(open(home, moved, R.id.tv_viewbill).getArguments().getString("img").endsWith(server.order(kept.orId).bill));

        // The cancelled list shows the order with its reason.
        View row = row(list(home, R.id.rl_nav_cancelorder, R.id.rcv_cancelorderlist, R.id.no_cancelorderlist_txt), 0);
        assertEquals(cancelled.displayOrId, text(row, R.id.tv_orderid));
        assertEquals("Ordered twice", text(row, R.id.txt_reason));
    }

    @Test
    public void trackShowsTheOrdersStepsWithTheCurrentOneMarked() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        StubServer.Order order = placeOrder(server, uid, "5 Lake View, Pune");
        // The order is priced without a bill image.
        server.priceOrder(order.orId, "500", "50", "450", null);
        HomePage home = home();
        open(home, row(list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt), 0), R.id.tv_track_order);
        LinearLayout steps = home.findViewById(R.id.ll_track_steps);
        idleUntil("steps", () -> steps.getChildCount() > 0);
        assertEquals("Track Order", HomePage.pageNameView.getText().toString());
        assertEquals(order.displayOrId, text(home, R.id.txt_track_orderid));
        // Four steps are shown, with a filled circle on the current step, Priced, and open circles
        // on the rest.
        String[] expected = {"○ Placed", "● Priced", "○ On the way", "○ Delivered"};
        assertEquals(expected.length, steps.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) steps.getChildAt(i)).getText().toString());
        }
        assertNull(home.progressDialog);
    }

    @Test
    public void billAndPrescriptionOpenZoomableWithTheirHeader() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        StubServer.Order order = placeOrder(server, uid, "5 Lake View, Pune");
        server.priceOrder(order.orId, "500", "50", "450", png());
        HomePage home = home();
        RecyclerView list = list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt);
        open(home, row(list, 0), R.id.tv_viewbill);
        assertEquals("Bill", HomePage.pageNameView.getText().toString());
        SubsamplingScaleImageView image = home.findViewById(R.id.imageView);
        // The image decodes asynchronously, so the test waits for it before reading its size.
        idleUntil("bill image", image::hasImage);
        assertEquals(8, image.getSWidth());

        // Opening the bill replaced the list, so the list is reopened before the prescription tap.
        list = list(home, R.id.rl_nav_orders, R.id.rcv_oderlist, R.id.no_orderlist_txt);
        Fragment zoom = open(home, row(list, 0), R.id.tv_viewpre);
        assertTrue(zoom instanceof ImageZoomFragment);
        assertEquals("Prescription", HomePage.pageNameView.getText().toString());
        // The path up to the last slash is stripped, leaving the file name the server stored.
        assertEquals(server.order(order.orId).prescription, zoom.getArguments().getString("img").replaceAll(".*/", ""));
        SubsamplingScaleImageView prescription = home.findViewById(R.id.imageView);
        idleUntil("prescription image", prescription::hasImage);
    }

    @Test
    public void completedListsDeliveredOrdersWithBillPrescriptionAndReorder() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        HomePage home = home();
        list(home, R.id.rl_nav_comporder, R.id.rcv_compoderlist, R.id.no_comporderlist_txt);
        assertEquals("No completed orders found", text(home, R.id.no_comporderlist_txt));

        StubServer.Order order = placeOrder(server, uid, "5 Lake View, Pune");
        server.priceOrder(order.orId, "500", "50", "450", png());
        // Accepting and then closing as the delivery user moves the order to completed.
        delivery("acceptorder", order);
        delivery("closeorder", order);
        RecyclerView list = list(home, R.id.rl_nav_comporder, R.id.rcv_compoderlist, R.id.no_comporderlist_txt);
        assertEquals("Completed Orders", HomePage.pageNameView.getText().toString());
        View row = row(list, 0);
        assertEquals(order.displayOrId, text(row, R.id.tv_orderid));
        assertEquals(order.createdAt, text(row, R.id.tv_date));
        assertEquals("COD", text(row, R.id.txt_paytype));
        assertEquals("5 Lake View, Pune", text(row, R.id.txt_shipingaddress));
        assertNull(home.progressDialog);

        assertTrue(open(home, row, R.id.tv_view_bill).getArguments().getString("img").endsWith(server.order(order.orId).bill));
        assertEquals("Bill", HomePage.pageNameView.getText().toString());
        // Each zoom screen replaces the list, so it is reopened before the next row tap.
        row = row(list(home, R.id.rl_nav_comporder, R.id.rcv_compoderlist, R.id.no_comporderlist_txt), 0);
        assertTrue(open(home, row, R.id.tv_viewpre).getArguments().getString("img").endsWith(server.order(order.orId).prescription));
        assertEquals("Prescription", HomePage.pageNameView.getText().toString());
        row = row(list(home, R.id.rl_nav_comporder, R.id.rcv_compoderlist, R.id.no_comporderlist_txt), 0);
        // Reorder from a completed row goes to the order-medicine screen.
        assertTrue(open(home, row, R.id.tv_make_reorder) instanceof OrderMedicineFragment);
    }

    @Test
    public void cancelledListReordersAsANewOpenOrder() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        StubServer.Order order = placeOrder(server, uid, "5 Lake View, Pune");
        // The order is cancelled straight through the API, with no dialog.
        post(ApiUrl.ordersBaseUrl + "cancelorder", "{\"u_id\":\"" + uid + "\",\"or_id\":\"" + order.orId + "\",\"reason\":\"Not needed\"}");
        HomePage home = home();
        View row = row(list(home, R.id.rl_nav_cancelorder, R.id.rcv_cancelorderlist, R.id.no_cancelorderlist_txt), 0);
        assertEquals("Canceled Orders", HomePage.pageNameView.getText().toString());
        assertEquals("Not needed", text(row, R.id.txt_reason));
        assertEquals("5 Lake View, Pune", text(row, R.id.txt_shipingaddress));
        assertNull(home.progressDialog);

        row.findViewById(R.id.tv_reorder).performClick();
        // Reorder on a cancelled row creates a second order on the server, the one at index 1.
        idleUntil("reorder", () -> server.orders(uid).size() == 2);
        StubServer.Order placed = server.orders(uid).get(1);
        // The toast names the new order's display id.
        waitForToast("Your order " + placed.displayOrId + " has been placed successfully");
        assertEquals("open", placed.state);
        assertEquals("5 Lake View, Pune", placed.address);
        assertNull(home.progressDialog);
    }

    @Test
    public void rejectedListShowsTheOrdersTheDeliveryRejected() throws Exception {
        String uid = signInCustomer("Asha Rao", "9812345678");
        HomePage home = home();
        list(home, R.id.rl_nav_rejorder, R.id.rcv_rejectorderlist, R.id.no_rejectorderlist_txt);
        assertEquals("No rejected orders found", text(home, R.id.no_rejectorderlist_txt));

        StubServer.Order order = placeOrder(server, uid, "5 Lake View, Pune");
        // The delivery user rejects the order with the reason that delivery always sends.
        delivery("rejectorder", order);
        View row = row(list(home, R.id.rl_nav_rejorder, R.id.rcv_rejectorderlist, R.id.no_rejectorderlist_txt), 0);
        assertEquals("Rejected Orders", HomePage.pageNameView.getText().toString());
        assertEquals(order.displayOrId, text(row, R.id.tv_orderid));
        assertEquals(order.createdAt, text(row, R.id.tv_date));
        assertEquals("Address not found", text(row, R.id.txt_reason));
        // On this list the reorder view shows Rejected instead of offering a reorder.
        assertEquals("Rejected", text(row, R.id.tv_reorder));
        assertTrue(open(home, row, R.id.tv_viewpre).getArguments().getString("img").endsWith(server.order(order.orId).prescription));
        assertNull(home.progressDialog);
    }
}
