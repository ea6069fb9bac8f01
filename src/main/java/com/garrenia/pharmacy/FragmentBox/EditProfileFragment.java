/*
 * Shows the signed-in user's profile from the session preferences, checks the edited fields and
 * posts them as JSON to the updateprofile endpoint. On success it saves the returned profile back
 * into the session and pops back. Tapping the avatar checks camera and storage permissions, then
 * offers a choice of camera or gallery. onActivityResult turns the chosen picture into a local
 * file path and hands it to uploadImage, which sends it as a multipart request through the host's
 * picService. Both network paths show the host's progress dialog before the call and hide it in
 * their callbacks. homeActivity is re-read from getActivity() in onCreateView, so the other
 * methods rely on the view having been created first.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.SuccessUpdateMessagePojo;
import com.garrenia.pharmacy.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

public class EditProfileFragment extends Fragment {
    /**
     * Host activity used for every toast, dialog, permission check and network call here; the
     * constructor's value is overwritten with getActivity() in onCreateView.
     */
    public HomePage homeActivity;
    /**
     * Bound in onCreateView and null until the view is inflated; the submit handler reads their
     * text at click time.
     */
    public EditText nameEdit, emailEdit, addressEdit;
    public LinearLayout submitButton;
    public ImageView profileImage;
    public TextView mobileText;

    /**
     * Keeps the given host, although onCreateView replaces it with the attached activity anyway.
     */
    public EditProfileFragment(HomePage mainActivity) {
        homeActivity = mainActivity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public EditProfileFragment() {
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the two
     * values must differ so the result handler can tell the sources apart.
     */
    public static int GALLERY = 1, CAMERA = 2;

    //............................................Image source picker helpers.............................................................//
    public static void showPickerDialog(EditProfileFragment editProfileFragment) {
        editProfileFragment.showImageSourceDialog();
    }

    public static void takePhoto(EditProfileFragment editProfileFragment) {
        editProfileFragment.openCamera();
    }

    public static void pickFromGallery(EditProfileFragment editProfileFragment) {
        editProfileFragment.openGallery();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Taking the host from the attached activity keeps it set even when the no-arg constructor
        // was used.
        homeActivity = (HomePage) getActivity();
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // The page title is a static view on HomePage, so it is shared by every fragment that sets
        // it.
        HomePage.pageNameView.setText("Update Profile");
        nameEdit = v.findViewById(R.id.edtpro_username);
        emailEdit = v.findViewById(R.id.edtpro_useremail);
        mobileText = v.findViewById(R.id.edtpro_userno);
        addressEdit = v.findViewById(R.id.edtpro_useraddress);

        submitButton = v.findViewById(R.id.ll_submitPro);
        profileImage = v.findViewById(R.id.user_edtimg);

        // Avatar URL is the stored picture directory plus "/" plus the stored file name; the
        // placeholder shows while loading, and the result is cropped to a circle.
        Glide.with(homeActivity).load(HomePage.sessionManager.getStringPreference("picpath")+"/"+HomePage.sessionManager.getStringPreference("profile")).placeholder(R.drawable.userinformimg).apply(RequestOptions.circleCropTransform())
                .into(profileImage);
        // When permissions are missing, the tap only requests them; onRequestPermissionsResult
        // then shows a toast and does not open the picker, so the user taps again.
        profileImage.setOnClickListener(v1 -> {
            if (hasCameraPermissions(EditProfileFragment.this)) {
                showPickerDialog(EditProfileFragment.this);
            } else {
                // Ask for camera permission
                requestCameraPermissions(EditProfileFragment.this);
            }
        });

        // Prefills each field from the session, so edits start from the last saved profile.
        nameEdit.setText(HomePage.sessionManager.getStringPreference("name"));
        emailEdit.setText(HomePage.sessionManager.getStringPreference("email"));
        mobileText.setText(HomePage.sessionManager.getStringPreference("mobile"));
        addressEdit.setText(HomePage.sessionManager.getStringPreference("address"));
        // Moves the cursor to the end of the prefilled text; for an address "Main Road" (9 chars)
        // the selection is set to 9.
        int pos = addressEdit.getText().length();
        addressEdit.setSelection(pos);

        pos = emailEdit.getText().length();
        emailEdit.setSelection(pos);

        pos = nameEdit.getText().length();
        nameEdit.setSelection(pos);

        //............................................Submit-button-setOnClickListener.............................................................//
        submitButton.setOnClickListener(view -> {
            String namestr = nameEdit.getText().toString();
            String emailstr = emailEdit.getText().toString();
            String mobilestr = mobileText.getText().toString();
            String addressstr = addressEdit.getText().toString();
            // Checks run in this order and stop at the first failure with a toast: name, mobile
            // present, mobile length, email present, email pattern, address.
            if (namestr == null || namestr.isEmpty()) {
                homeActivity.showToast("Please Enter Name");
            } else if (mobilestr == null || mobilestr.isEmpty()) {
                homeActivity.showToast("Please Enter Mobile Number");
            } else if (mobilestr.length() < 10) {
                homeActivity.showToast("Number Must be 10 Digits");
            } else if (emailstr == null || emailstr.isEmpty()) {
                homeActivity.showToast("Please Enter Email Id");
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailstr).matches()) {
                homeActivity.showToast("Enter a valid Email Address");
            } else if (addressstr == null || addressstr.isEmpty()) {
                homeActivity.showToast("Please Enter Address");
            } else {
                // The connectivity check comes before the progress dialog, so an offline tap shows
                // the no-internet message instead.
                if (homeActivity.isNetworkConnected()) {
                    homeActivity.showProgressDialog();
                    // The user id comes from the session, not from a field; if a put throws, the
                    // error is printed and the request still goes out with the keys added so far.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("u_id", HomePage.sessionManager.getStringPreference("uid"));
                        object.put("email", emailstr);
                        object.put("name", namestr);
                        object.put("mobile", mobilestr);
                        object.put("address", addressstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The body is serialized and parsed again into a new JSONObject; that
                    // constructor can throw, which the outer catch turns into the server-error
                    // message.
                    String requestBody = object.toString();
                    JsonObjectRequest jsonObjectRequest = null;
                    try {
                        // POST to userBaseUrl + "updateprofile"; both listeners below run after
                        // the reply or failure.
                        jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "updateprofile",
                                new JSONObject(requestBody), response -> {
                            // Hides the dialog before parsing, so it is already gone if the parsed
                            // object is missing fields.
                            homeActivity.hideProgressDialog();
                            SuccessUpdateMessagePojo successMessagePojo = AppHelper.getJsonParser(homeActivity).fromJson(String.valueOf(response), SuccessUpdateMessagePojo.class);
                            // Any nonzero status counts as success here, whereas uploadImage
                            // accepts only exactly 1; for example, status 2 is handled as success
                            // in this handler.
                            if (successMessagePojo.status != 0) {
                                homeActivity.showToast(successMessagePojo.message);
                                // The argument order must match saveUserProfile's parameters:
                                // profile fields from details, plus the top-level path and barcode
                                // values.
                                HomePage.sessionManager.saveUserProfile(successMessagePojo.details.role, successMessagePojo.details.name, successMessagePojo.details.email, successMessagePojo.details.mobile, successMessagePojo.details.profilePic,
                                        successMessagePojo.path, successMessagePojo.details.barcode, successMessagePojo.barcode, successMessagePojo.details.barcodeText, successMessagePojo.details.address);
                                // Popping back happens before the drawer name is updated, and only
                                // while this screen is still shown.
                                if (isAdded()) {
                                    getActivity().onBackPressed();
                                }
                                // Updates the shared drawer name from the returned details,
                                // whether or not this fragment is still added.
                                HomePage.customerNameView.setText(successMessagePojo.details.name);
                            } else {
                                homeActivity.showToast(successMessagePojo.message);
                            }

                        }, error -> {
                            // A network or HTTP error from the request hides the dialog and shows
                            // the generic server-error message.
                            homeActivity.hideProgressDialog();
                            AppHelper.showMessage(EditProfileFragment.this, R.string.servererror, homeActivity);
                        });
                        // Queued on the shared request queue held by RequestQueueHolder for this
                        // context.
                        RequestQueueHolder.getInstance(homeActivity).addToRequestQueue(jsonObjectRequest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        homeActivity.hideProgressDialog();
                        AppHelper.showMessage(EditProfileFragment.this, R.string.servererror, homeActivity);
                    }
                } else {
                    // Offline branch; no dialog was shown on this path, so hiding it here only
                    // closes one that is already open.
                    AppHelper.showMessage(EditProfileFragment.this, R.string.nointernet, homeActivity);
                    homeActivity.hideProgressDialog();
                }
            }
        });
        return v;
    }

    /**
     * Does nothing for a null, empty or missing path, and in that case shows no dialog, because
     * the progress dialog is shown only after the call is built.
     */
    public final void uploadImage(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            if (file.exists()) {
                // Parsing any Media type file
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
                // The user id travels as a separate plain-text part next to the image.
                RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), HomePage.sessionManager.getStringPreference("uid"));
                // Retrofit's enqueue runs the call in the background and delivers the callbacks on
                // the main thread.
                Call<SuccessUpdateMessagePojo> fileUpload = homeActivity.picService.uploadProfileImage(fileToUpload, userId);
                homeActivity.showProgressDialog();
                fileUpload.enqueue(new Callback<SuccessUpdateMessagePojo>() {
                    @Override
                    public void onResponse(Call<SuccessUpdateMessagePojo> call, Response<SuccessUpdateMessagePojo> response) {
                        homeActivity.hideProgressDialog();
                        // isSuccessful means an HTTP 2xx reply; any other code goes to the
                        // server-error message.
                        if (response.isSuccessful()) {
                            SuccessUpdateMessagePojo successMessagePojo = response.body();
                            // Only status 1 saves the profile and pops back; any other status just
                            // shows the server's message.
                            if (successMessagePojo.status == 1) {
                                homeActivity.showToast(successMessagePojo.message);
                                HomePage.sessionManager.saveUserProfile(successMessagePojo.details.role, successMessagePojo.details.name, successMessagePojo.details.email, successMessagePojo.details.mobile, successMessagePojo.details.profilePic,
                                        successMessagePojo.path, successMessagePojo.details.barcode, successMessagePojo.barcode, successMessagePojo.details.barcodeText, successMessagePojo.details.address);
                                // Pops back only while still added; unlike the profile save, this
                                // path does not update the drawer name.
                                if (isAdded()) {
                                    getActivity().onBackPressed();
                                }
                            } else {
                                homeActivity.showToast(successMessagePojo.message);
                            }
                        } else {
                            // error case
                            AppHelper.showMessage(EditProfileFragment.this, R.string.servererror, homeActivity);
                        }

                    }

                    // A transport failure hides the dialog and shows the server error message.
                    @Override
                    public void onFailure(Call<SuccessUpdateMessagePojo> call, Throwable t) {
                        homeActivity.hideProgressDialog();
                        AppHelper.showMessage(EditProfileFragment.this, R.string.servererror, homeActivity);
                    }
                });
            }
        }
    }

    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted to the host activity; one missing
     * grant returns false.
     */
    public static boolean hasCameraPermissions(EditProfileFragment editProfileFragment) {
        int permissionCameraUser = ContextCompat.checkSelfPermission(editProfileFragment.homeActivity, Manifest.permission.CAMERA);
        int permissionStorageUser = ContextCompat.checkSelfPermission(editProfileFragment.homeActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCameraUser == PackageManager.PERMISSION_GRANTED &&
                permissionStorageUser == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asked through the activity with request code 300, so the result goes to the activity's
     * onRequestPermissionsResult.
     */
    public static void requestCameraPermissions(EditProfileFragment editProfileFragment) {
        ActivityCompat.requestPermissions(editProfileFragment.homeActivity,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 300);
    }

    /**
     * Handles code 300 with results in request order: index 0 is the camera and index 1 is
     * storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 300 && grantResults.length > 0) {
            boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeExternalFileAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (cameraAccepted && writeExternalFileAccepted) {
                Toast.makeText(homeActivity, "Permission Granted, Now you can access camera.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(homeActivity, "Permission Denied, You cannot access camera.", Toast.LENGTH_SHORT).show();
                // On denial from API 23 up, the fragment asks again with the same code, so each
                // further denial reaches this handler once more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 300
                    );
                }
            }
        }
    }


    //............................................Open Camera or gallery.............................................................//
    public final void openCamera() {
        // No output URI is given, so the capture result carries only the small bitmap in the
        // "data" extra that onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }

    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), GALLERY);
    }

    public final void showImageSourceDialog() {
        // Item positions must line up with the switch cases below: 0 is the camera, 1 the gallery,
        // 2 cancel.
        final CharSequence[] items = {"Take Photo", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setTitle("Add photos !");
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
                case 0:
                    takePhoto(EditProfileFragment.this);
                    break;
                case 1:
                    pickFromGallery(EditProfileFragment.this);
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();
    }


    /**
     * Resolves a picked URI to a file system path, or returns null when it cannot.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        int currentApiVersion = Build.VERSION.SDK_INT;

        String selection = null;
        String[] selectionArgs = null;

        // Document URIs from the three known providers are rewritten or resolved first; any other
        // URI goes straight to the scheme checks.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {

            // Check if the Uri authority is ExternalStorageProvider
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {

                // Use ':' to split the storage type from the relative path
                String[] splits = DocumentsContract.getDocumentId(uri).split(":");
                return Environment.getExternalStorageDirectory() + "/" + splits[1];

                // Check if the Uri authority is DownloadsProvider
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // The document id is parsed as a long and appended to the public downloads URI,
                // which is then queried below.
                String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                // Check if the Uri authority is MediaProvider
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id like "image:42" selects the images collection and the filter _id=42; a
                // type other than the three listed keeps the document URI but still applies the
                // filter.
                String[] ids = DocumentsContract.getDocumentId(uri).split(":");
                String type = ids[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selectionArgs = new String[]{ids[1]};
                selection = MediaStore.Images.Media._ID + "=?";
            }
        }
        // MediaStore (and general)
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // A null cursor or a missing column is caught below and yields null. The cursor is
            // closed on every path.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                        null)) {
                // Reads the first matching row only; an empty result skips the return and ends at
                // null.
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(index);
                }
            } catch (Exception e) {
                // Unreadable content falls through to null
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks return without uploading anything.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            // For the gallery, the path that is uploaded comes from getPathFromUri; an IOException
            // from loading the bitmap leaves path null.
            if (requestCode == GALLERY) {
                if (intent != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(homeActivity.getContentResolver(), intent.getData());
                        Uri selectedImage = intent.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = homeActivity.getContentResolver().query(
                                selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        cursor.close();
                        path = getPathFromUri(homeActivity, selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Unknown request codes return early, so only the two picker codes reach
                // uploadImage.
                if (requestCode != CAMERA) {
                    return;
                }
                // Compresses the camera thumbnail to JPEG at quality 90 in memory before writing
                // it.
                Bitmap thumbnail = (Bitmap) intent.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                // Saved in the external storage root as the current time in milliseconds plus
                // ".jpg", so names differ between captures.
                File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                FileOutputStream fo;
                // The stream is closed in finally even when the write fails; path is set only
                // after a successful write.
                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                    // On either failure path shows the not-saved message and leaves path null,
                    // which uploadImage then ignores.
                    path = destination.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    AppHelper.showMessage(EditProfileFragment.this, R.string.profile_photo_not_saved, homeActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                    AppHelper.showMessage(EditProfileFragment.this, R.string.profile_photo_not_saved, homeActivity);
                }
            }
            //image upload
            uploadImage(path);
        }

    }
}
