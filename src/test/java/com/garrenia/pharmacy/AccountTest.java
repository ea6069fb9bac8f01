/*
 * Drives the account screens under Robolectric against the stub server, using the base class's
 * helpers to type into fields, click buttons and wait for toasts, answers or started activities,
 * then checks the session preferences and the server's user store. Private helpers split the
 * checks: assertError covers field checks made before any request, refused covers refusals sent
 * back by the server, digits reads codes out of the stub's last text to a mobile, and splashRoute
 * reports where the launcher sends the current session.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.DeliveryBoyActivity;
import com.garrenia.pharmacy.ActivityBox.ForgotPasswordPage;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ActivityBox.LoginPage;
import com.garrenia.pharmacy.ActivityBox.OTPPage;
import com.garrenia.pharmacy.ActivityBox.RegisterPage;
import com.garrenia.pharmacy.ActivityBox.SplashPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubServer;

/** Issue 4: start-up routing, log in, register, OTP, forgot password, log out. */
public class AccountTest extends AppTestBase {

    /**
     * Each sign-in replaces the saved session, so the order matters: empty session to LoginPage,
     * then a customer to HomePage, then the delivery user to DeliveryBoyActivity.
     */
    @Test
    public void splashRoutesBySession() {
        assertEquals(LoginPage.class.getName(), splashRoute());
        signInCustomer("Asha Rao", "9000000101");
        assertEquals(HomePage.class.getName(), splashRoute());
        signInDelivery();
        assertEquals(DeliveryBoyActivity.class.getName(), splashRoute());
    }

    /**
     * Field checks run in order, empty number, short number, empty password, short password, each
     * stopping before a request; then the server refuses a wrong password, and only the role
     * decides where a right one leads.
     */
    @Test
    public void logInChecksFieldsThenWrongThenRightPassword() {
        String uid = server.createCustomer("Asha Rao", "9000000101", "asha@mail.test", "secret1");
        LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
        assertError(page, R.id.btnSubmit, R.id.edt_userno, R.string.strLogin_Empty_Number);
        type(page, R.id.edt_userno, "90000");
        assertError(page, R.id.btnSubmit, R.id.edt_userno, R.string.strLogin_Invalid_Mobile);
        type(page, R.id.edt_userno, "9000000101");
        assertError(page, R.id.btnSubmit, R.id.edt_lpwd, R.string.strLogin_Empty_Pwd);
        type(page, R.id.edt_lpwd, "abc");
        assertError(page, R.id.btnSubmit, R.id.edt_lpwd, R.string.strLogin_valid_Pwd);
        // None of the four field checks may have shown a toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        type(page, R.id.edt_lpwd, "wrong12");
        refused(page, R.id.btnSubmit, "Invalid mobile number or password");
        type(page, R.id.edt_lpwd, "secret1");
        // The role is changed in the store between clicks, so the same credentials test the role
        // branch: "2" must start nothing, "1" must open HomePage.
        server.user(uid).role = "2";
        click(page, R.id.btnSubmit);
        waitForAnswers();
        // No activity start is expected here, so the test waits for the answer itself, then checks
        // the dialog closed and nothing started.
        assertNull(page.progressDialog);
        assertNull(shadowOf(page).getNextStartedActivity());
        server.user(uid).role = "1";
        click(page, R.id.btnSubmit);
        waitForStarted(page, HomePage.class);
        assertEquals(uid, BaseActivity.sessionManager.getStringPreference("uid"));
        assertEquals("1", BaseActivity.sessionManager.getStringPreference("role"));
        assertEquals("Asha Rao", BaseActivity.sessionManager.getStringPreference("name"));

        // A fresh LoginPage, since the first one has already started HomePage; the delivery user
        // is expected to be saved with role "4".
        LoginPage delivery = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(delivery, R.id.edt_userno, StubServer.DELIVERY_MOBILE);
        type(delivery, R.id.edt_lpwd, StubServer.DELIVERY_PASSWORD);
        click(delivery, R.id.btnSubmit);
        waitForStarted(delivery, DeliveryBoyActivity.class);
        assertEquals("4", BaseActivity.sessionManager.getStringPreference("role"));
    }

