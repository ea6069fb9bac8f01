/*
 * Robolectric tests drive the HomePage activity through its drawer rows, home tiles and bottom
 * bar, and check which fragment ends up in R.id.container. They also cover the dial intent,
 * screens surviving recreation, the saved-address list and a prescription upload that the stub
 * server records as an order. Each test signs a customer in before building the activity, and
 * later reads that customer's data back from the server field. The private helpers share one
 * pattern: tap a view, then read the container's fragment through shown. Asynchronous answers are
 * awaited with idleUntil conditions, often on progressDialog being null, so assertions run after
 * the request has finished.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.BookingOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.CanaeledOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.CompletedOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.HomeFragment;
import com.garrenia.pharmacy.FragmentBox.OrderMedicineFragment;
import com.garrenia.pharmacy.FragmentBox.ProfileFragment;
import com.garrenia.pharmacy.FragmentBox.RejectedOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.UploadPrescriptionFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stub.StubServer;

/** Issue 5: home and navigation, call to order, shipping addresses, prescription upload. */
public class HomeTest extends AppTestBase {
    /**
     * Checks the header text against the signed-in customer, closes the drawer with back, and
     * walks every drawer row, home tile and bottom-bar item to its screen.
     */
    @Test
    public void homeDrawerTilesAndBottomBarOpenTheirScreens() {
        // The returned user id is needed to look up the barcode text the server holds for this
        // customer.
        String uid = signInCustomer("Asha Rao", "9000000201");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals("Home", text(home, R.id.txt_pagename));
        assertEquals("Asha Rao", text(home, R.id.tv_nav_cus_name));
        assertEquals("Asha Rao", text(home, R.id.txt_username));
        assertEquals(server.user(uid).barcodeText, text(home, R.id.txt_barcodename));

        // The drawer is opened with animation off, so it is fully open before back is pressed.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open should close the drawer rather than finish the activity, as
        // the two assertions after the loop check.
        home.onBackPressed();
        // Robolectric draws no frames, so the drawer's closing slide is stepped here.
        for (int i = 0; i < 50 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            // Each step advances the main looper clock by 20 ms so the drawer can settle. The
            // 50-step bound caps this at one second of simulated time, so a drawer that stays open
            // ends the loop and fails the next assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // opens compares exact classes, so a subclass of the expected fragment would fail.
        opens(home, R.id.rl_nav_ordermedicine, OrderMedicineFragment.class);
        opens(home, R.id.rl_nav_orders, BookingOrdersFragment.class);
        opens(home, R.id.rl_nav_comporder, CompletedOrdersFragment.class);
        opens(home, R.id.rl_nav_cancelorder, CanaeledOrdersFragment.class);
        opens(home, R.id.rl_nav_rejorder, RejectedOrdersFragment.class);
        opens(home, R.id.rl_nav_profile, ProfileFragment.class);
        opens(home, R.id.ll_homeuser_profile, ProfileFragment.class);
        opens(home, R.id.img_nav_edit_profile, ProfileFragment.class);
        opens(home, R.id.rl_nav_home, HomeFragment.class);
        // Each home tile is tapped with HomeFragment shown, and rl_nav_home reopens it between
        // tiles.
        opens(home, R.id.ll_myorder, BookingOrdersFragment.class);
        opens(home, R.id.rl_nav_home, HomeFragment.class);
        opens(home, R.id.ll_order_medicine, OrderMedicineFragment.class);
        opens(home, R.id.rl_nav_home, HomeFragment.class);
        opens(home, R.id.ll_trackorder, CompletedOrdersFragment.class);

        BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        // Each pair is (menu item id, index into the expected-class array below). For example,
        // {b_navigation_reminder, 1} expects OrderMedicineFragment.
        for (int[] item : new int[][]{{R.id.b_navigation_booking, 0}, {R.id.b_navigation_reminder, 1}, {R.id.b_navigation_home, 2}}) {
            bar.setSelectedItemId(item[0]);
            // Idling runs the fragment transaction the selection queued, so the container holds
            // the new screen before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new Class<?>[]{BookingOrdersFragment.class, OrderMedicineFragment.class, HomeFragment.class}[item[1]], shown(home).getClass());
        }
    }

    @Test
    public void callToOrderDialsThePharmacy() {
        signInCustomer("Asha Rao", "9000000201");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The drawer row and the home tile must each lead to the same dial intent.
        for (int id : new int[]{R.id.rl_nav_calltoaction, R.id.ll_calltoorder}) {
            click(home, id);
            // peek leaves the intent queued, and getNextStartedActivity then removes it, so the
            // second pass waits for a fresh intent.
            idleUntil("dialer", () -> shadowOf(home).peekNextStartedActivity() != null);
            Intent dial = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + StubServer.PHARMACY_PHONE, dial.getDataString());
            assertNull(home.progressDialog);
        }
        // Back before the answer: the home screen the drawer opened is gone, the dialer still opens.
        click(home, R.id.rl_nav_home);
        // performClick fires the tile's listener directly, and back is pressed right after it
        // without idling.
        home.findViewById(R.id.ll_calltoorder).performClick();
        home.onBackPressed();
        // The test passes when the dial intent still arrives after the activity has handled back.
        idleUntil("dialer", () -> shadowOf(home).peekNextStartedActivity() != null);
    }

