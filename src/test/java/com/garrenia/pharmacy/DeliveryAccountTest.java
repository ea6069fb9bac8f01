/*
 * Drives the delivery user's account screens in Robolectric against the stub server: listing daily
 * cash-on-delivery deposits, adding a deposit and confirming it with a texted OTP, searching
 * deposits by a date range, showing and editing the profile, changing the photo, and logging out.
 * Most tests sign in as the delivery user first, open a screen with buildActivity, act through the
 * shared click, type and date-picker helpers, then wait for the progress dialog to close before
 * checking toasts, views, the server's stored records and the session preferences. Each
 * deposit-related test builds on addVerifiedDeposit, which runs the full form, OTP and confirm
 * path, so later checks see verified records.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.garrenia.pharmacy.ActivityBox.DailyWiseAmtCOD;
import com.garrenia.pharmacy.ActivityBox.DeliveryBoyActivity;
import com.garrenia.pharmacy.ActivityBox.DeliveryEditProfile;
import com.garrenia.pharmacy.ActivityBox.DeliveryProfile;
import com.garrenia.pharmacy.ActivityBox.DepositActivity;
import com.garrenia.pharmacy.ActivityBox.LoginPage;
import com.garrenia.pharmacy.ActivityBox.SplashPage;
import com.garrenia.pharmacy.FragmentBox.DAddDepositAmountFragment;
import com.garrenia.pharmacy.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;

/** The delivery user's account: daily COD amounts, deposits with OTP, search by date, profile, edit, photo, log out. */
public class DeliveryAccountTest extends AppTestBase {