    /**
     * Checks the fields in order, name, mobile, email, password length, empty confirmation,
     * mismatched confirmation; a mobile already in the store is refused, and a new one opens
     * OTPPage carrying the id the server stored for it.
     */
    @Test
    public void registerChecksFieldsThenOpensOtpOrRefusesTakenMobile() {
        server.createCustomer("Ravi Shah", "9000000102", "ravi@mail.test", "secret1");
        RegisterPage page = Robolectric.buildActivity(RegisterPage.class).setup().get();
        assertError(page, R.id.btnSubmit, R.id.edt_username, R.string.strLogin_Empty_Name);
        type(page, R.id.edt_username, "Meena Iyer");
        type(page, R.id.edt_userno, "900");
        assertError(page, R.id.btnSubmit, R.id.edt_userno, R.string.strLogin_Invalid_Mobile);
        type(page, R.id.edt_userno, "9000000103");
        type(page, R.id.edt_useremail, "meena");
        assertError(page, R.id.btnSubmit, R.id.edt_useremail, R.string.strLogin_Invalid_Email);
        type(page, R.id.edt_useremail, "meena@mail.test");
        type(page, R.id.edt_pwd, "abc");
        assertError(page, R.id.btnSubmit, R.id.edt_pwd, R.string.strLogin_valid_Pwd);
        type(page, R.id.edt_pwd, "secret1");
        assertError(page, R.id.btnSubmit, R.id.edt_cpwd, R.string.strLogin_valid_rePwd);
        type(page, R.id.edt_cpwd, "secret2");
        assertError(page, R.id.btnSubmit, R.id.edt_cpwd, R.string.strLogin_notmatch_Pwd);

        // Every field is now valid except the mobile, which the store already holds.
        type(page, R.id.edt_userno, "9000000102");
        type(page, R.id.edt_cpwd, "secret1");
        refused(page, R.id.btnSubmit, "Mobile number already registered");
        type(page, R.id.edt_userno, "9000000103");
        click(page, R.id.btnSubmit);
        Intent otp = waitForStarted(page, OTPPage.class);
        assertNull(page.progressDialog);
        assertEquals(server.userIdOf("9000000103"), otp.getStringExtra("UID"));
    }