    @Test
    public void eachScreenComesBackWhenTheActivityIsRecreated() throws Exception {
        // An order is placed first. The order lists then have a row for the tv_viewpre and
        // tv_track_order taps, and add_address leaves a saved address for the radiobtn_address
        // tap.
        OrdersTest.placeOrder(server, signInCustomer("Asha Rao", "9000000201"), "1 Lake View Road");
        // Each entry is a tap path from a freshly built HomePage. The empty path checks the
        // starting screen, and two-id paths reach a screen one level below a drawer row.
        int[][] taps = {{}, {R.id.rl_nav_orders}, {R.id.rl_nav_comporder}, {R.id.rl_nav_cancelorder}, {R.id.rl_nav_ordermedicine},
                {R.id.rl_nav_profile, R.id.ll_edit_profile}, {R.id.rl_nav_profile, R.id.ll_change_pwd}, {R.id.rl_nav_orders, R.id.tv_viewpre},
                {R.id.rl_nav_rejorder}, {R.id.rl_nav_orders, R.id.tv_track_order}, {R.id.rl_nav_ordermedicine, R.id.radiobtn_address}};
        for (int[] path : taps) {
            ActivityController<HomePage> page = Robolectric.buildActivity(HomePage.class).setup();
            for (int id : path) {
                waitForAnswers();
                click(page.get(), id);
            }
            waitForAnswers();
            // The class is captured before recreate, because page.get() returns the new activity
            // afterwards.
            Class<?> screen = shown(page.get()).getClass();
            page.recreate();
            waitForAnswers();
            // Any restored fragment of that class with a view counts, not just the one in the
            // container; the simple name labels the failure.
            assertTrue(screen.getSimpleName(), page.get().getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f.getClass() == screen && f.getView() != null));
            assertNull(page.get().progressDialog);
        }
    }

    @Test
    public void addressesAddPickAndDelete() {
        signInCustomer("Asha Rao", "9000000201");
        HomePage home = addressScreen();
        // With no saved address the list container starts hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_rcv).getVisibility());
        click(home, R.id.txt_submit_address);
        // Submitting an empty field sets an error on the field.
        assertEquals("Address cannot be empty", String.valueOf(((EditText) home.findViewById(R.id.edt_useraddress)).getError()));

        String sadid = addAddress(home, "1 Lake View Road");
        View row = backToOneAddress(home);
        assertEquals("1 Lake View Road", ((TextView) row.findViewById(R.id.tv_address_user)).getText().toString());
        // Selecting a saved address opens the upload screen, and its sadid argument must match the
        // id returned when the address was added.
        assertTrue(row.findViewById(R.id.radiobtn_address).performClick());
        idleUntil("upload screen", () -> shown(home) instanceof UploadPrescriptionFragment);
        assertEquals(sadid, shown(home).getArguments().getString("sadid"));

        // Deleting the only address should empty the adapter and hide the list again.
        assertTrue(backToOneAddress(home).findViewById(R.id.delete_address).performClick());
        idleUntil("list hidden", () -> home.progressDialog == null && home.findViewById(R.id.ll_rcv).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler_user_address)).getAdapter().getItemCount());
    }

    /** Back from the upload screen to the address list, which holds one saved address. */
    private static View backToOneAddress(HomePage home) {
        home.onBackPressed();
        idleUntil("address list", () -> home.progressDialog == null && home.findViewById(R.id.ll_rcv).getVisibility() == View.VISIBLE);
        RecyclerView rows = home.findViewById(R.id.recycler_user_address);
        // Robolectric draws no frames, so the list is measured and laid out by hand before its
        // children exist. The measure specs of 0 are UNSPECIFIED, and the 1000-by-1000 layout
        // gives the rows room.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(1, rows.getChildCount());
        return rows.getChildAt(0);
    }

    @Test
    public void uploadingAPrescriptionPlacesAnOpenOrder() throws Exception {
        String uid = signInCustomer("Asha Rao", "9000000201");
        HomePage home = addressScreen();
        String sadid = addAddress(home, "1 Lake View Road");
        // Both permissions are granted up front, so the chooser can start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home, R.id.img_prescription);
        // The second chooser item is picked, and the activity it starts is taken as the picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        // A real 8-by-8 PNG is written to a temp file so the returned URI points at decodable
        // image data.
        File image = File.createTempFile("prescription", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result comes back as RESULT_OK with the file URI, as if the user had chosen
        // that image.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        home.findViewById(R.id.rb_online).performClick();

        click(home, R.id.txt_place_order);
        idleUntil("orders list", () -> shown(home) instanceof BookingOrdersFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has been placed successfully"));
        // The server must hold exactly one order: open, on the chosen address, and paid online.
        List<StubServer.Order> orders = server.orders(uid);
        assertEquals(1, orders.size());
        assertEquals("open", orders.get(0).state);
        assertEquals(sadid, orders.get(0).addressId);
        assertEquals("Online", orders.get(0).payment);
    }

    private static HomePage addressScreen() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The address list lives on the order-medicine screen, and the wait ends once its load has
        // dismissed the progress dialog.
        opens(home, R.id.rl_nav_ordermedicine, OrderMedicineFragment.class);
        idleUntil("address list", () -> home.progressDialog == null);
        return home;
    }

    /** Adds an address and returns the id the upload screen was opened with. */
    private static String addAddress(HomePage home, String address) {
        type(home, R.id.edt_useraddress, address);
        click(home, R.id.txt_submit_address);
        idleUntil("upload screen", () -> shown(home) instanceof UploadPrescriptionFragment);
        // The add request must have dismissed its progress dialog by the time the upload screen
        // shows.
        assertNull(home.progressDialog);
        return shown(home).getArguments().getString("sadid");
    }

    /**
     * Taps a view and asserts the exact class of the fragment now in the container.
     */
    private static void opens(HomePage home, int id, Class<? extends Fragment> screen) {
        click(home, id);
        assertEquals(screen, shown(home).getClass());
    }

    private static Fragment shown(HomePage home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