    /**
     * Reads the preferences the screens write, through the application context, so tests can check
     * what sign-in, profile edits and log-out leave behind.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /**
     * Returns now moved by whole days; Calendar.add carries into the next month or year, so day(5)
     * near a month's end still gives a valid date.
     */
    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    /**
     * Locale.US keeps the digits ASCII, so the result matches the yyyy-MM-dd strings the rows and
     * stored deposits carry.
     */
    private static String ymd(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /**
     * Casts the view to TextView, so it suits only ids that name text views or edit fields.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, compared directly against those constants in the
     * tests.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Opens the date picker the code shows and sets the day in it, as a user would. */
    private static void pickDate(Activity activity, int opener, Calendar day) {
        // The opener's click must show the picker; the latest dialog is then taken to be that
        // DatePickerDialog.
        click(activity, opener);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months and DatePicker months both count from zero, so the month passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK posts the date callback; idling the main looper runs it before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The progress dialog goes once the answer has been handled. */
    private static void waitForAnswer() {
        // Depends on the latest dialog being the progress dialog the request opened, so call it
        // only after an action that shows one.
        idleUntil("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Types all four fields every time, empty ones included, so values from an earlier call are
     * overwritten and never carry over.
     */
    private static void fillDeposit(Activity activity, String orders, String amount, String name, String mobile) {
        type(activity, R.id.edt_no_of_order, orders);
        type(activity, R.id.edt_grant_tot_amt, amount);
        type(activity, R.id.edt_recv_prsn_name, name);
        type(activity, R.id.edt_recv_prsn_no, mobile);
    }

    private String otpSentTo(String mobile) {
        // Takes the first run of exactly six digits that has no digit on either side, so a longer
        // number in the same text is never cut into a false code.
        Matcher otp = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(server.lastText(mobile));
        assertTrue(otp.find());
        return otp.group();
    }

    /** Records a deposit on the form and confirms it with the OTP sent to the receiver. */
    private DepositActivity addVerifiedDeposit(Calendar date, String orders, String amount, String name, String mobile) {
        // setup runs create, start and resume, so the screen is ready to take clicks.
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        pickDate(deposit, R.id.ll_sel_date, date);
        fillDeposit(deposit, orders, amount, name, mobile);
        click(deposit, R.id.tv_submit_data);
        // The first wait covers sending the form and the OTP; the second covers checking the code.
        waitForAnswer();
        type(deposit, R.id.edt_otp, otpSentTo(mobile));
        click(deposit, R.id.tv_submit_otp);
        waitForAnswer();
        return deposit;
    }

    @Test
    public void dailyCodAmounts() {
        String uid = signInDelivery();
        // Opened before any deposit exists, so the empty-state text must show.
        DailyWiseAmtCOD none = Robolectric.buildActivity(DailyWiseAmtCOD.class).setup().get();
        waitForAnswer();
        assertEquals(View.VISIBLE, shown(none, R.id.no_cod_txt));
        assertEquals("No deposits found", text(none, R.id.no_cod_txt));

        addVerifiedDeposit(day(0), "3", "1250", "Suresh Babu", "9123456780");
        DailyWiseAmtCOD list = Robolectric.buildActivity(DailyWiseAmtCOD.class).setup().get();
        waitForAnswer();
        RecyclerView rows = list.findViewById(R.id.cod_RCV);
        // The adapter fills after the answer is handled, so the test idles until the single row is
        // attached instead of checking at once.
        idleUntil("the deposit row", () -> rows.getChildCount() == 1);
        assertEquals(View.GONE, shown(list, R.id.no_cod_txt));
        View row = rows.getChildAt(0);
        assertEquals(": ₹1250", text(row, R.id.txt_grandamt_cod));
        assertEquals(": " + ymd(day(0)), text(row, R.id.tv_date));
        assertEquals(": Suresh Babu", text(row, R.id.txt_prsn));
        assertEquals(": 9123456780", text(row, R.id.txt_mob));
        assertEquals(": 3", text(row, R.id.txt_tot_orders));
        // Exactly one record confirms the single addVerifiedDeposit call stored one deposit, with
        // no duplicate.
        assertEquals(1, server.deposits(uid).size());
    }

    @Test
    public void addDepositChecksTheFormThenAsksForTheOtp() {
        String uid = signInDelivery();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        // With no date picked, the date check fails first, before any field is read.
        click(deposit, R.id.tv_submit_data);
        assertEquals("Please select date", ShadowToast.getTextOfLatestToast());
        pickDate(deposit, R.id.ll_sel_date, day(0));
        // Each row fills the fields before the failing one with valid values, so the toast names
        // the first failing check in order; the last row has nine digits and fails the mobile
        // check.
        String[][] checks = {
                {"", "", "", "", "Please enter no of orders"},
                {"3", "", "", "", "Please enter total amount"},
                {"3", "1250", "", "", "Please enter receiver name"},
                {"3", "1250", "Suresh Babu", "", "Please enter receiver number"},
                {"3", "1250", "Suresh Babu", "912345678", deposit.getString(R.string.strLogin_Invalid_Mobile)}};
        for (String[] c : checks) {
            fillDeposit(deposit, c[0], c[1], c[2], c[3]);
            click(deposit, R.id.tv_submit_data);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed submits may store a deposit on the server.
        assertTrue(server.deposits(uid).isEmpty());

        fillDeposit(deposit, "3", "1250", "Suresh Babu", "9123456780");
        // The comment is optional, typed only here, and must reach the stored record.
        type(deposit, R.id.edt_comment, "evening cash");
        click(deposit, R.id.tv_submit_data);
        waitForAnswer();
        assertEquals("OTP sent to the receiver's mobile number", ShadowToast.getTextOfLatestToast());
        // After sending, the form is hidden, the OTP panel is shown and the form fields are
        // cleared for the next deposit.
        assertEquals(View.GONE, shown(deposit, R.id.ll_adddeposit));
        assertEquals(View.VISIBLE, shown(deposit, R.id.ll_adddepositotp));
        assertEquals("", text(deposit, R.id.tv_selected_date));
        assertEquals("", text(deposit, R.id.edt_grant_tot_amt));
        StubServer.Deposit stored = server.deposits(uid).get(0);
        assertEquals(ymd(day(0)), stored.date);
        assertEquals("1250", stored.grandTotalAmount);
        assertEquals("evening cash", stored.comment);
        // The record exists but stays unverified until the OTP is confirmed.
        assertFalse(stored.verified);
        otpSentTo("9123456780");
    }

    @Test
    public void verifyDepositOtp() {
        String uid = signInDelivery();
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        pickDate(deposit, R.id.ll_sel_date, day(0));
        fillDeposit(deposit, "2", "800", "Suresh Babu", "9123456780");
        click(deposit, R.id.tv_submit_data);
        waitForAnswer();

        // Both local checks run before any request: an empty code, then a code shorter than six
        // digits.
        click(deposit, R.id.tv_submit_otp);
        assertEquals("Please enter otp", ShadowToast.getTextOfLatestToast());
        type(deposit, R.id.edt_otp, "123");
        click(deposit, R.id.tv_submit_otp);
        assertEquals("Please ender valid otp", ShadowToast.getTextOfLatestToast());
        String otp = otpSentTo("9123456780");
        // Builds a six-digit code that surely differs from the real one, so the server, not the
        // local length check, rejects it.
        type(deposit, R.id.edt_otp, otp.equals("111111") ? "222222" : "111111");
        click(deposit, R.id.tv_submit_otp);
        waitForAnswer();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the OTP panel open and leaves the record unverified, so the user can
        // try again.
        assertEquals(View.VISIBLE, shown(deposit, R.id.ll_adddepositotp));
        assertFalse(server.deposits(uid).get(0).verified);

        type(deposit, R.id.edt_otp, otp);
        click(deposit, R.id.tv_submit_otp);
        waitForAnswer();
        assertEquals("Deposit verified successfully", ShadowToast.getTextOfLatestToast());
        // Success returns to the form, hides the OTP panel and clears the code field.
        assertEquals(View.VISIBLE, shown(deposit, R.id.ll_adddeposit));
        assertEquals(View.GONE, shown(deposit, R.id.ll_adddepositotp));
        assertEquals("", text(deposit, R.id.edt_otp));
        assertTrue(server.deposits(uid).get(0).verified);
    }

    @Test
    public void searchDepositsByDate() {
        signInDelivery();
        // Deposits five days apart, so one range can hold just the first and a wider one both.
        addVerifiedDeposit(day(0), "3", "1250", "Suresh Babu", "9123456780");
        DepositActivity deposit = addVerifiedDeposit(day(5), "1", "300", "Latha Devi", "9123456781");

        click(deposit, R.id.tv_search_datewise_amount);
        pickDate(deposit, R.id.ll_sel_fromdate, day(2));
        // A to-date earlier than the from-date is refused with a toast.
        pickDate(deposit, R.id.ll_sel_todate, day(1));
        assertEquals("From Date Should Come To Date", ShadowToast.getTextOfLatestToast());

        pickDate(deposit, R.id.ll_sel_fromdate, day(0));
        // Picking a new from-date clears the to-date, so a stale range is never searched.
        assertEquals("", text(deposit, R.id.tv_selected_todate));
        // The range from today to tomorrow holds only today's deposit, so one row shows.
        pickDate(deposit, R.id.ll_sel_todate, day(1));
        waitForAnswer();
        RecyclerView rows = deposit.findViewById(R.id.search_datewise_RCV);
        idleUntil("the deposit in range", () -> rows.getChildCount() == 1);
        assertEquals(": ₹1250", text(rows.getChildAt(0), R.id.txt_grandamt_cod));
        assertEquals(": " + ymd(day(0)), text(rows.getChildAt(0), R.id.tv_date));
        assertEquals(": Suresh Babu", text(rows.getChildAt(0), R.id.txt_prsn));

        pickDate(deposit, R.id.ll_sel_todate, day(6));
        waitForAnswer();
        // Checks the adapter's count instead of attached children, since both rows need not be
        // laid out.
        idleUntil("both deposits", () -> rows.getAdapter().getItemCount() == 2);

        click(deposit, R.id.tv_add_deposit_amount);
        // The add tab swaps the add-deposit fragment back into the container and shows the form.
        assertTrue(deposit.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DAddDepositAmountFragment);
        assertEquals(View.VISIBLE, shown(deposit, R.id.ll_adddeposit));
    }

    @Test
    public void depositTabsComeBackAfterRecreation() {
        signInDelivery();
        ActivityController<DepositActivity> deposit = Robolectric.buildActivity(DepositActivity.class).setup();
        // After either tab, recreation brings back the add-deposit fragment, so the test checks it
        // after each switch.
        for (int tab : new int[] {R.id.tv_add_deposit_amount, R.id.tv_search_datewise_amount}) {
            click(deposit.get(), tab);
            deposit.recreate();
            assertTrue(deposit.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof DAddDepositAmountFragment);
        }
    }

    @Test
    public void depositFailingAfterTheUserLeftShowsTheServerError() throws Exception {
        signInDelivery();
        // The deposit request is sent and the screen fully destroyed inside the block; the server
        // error toast must still reach the user afterwards.
        answerNoneThenDrop(() -> {
            ActivityController<DepositActivity> deposit = Robolectric.buildActivity(DepositActivity.class).setup();
            pickDate(deposit.get(), R.id.ll_sel_date, day(0));
            fillDeposit(deposit.get(), "3", "1250", "Suresh Babu", "9123456780");
            click(deposit.get(), R.id.tv_submit_data);
            deposit.pause().stop().destroy();
        });
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.servererror));
    }

    /** The Glide request the image view holds; its text names the model, the picture's URL. */
    private static Request pictureRequest(Activity activity) {
        ImageView view = activity.findViewById(R.id.duser_img);
        return (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    }

    @Test
    public void profileShowsTheSession() {
        String uid = signInDelivery();
        DeliveryProfile profile = Robolectric.buildActivity(DeliveryProfile.class).setup().get();
        assertEquals(StubServer.DELIVERY_MOBILE, text(profile, R.id.tv_pro_duserno));
        assertEquals(server.user(uid).name, text(profile, R.id.tv_pro_dusername));
        assertEquals(server.user(uid).email, text(profile, R.id.tv_pro_duseremail));
        assertEquals(server.user(uid).address, text(profile, R.id.tv_pro_duseraddress));
        // The trailing comma after the URL keeps a longer URL that shares the same prefix from
        // matching.
        assertTrue(pictureRequest(profile).toString()
                .contains("[model=" + server.picturePath() + "/" + server.user(uid).profilePic + ","));
    }

    @Test
    public void editProfile() {
        String uid = signInDelivery();
        // A customer holding another mobile number, used later to trigger the duplicate-number
        // answer.
        server.createCustomer("Asha Rao", "9876543210", "asha@mail.test", "secret1");
        ActivityController<DeliveryProfile> profile = Robolectric.buildActivity(DeliveryProfile.class).setup();
        click(profile.get(), R.id.ll_DEditPro);
        // The profile screen starts the edit screen with an intent, which the test replays to
        // build it.
        Intent open = waitForStarted(profile.get(), DeliveryEditProfile.class);
        DeliveryEditProfile edit = Robolectric.buildActivity(DeliveryEditProfile.class, open).setup().get();
        assertEquals(server.user(uid).name, text(edit, R.id.edtpro_username));

        // Each row breaks one field with all earlier fields valid, so the toasts appear in check
        // order: name, mobile, its length, email, its format, address.
        String[][] checks = {
                {"", "9000000004", "ravi@mail.test", "1 Main St", "Please Enter Name"},
                {"Ravi", "", "ravi@mail.test", "1 Main St", "Please Enter Mobile Number"},
                {"Ravi", "900000", "ravi@mail.test", "1 Main St", "Number Must be 10 Digits"},
                {"Ravi", "9000000004", "", "1 Main St", "Please Enter Email Id"},
                {"Ravi", "9000000004", "ravi@", "1 Main St", "Enter a valid Email Address"},
                {"Ravi", "9000000004", "ravi@mail.test", "", "Please Enter Address"}};
        for (String[] c : checks) {
            type(edit, R.id.edtpro_username, c[0]);
            type(edit, R.id.edtpro_userno, c[1]);
            type(edit, R.id.edtpro_useremail, c[2]);
            type(edit, R.id.edtpro_useraddress, c[3]);
            click(edit, R.id.ll_submitPro);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }

        // The name and email keep the valid values left by the last check row; only the mobile is
        // taken.
        type(edit, R.id.edtpro_userno, "9876543210");
        type(edit, R.id.edtpro_useraddress, "7 Lake View, Hyderabad");
        click(edit, R.id.ll_submitPro);
        waitForAnswer();
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the edit screen open so the user can correct the number.
        assertFalse(edit.isFinishing());

        type(edit, R.id.edtpro_userno, "9000000004");
        click(edit, R.id.ll_submitPro);
        idleUntil("profile saved", edit::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi", server.user(uid).name);
        // A successful save writes the new email and address into the session as well as to the
        // server.
        assertEquals("ravi@mail.test", session.getStringPreference("email"));
        assertEquals("7 Lake View, Hyderabad", session.getStringPreference("address"));
        // Pausing and resuming the profile makes it reload from the session, so the edits show
        // without reopening it.
        profile.pause().resume();
        assertEquals("Ravi", text(profile.get(), R.id.tv_pro_dusername));
        assertEquals("7 Lake View, Hyderabad", text(profile.get(), R.id.tv_pro_duseraddress));
    }

    @Test
    public void changePhoto() throws Exception {
        String uid = signInDelivery();
        String before = server.user(uid).profilePic;
        // Granted up front so tapping the image opens the source chooser instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DeliveryProfile> profile = Robolectric.buildActivity(DeliveryProfile.class).setup();
        DeliveryEditProfile edit = Robolectric.buildActivity(DeliveryEditProfile.class).setup().get();
        click(edit, R.id.user_edtimg);
        // The second chooser item starts a pick activity for result, captured next as pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();

        // The gallery app answers with a content Uri whose _data column names a small PNG.
        File picture = new File(edit.getCacheDir(), "rider.png");
        // A tiny PNG written to the cache directory, so the upload has a real image file to read.
        Files.write(picture.toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        Uri uri = Uri.parse("content://gallery.test/images/9");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        cursor.setResults(new Object[][]{{picture.getPath()}});
        // Both a cursor naming the file's path and a stream for the Uri are registered, so the
        // file can be found either way.
        shadowOf(edit.getContentResolver()).setCursor(uri, cursor);
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The upload finishes the edit screen, so the test idles until it is finishing.
        idleUntil("photo uploaded", edit::isFinishing);
        assertEquals("Profile image updated successfully", ShadowToast.getTextOfLatestToast());
        String stored = server.user(uid).profilePic;
        assertNotEquals(before, stored);
        // The new picture name must be both stored on the server and copied into the session.
        assertEquals(stored, session.getStringPreference("profile"));
        profile.pause().resume();
        Request shown = pictureRequest(profile.get());
        assertTrue(shown.toString().contains("[model=" + server.picturePath() + "/" + stored + ","));
        // Waits until Glide completes loading the new picture from the stub's picture path.
        idleUntil("stored picture loaded", shown::isComplete);
    }

    @Test
    public void photoPermissionIsAskedAgainOnlyWhileTheUserMayAllowIt() {
        signInDelivery();
        DeliveryEditProfile edit = Robolectric.buildActivity(DeliveryEditProfile.class).setup().get();
        click(edit, R.id.user_edtimg);
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With the rationale flag true, a denial still lets the system prompt again.
        shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // A new request object proves the screen asked again after the first denial.
        assertNotSame(asked, asked = shadowOf(edit).getLastRequestedPermission());
        // Denied with "don't ask again": the system answers at once, so asking again would loop.
        shadowOf(edit.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The same request object proves no second prompt after a permanent denial.
        assertSame(asked, shadowOf(edit).getLastRequestedPermission());
    }

    @Test
    public void logOut() {
        signInDelivery();
        DeliveryBoyActivity home = Robolectric.buildActivity(DeliveryBoyActivity.class).setup().get();
        DeliveryProfile profile = Robolectric.buildActivity(DeliveryProfile.class).setup().get();
        click(profile, R.id.ll_logout);
        // Log-out clears the uid and the logged-in flag, and finishes the open home screen as well
        // as the profile.
        assertNull(session.getStringPreference("uid"));
        assertFalse(session.isLoggedIn());
        assertTrue(home.isFinishing());
        assertTrue(profile.isFinishing());

        Intent splash = waitForStarted(profile, SplashPage.class);
        SplashPage start = Robolectric.buildActivity(SplashPage.class, splash).setup().get();
        // Advancing the main looper three seconds lets the splash screen's delay run out, so it
        // moves on to login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForStarted(start, LoginPage.class);
    }
}