    /**
     * Registers, then on the OTP page a wrong code is refused, a resend shows its toast and hides
     * the resend link, and the right code opens HomePage, saves the uid, marks the user verified
     * and finishes the register page.
     */
    @Test
    public void otpWrongThenResendThenRight() {
        RegisterPage register = Robolectric.buildActivity(RegisterPage.class).setup().get();
        type(register, R.id.edt_username, "Meena Iyer");
        type(register, R.id.edt_userno, "9000000103");
        type(register, R.id.edt_useremail, "meena@mail.test");
        type(register, R.id.edt_pwd, "secret1");
        type(register, R.id.edt_cpwd, "secret1");
        click(register, R.id.btnSubmit);
        // The intent RegisterPage started is reused, so the OTP page gets the UID extra it was
        // given.
        OTPPage page = Robolectric.buildActivity(OTPPage.class, waitForStarted(register, OTPPage.class)).setup().get();

        // The real code with its first digit changed, so it has the right length but cannot match.
        type(page, R.id.edt_otp, wrong(digits("9000000103", 6)));
        refused(page, R.id.btnSubmitOTP, "Invalid OTP");
        click(page, R.id.txt_resendotp);
        waitForToast("OTP sent to your mobile number");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.txt_resendotp).getVisibility());
        assertNull(page.progressDialog);
        type(page, R.id.edt_otp, digits("9000000103", 6));
        click(page, R.id.btnSubmitOTP);
        waitForStarted(page, HomePage.class);
        assertEquals(server.userIdOf("9000000103"), BaseActivity.sessionManager.getStringPreference("uid"));
        assertTrue(server.user(server.userIdOf("9000000103")).verified);
        assertTrue(register.isFinishing());
    }

    /**
     * Registers straight through the API and sets role "2", then builds the OTP page with just the
     * UID extra; a valid code must leave the page open with its dialog gone.
     */
    @Test
    public void otpOfAnotherRoleLeavesThePageUsable() throws Exception {
        String uid = OrdersTest.post(ApiUrl.userBaseUrl + "register", "{\"name\":\"Meena Iyer\",\"email\":\"meena@mail.test\","
                + "\"mobile\":\"9000000103\",\"password\":\"secret1\"}").get("u_id").toString();
        server.user(uid).role = "2";
        OTPPage page = Robolectric.buildActivity(OTPPage.class, new Intent().putExtra("UID", uid)).setup().get();
        type(page, R.id.edt_otp, digits("9000000103", 6));
        click(page, R.id.btnSubmitOTP);
        waitForAnswers();
        assertNull(page.progressDialog);
        assertFalse(page.isFinishing());
    }

    /**
     * An empty number gives a toast, not a field error; a short one a field error; an unknown one
     * a server refusal; an unreachable server the servererror toast; a known number finishes the
     * page and texts a new password that then logs in.
     */
    @Test
    public void forgotPasswordUnknownThenKnownAndNewPasswordLogsIn() {
        server.createCustomer("Asha Rao", "9000000101", "asha@mail.test", "secret1");
        ForgotPasswordPage page = Robolectric.buildActivity(ForgotPasswordPage.class).setup().get();
        click(page, R.id.btnSubmit);
        assertEquals("Please enter mobile no", ShadowToast.getTextOfLatestToast());
        type(page, R.id.edt_userno, "90000");
        assertError(page, R.id.btnSubmit, R.id.edt_userno, R.string.strLogin_Invalid_Mobile);
        type(page, R.id.edt_userno, "9111111111");
        refused(page, R.id.btnSubmit, "Mobile number is not registered");
        // Port 1 on the loopback address is pointed to so the request fails before any answer,
        // which must end in the servererror toast.
        ApiUrl.userBaseUrl = "http://127.0.0.1:1/";
        click(page, R.id.btnSubmit);
        waitForToast(page.getString(R.string.servererror));
        assertNull(page.progressDialog);
        // startForApp is called again before the known number is sent, after the base URL was
        // pointed away from the stub.
        StubServer.startForApp();
        type(page, R.id.edt_userno, "9000000101");
        click(page, R.id.btnSubmit);
        waitForToast("A new password has been sent to your mobile number");
        assertTrue(page.isFinishing());
        assertNull(page.progressDialog);

        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.edt_userno, "9000000101");
        // The new password is the six-digit run in the last text sent to this mobile.
        type(login, R.id.edt_lpwd, digits("9000000101", 6));
        click(login, R.id.btnSubmit);
        waitForStarted(login, HomePage.class);
    }

    /**
     * Logging out from the drawer must start SplashPage, finish HomePage, clear the login, and
     * make the launcher route to LoginPage again.
     */
    @Test
    public void logOutFromDrawerGoesBackToLogin() {
        signInCustomer("Asha Rao", "9000000101");
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        click(home, R.id.rl_nav_logout);
        waitForStarted(home, SplashPage.class);
        assertTrue(home.isFinishing());
        assertFalse(BaseActivity.sessionManager.isLoggedIn());
        assertEquals(LoginPage.class.getName(), splashRoute());
    }

    /**
     * Builds the launcher, moves the main looper's clock on three seconds so its delayed routing
     * runs, and returns the class name it started.
     */
    private static String splashRoute() {
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** A field check: the click shows the string on the field and sends nothing. */
    private static void assertError(Activity page, int button, int field, int message) {
        click(page, button);
        // getError gives a CharSequence; String.valueOf turns a missing error into "null", so the
        // assertion fails with a message instead of throwing.
        assertEquals(page.getString(message), String.valueOf(((EditText) page.findViewById(field)).getError()));
        // Cast to BaseActivity to read its progressDialog field; it stays null when no request
        // went out.
        assertNull(((BaseActivity) page).progressDialog);
    }

    /** The server refuses: its message shows, the dialog is gone and the page stays. */
    private static void refused(BaseActivity page, int button, String message) {
        click(page, button);
        waitForToast(message);
        assertNull(page.progressDialog);
        assertFalse(page.isFinishing());
        // Nothing was started, so the page kept the user on it.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The only run of that many digits in the last text the stub sent to the mobile. */
    private String digits(String mobile, int length) {
        // The look-behind and look-ahead reject runs inside longer numbers: in "code 123456 for
        // 9000000101" only 123456 matches, since every six digits of the mobile touch another
        // digit.
        Matcher m = Pattern.compile("(?<!\\d)\\d{" + length + "}(?!\\d)").matcher(server.lastText(mobile));
        assertTrue(m.find());
        return m.group();
    }

    private static String wrong(String otp) {
        // Swaps the first digit for "2" when it is "1" and for "1" otherwise, so the length stays
        // and the code always differs: "123456" becomes "223456", "482913" becomes "182913".
        return (otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1);
    }
}
