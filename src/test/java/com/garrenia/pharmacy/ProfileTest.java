/*
 * Covers ProfileFragment and its edit-profile, picture and change-password screens inside
 * HomePage, against the stub server and the app's SessionManager preferences. Each test signs a
 * customer in, opens the profile from the nav item, and then fills the form with type and click.
 * Validation toasts are checked row by row before a valid submit. Success is confirmed three ways:
 * by the server's stored user, by the session preferences and by the screen now shown. Two tests
 * submit and then press back before the answer arrives, to show the answer is still applied and
 * the profile screen remains.
 */
package com.garrenia.pharmacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ActivityBox.SplashPage;
import com.garrenia.pharmacy.FragmentBox.ChangePWDFragment;
import com.garrenia.pharmacy.FragmentBox.ProfileFragment;
import com.garrenia.pharmacy.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** The customer's profile: view it, edit it, change the picture, change the password. */
public class ProfileTest extends AppTestBase {

    /**
     * Built on the same application context as the app, so it reads the preferences the app
     * writes.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    private HomePage openProfile() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        click(home, R.id.rl_nav_profile);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object shown(HomePage home) {
        // HomePage shows each screen as the fragment in R.id.container, so this returns the
        // current screen.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void viewProfile() {
        signInCustomer("Asha Rao", "9876543210");
        HomePage home = openProfile();
        assertTrue(shown(home) instanceof ProfileFragment);
        assertEquals("Profile", HomePage.pageNameView.getText().toString());
        assertEquals("Asha Rao", text(home, R.id.txt_profile_name));
        assertEquals("9876543210", text(home, R.id.txt_profile_mobile));
        assertEquals("asha.rao@mail.test", text(home, R.id.txt_profile_email));
        // The address is compared with the stored session value rather than a literal, because the
        // sign-in helper sets it.
        assertEquals(session.getStringPreference("address"), text(home, R.id.txt_profile_address));
    }

    @Test
    public void editProfile() {
        String uid = signInCustomer("Asha Rao", "9876543210");
        HomePage home = openProfile();
        click(home, R.id.ll_edit_profile);
        assertEquals("Update Profile", HomePage.pageNameView.getText().toString());
        assertEquals("Asha Rao", text(home, R.id.edtpro_username));

        // Each row holds name, email, address and the expected toast. Exactly one field is wrong
        // in each row, and "asha@" shows the email format is checked as well as emptiness.
        String[][] checks = {
                {"", "asha.rao@mail.test", "1 Main St", "Please Enter Name"},
                {"Asha", "", "1 Main St", "Please Enter Email Id"},
                {"Asha", "asha@", "1 Main St", "Enter a valid Email Address"},
                {"Asha", "asha.rao@mail.test", "", "Please Enter Address"}};
        for (String[] c : checks) {
            type(home, R.id.edtpro_username, c[0]);
            type(home, R.id.edtpro_useremail, c[1]);
            type(home, R.id.edtpro_useraddress, c[2]);
            click(home, R.id.ll_submitPro);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // The email field keeps the valid value typed by the last check row, so only name and
        // address change.
        type(home, R.id.edtpro_username, "Asha Menon");
        type(home, R.id.edtpro_useraddress, "12 Lake Road");
        click(home, R.id.ll_submitPro);
        idleUntil("profile saved", () -> shown(home) instanceof ProfileFragment);
        assertNull(home.progressDialog);
        assertEquals("Asha Menon", server.user(uid).name);
        assertEquals("12 Lake Road", server.user(uid).address);
        assertEquals("Asha Menon", session.getStringPreference("name"));
        assertEquals("12 Lake Road", session.getStringPreference("address"));
        // The role preference must survive the profile save unchanged.
        assertEquals("1", session.getStringPreference("role"));
        assertEquals("Asha Menon", text(home, R.id.txt_profile_name));
        assertEquals("Asha Menon", HomePage.customerNameView.getText().toString());
        // Back before the answer: the answer is still saved and the profile screen stays.
        click(home, R.id.ll_edit_profile);
        type(home, R.id.edtpro_username, "Asha Rao");
        // performClick with no idling, so back is pressed before the server's answer is processed.
        home.findViewById(R.id.ll_submitPro).performClick();
        home.onBackPressed();
        waitForAnswers();
        // The late answer still updates the session name back to the earlier value.
        assertEquals("Asha Rao", session.getStringPreference("name"));
        assertTrue(shown(home) instanceof ProfileFragment);

        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        // Idling three seconds lets the splash run its delayed step; it then opens HomePage, so
        // the updated session still counts as signed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForStarted(splash, HomePage.class);
    }

    @Test
    public void changePicture() throws Exception {
        String uid = signInCustomer("Asha Rao", "9876543210");
        // Kept so the upload can be shown to have replaced the stored picture name.
        String before = server.user(uid).profilePic;
        // Both permissions are granted up front, so tapping the picture reaches the chooser dialog
        // directly.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomePage home = openProfile();
        click(home, R.id.ll_edit_profile);
        click(home, R.id.user_edtimg);
        // Item 1 is the gallery choice; item 0, used further down, is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();

        // The gallery answers with the MediaStore Uri of a small PNG, stored where MediaStore says.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
        // The insert returns a content Uri; the DATA column query gives the file path behind it,
        // where the image must actually exist.
        Uri uri = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        try (Cursor c = home.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // Flag 0 is Base64.DEFAULT; the bytes are kept so the served copy can be compared exactly.
        byte[] png = Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0);
        // The folder from MediaStore may not exist yet, so it is created before writing.
        new File(path).getParentFile().mkdirs();
        Files.write(new File(path).toPath(), png);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        idleUntil("picture uploaded", () -> shown(home) instanceof ProfileFragment);
        String stored = server.user(uid).profilePic;
        assertNotEquals(before, stored);
        assertEquals(stored, session.getStringPreference("profile"));
        // The server serves the upload at picpath + "/" + the stored name; a byte-for-byte match
        // shows the file was uploaded unaltered.
        try (InputStream served = new URL(session.getStringPreference("picpath") + "/" + stored).openStream()) {
            assertArrayEquals(png, served.readAllBytes());
        }
        assertEquals("1", session.getStringPreference("role"));

        // A camera shot that cannot be saved (the storage is a file, not a folder) is reported.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("storage", "").toPath());
        click(home, R.id.ll_edit_profile);
        click(home, R.id.user_edtimg);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera answer is a 4×4 bitmap in the "data" extra, which the app must save before
        // uploading.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals("The photo could not be saved, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePassword() {
        String uid = signInCustomer("Asha Rao", "9876543210");
        HomePage home = openProfile();
        click(home, R.id.ll_change_pwd);
        assertEquals("Change Password", HomePage.pageNameView.getText().toString());

        // Each row holds old, new and confirm passwords and the expected toast; "abcde" has five
        // characters, one under the six required.
        String[][] checks = {
                {"", "newpass1", "newpass1", "Please enter password"},
                {"secret1", "", "", "Please enter new password"},
                {"secret1", "abcde", "abcde", "Password must be 6 character"},
                {"secret1", "newpass1", "", "Please enter confirm password"},
                {"secret1", "newpass1", "newpass2", "Both password is not same"}};
        for (String[] c : checks) {
            type(home, R.id.edt_old_pwd, c[0]);
            type(home, R.id.edt_new_pwd, c[1]);
            type(home, R.id.edt_conf_pwd, c[2]);
            click(home, R.id.btnSubmit);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // The new-password field still holds "newpass1" from the last row, so only the old
        // password is wrong here.
        type(home, R.id.edt_old_pwd, "wrong12");
        type(home, R.id.edt_conf_pwd, "newpass1");
        click(home, R.id.btnSubmit);
        waitForToast("Old password is incorrect");
        assertNull(home.progressDialog);
        assertTrue(shown(home) instanceof ChangePWDFragment);
        // A rejected old password leaves the server's password unchanged and keeps the
        // change-password screen shown.
        assertEquals("secret1", server.user(uid).password);

        type(home, R.id.edt_old_pwd, "secret1");
        click(home, R.id.btnSubmit);
        idleUntil("password changed", () -> shown(home) instanceof ProfileFragment);
        assertEquals("newpass1", server.user(uid).password);

        click(home, R.id.ll_change_pwd);
        // Cancel goes back to the profile without submitting anything.
        click(home, R.id.btnCancel);
        assertTrue(shown(home) instanceof ProfileFragment);

        // Back before the answer: the change still goes through and the profile screen stays.
        click(home, R.id.ll_change_pwd);
        type(home, R.id.edt_old_pwd, "newpass1");
        type(home, R.id.edt_new_pwd, "newpass2");
        type(home, R.id.edt_conf_pwd, "newpass2");
        // No idling, so back is pressed before the server answers; the success toast still appears
        // afterwards.
        home.findViewById(R.id.btnSubmit).performClick();
        home.onBackPressed();
        waitForToast("Password changed successfully");
        assertEquals("newpass2", server.user(uid).password);
        assertTrue(shown(home) instanceof ProfileFragment);
    }
}
