/*
 * Lets a signed-in delivery user edit their name, email, mobile and address, and change their
 * profile picture. onCreate fills the fields from sessionManager and checks them on submit. It
 * then posts them as JSON to the updateprofile endpoint, and on success writes the returned
 * profile back with saveUserProfile and finishes. Tapping the picture either requests camera and
 * storage permissions or offers a camera-or-gallery dialog. The picked image comes back through
 * onActivityResult as a file path, and uploadImage sends it as multipart through picService, which
 * saves and finishes the same way.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ModelsBox.SuccessUpdateMessagePojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityDeliveryEditProfileBinding;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;

public class DeliveryEditProfile extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a gallery result (1) from a camera result (2).
     * They must stay different from each other. They are also separate from the permission request
     * code 300 used below.
     */
    public static int PICK_IMAGE_REQUEST_CODE = 1;
    public static int CAPTURE_IMAGE_REQUEST_CODE = 2;


    /**
     * Assigned in onCreate; every view on this screen is reached through it, so it is null until
     * onCreate has run.
     */
    public ActivityDeliveryEditProfileBinding binding;

    /**
     * Left empty; each click on this screen is handled by the anonymous listeners set up in
     * onCreate.
     */
    @Override
    public void onClick(View v) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated through the binding before any binding field below is read.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_edit_profile);

        // The picture URL is the stored path and file name joined by a slash, e.g. "pics" and
        // "u7.jpg" give "pics/u7.jpg"; the placeholder shows while it loads.
        Glide.with(this)
                .load(sessionManager.getStringPreference("picpath") + "/" + sessionManager.getStringPreference("profile"))
                .placeholder(R.drawable.userinformimg)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.userImageView);
        binding.userImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Granting permissions here does not open the dialog by itself;
                // onRequestPermissionsResult only shows a toast, so the user taps the picture
                // again.
                if (hasCameraPermission()) {
                    // Show a dialog to let the user choose between taking a photo or selecting from the gallery
                    showImageSourceDialog();
                } else {
                    // Request camera permissions
                    requestCameraPermissions();
                }
            }
        });

        // Pre-fills each field from the session so the user edits the current values rather than
        // retyping them.
        binding.usernameEditText.setText(sessionManager.getStringPreference("name"));
        binding.emailEditText.setText(sessionManager.getStringPreference("email"));
        binding.phoneEditText.setText(sessionManager.getStringPreference("mobile"));
        binding.addressEditText.setText(sessionManager.getStringPreference("address"));







        // Moves the cursor to the end of the address, email and name text so typing appends; the
        // phone field is left as it is.
        int pos2 = binding.addressEditText.getText().length();
        binding.addressEditText.setSelection(pos2);

        int pos = binding.emailEditText.getText().length();
        binding.emailEditText.setSelection(pos);

        int pos3 = binding.usernameEditText.getText().length();
        binding.usernameEditText.setSelection(pos3);




        binding.submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String username = binding.usernameEditText.getText().toString();
                String email = binding.emailEditText.getText().toString();

                String phone = binding.phoneEditText.getText().toString();
                String address = binding.addressEditText.getText().toString();

                // Checks run in a fixed order: name, mobile, mobile length, email, email format,
                // address. The first one that fails shows one toast and nothing is sent.
                if (username != null && !username.isEmpty()) {

                    if (phone != null && !phone.isEmpty()) {

                        // Only a length under 10 is rejected, so an entry of 12 characters passes
                        // this check.
                        if (phone.length() < 10) {
                            showToast("Number Must be 10 Digits");
                        } else {
                            if (email != null && !email.isEmpty()) {

                                // Uses Android's built-in email address pattern.
                                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {

                                    showToast("Enter a valid Email Address");

                                } else {

                                    if (address != null && !address.isEmpty()) {

                                        // The network is checked only after every field has
                                        // passed, and the progress dialog is shown only once a
                                        // request is about to be built.
                                        if (isNetworkConnected()) {
                                            showProgressDialog();


                                            JSONObject jsonBody = new JSONObject();
                                            try {


                                                // The user id comes from the session key "uid", not
                                                // from any field on the screen.
                                                jsonBody.put("u_id", sessionManager.getStringPreference("uid"));
                                                jsonBody.put("email", email);
                                                jsonBody.put("name", username);
                                                jsonBody.put("mobile", phone);
                                                jsonBody.put("address", address);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            final String requestBody = jsonBody.toString();


                                            // The serialized body is parsed again into a new
                                            // JSONObject for the request. A JSONException from
                                            // that parse lands in the catch below, which hides the
                                            // dialog and shows the server error text.
                                            try {


                                                // POST to the updateprofile endpoint
                                                // under the user base URL.
                                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "updateprofile", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                                                    @Override
                                                    public void onResponse(JSONObject response) {



                                                        SuccessUpdateMessagePojo model = AppHelper.getJsonParser(DeliveryEditProfile.this).fromJson(String.valueOf(response), SuccessUpdateMessagePojo.class);
                                                        // A status of 0 means the server refused the update
                                                        // and the screen stays open. Any other status is
                                                        // treated as success.
                                                        if (model.status == 0) {

                                                            hideProgressDialog();
                                                            showToast(model.message);

                                                        } else {

                                                            showToast(model.message);
                                                            // Stores the returned details together with the
                                                            // top-level path and barcode. The arguments must
                                                            // stay in saveUserProfile's parameter order, and
                                                            // finish() then returns to the previous screen.
                                                            sessionManager.saveUserProfile(model.details.role, model.details.name, model.details.email, model.details.mobile, model.details.profilePic, model.path, model.details.barcode, model.barcode, model.details.barcodeText, model.details.address);
                                                            finish();

                                                        }


                                                    }
                                                }, new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {

                                                        // The error path hides the progress dialog, as the
                                                        // status 0 path does; the success path closes it by
                                                        // finishing the screen.
                                                        hideProgressDialog();

                                                        AppHelper.showMessage(DeliveryEditProfile.this, R.string.servererror);

                                                    }
                                                });

                                                // Added to the shared Volley queue, which delivers
                                                // both listeners on the main thread, so they can
                                                // touch the views directly.
                                                RequestQueueHolder.getInstance(DeliveryEditProfile.this).addToRequestQueue(jsonObjectRequest);


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                hideProgressDialog();
                                                showToast(getResources().getString(R.string.servererror));

                                            }

                                        } else {

                                            // When offline, a message is shown and no request is
                                            // made.
                                            AppHelper.showMessage(DeliveryEditProfile.this, R.string.nointernet);
                                            hideProgressDialog();
                                        }

                                    } else {
                                        showToast("Please Enter Address");
                                    }
                                }
                            } else {
                                showToast("Please Enter Email Id");
                            }
                        }
                    } else {
                        showToast("Please Enter Mobile Number");
                    }
                } else {
                    showToast("Please Enter Name");
                }

            }
        });
    }

    /**
     * Resolves a picked Uri to a file system path, or returns null. Document Uris are first
     * rewritten by their authority. An external-storage id uses the part after ":" under the
     * storage root. A downloads id is appended to the public downloads Uri. A media id picks the
     * image, video or audio table and filters by "_id". Content Uris are then queried for the DATA
     * column, and file Uris give their own path.
     */
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri uri) {
        String path = null;
        String selection = null;
        String[] selectionArgs = null;

        // Construct URI with segments by default
        Uri uriWithSegments = uri;

        // Document Provider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) { // ExternalStorageProvider
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");

                    // For example, the document id "primary:DCIM/a.jpg" gives "DCIM/a.jpg"
                    // appended to the external storage directory, and the method returns at once.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { // DownloadsProvider
                    final String id = DocumentsContract.getDocumentId(uri);

                    uriWithSegments = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) { // MediaProvider
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(":");
                    final String type = split[0];

                    // For "image:42", the images table is queried with "_id=?" and "42". A type
                    // other than the three listed keeps the document Uri but still applies the id
                    // filter.
                    if ("image".equals(type)) {
                        uriWithSegments = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        uriWithSegments = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        uriWithSegments = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    selection = "_id=?";
                    selectionArgs = new String[]{split[1]};
                }
            }
        }


        // Only the "content" and "file" schemes are handled; any other scheme returns null.
        if ("content".equalsIgnoreCase(uriWithSegments.getScheme())) { // Media Provider
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor;
            try {

                // Any exception from the query or column lookup is caught and ignored, and an
                // empty cursor skips the read, so path stays null in both cases.
                cursor = context.getContentResolver().query(uriWithSegments, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                if (cursor.moveToFirst()) {

                    path = cursor.getString(column_index);

                }
                cursor.close();
            } catch (Exception e) {

            }
        } else if ("file".equalsIgnoreCase(uriWithSegments.getScheme())) { // File Manager
            path = uriWithSegments.getPath();
        }

        return path;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks do nothing.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = null;

            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                // Image chosen from the gallery (mobile storage)
                if (data != null) {
                    try {
                        // This bitmap and the cursor below are never used for the upload; only the
                        // path from getPathFromUri matters.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());

                        Uri _uri = data.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};

                        Cursor cursor = this.getContentResolver().query(_uri, filePath, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePath[0]);
                        cursor.close();

                        // The path may be null for a Uri that cannot be resolved, and uploadImage
                        // then does nothing.
                        imagePath =
                                getPathFromUri(DeliveryEditProfile.this, _uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                // Image captured from the camera
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The camera result is compressed to JPEG at quality 90 in memory, then written to
                // a file so that uploadImage can send it by path.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

                // The file goes in the external storage root and is named after the current time
                // in milliseconds plus ".jpg", so each capture gets a new name.
                File destination = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".jpg");

                FileOutputStream fo;
                try {
                    // If creating or writing the file throws, imagePath stays null and no upload
                    // happens.
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();

                    // Image captured successfully, get the file path
                    imagePath = destination.getAbsolutePath();


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // Other request codes return here, so uploadImage runs only for the two image
                // codes.
                return;
            }
            uploadImage(imagePath);
        }
    }

    /**
     * Uploads the image file at imagePath as the new profile picture. A null or empty path, or a
     * file that does not exist, does nothing and shows no message. The file goes in a part named
     * "img" with its own file name. The session "uid" is sent as a text/plain body. The progress
     * dialog opens just before the call is enqueued.
     */
    public final void uploadImage(String imagePath) {
        if (imagePath != null && !imagePath.isEmpty()) {

            File imgFile = new File(imagePath);

            if (imgFile.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("img", imgFile.getName(), requestFile);
                RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), sessionManager.getStringPreference("uid"));

                Call<SuccessUpdateMessagePojo> call = picService.uploadProfileImage(body, userIdBody);
                showProgressDialog();
                call.enqueue(new Callback<SuccessUpdateMessagePojo>() {
                    @Override
                    public void onResponse(Call<SuccessUpdateMessagePojo> call, retrofit2.Response<SuccessUpdateMessagePojo> response) {

                        hideProgressDialog();
                        // isSuccessful is true only for HTTP 2xx codes; any other code shows the
                        // server error message.
                        if (response.isSuccessful()) {
                            SuccessUpdateMessagePojo model = response.body();

                            // Here only a status of exactly 1 counts as success; any other value
                            // shows the server's message and the screen stays open.
                            if (model.status == 1) {

                                showToast(model.message);


                                sessionManager.saveUserProfile(model.details.role, model.details.name, model.details.email, model.details.mobile, model.details.profilePic, model.path, model.details.barcode, model.barcode, model.details.barcodeText,model.details.address);
                                finish();


                            } else {
                                showToast(model.message);
                            }

                        } else {

                            AppHelper.showMessage(DeliveryEditProfile.this, R.string.servererror);
                        }


                    }

                    // A network failure hides the dialog and shows the server error message.
                    @Override
                    public void onFailure(Call<SuccessUpdateMessagePojo> call, Throwable t) {
                        // Handle failure
                        hideProgressDialog();
                        AppHelper.showMessage(DeliveryEditProfile.this, R.string.servererror);
                    }
                });

            }
        }

    }


    // Function to check if both camera and storage permissions are granted
    public final boolean hasCameraPermission() {
        // Returns true only when both the camera and write-storage permissions are granted; either
        // one missing gives false.
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return cameraPermission == PackageManager.PERMISSION_GRANTED &&
                storagePermission == PackageManager.PERMISSION_GRANTED;
    }

    // Function to request both camera and storage permissions
    public final void requestCameraPermissions() {
        // The code 300 must match the literal 300 checked in onRequestPermissionsResult.
        int CAMERA_PERMISSION_REQUEST_CODE = 300;
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, CAMERA_PERMISSION_REQUEST_CODE);
    }

    // Show a dialog to choose between taking a photo or selecting from the gallery
    public final void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add photos !");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The case numbers are positions in items: 0 is the camera, 1 the gallery and 2
                // cancels. Reordering items means changing the cases too.
                switch (item) {
                    case 0:
                        // User chose "Take Photo"
                        captureImage();
                        break;
                    case 1:
                        // User chose "Gallery"
                        pickImageFromGallery();
                        break;
                    case 2:
                        // User chose "Cancel"
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.show();
    }

    // Function to capture an image from the camera
    public final void captureImage() {
        // No output Uri is passed, so the camera app returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 300) {
            if (grantResults.length > 0) {
                // The results follow the order of the request: index 0 is the camera and index 1
                // is storage.
                boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean storagePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (cameraPermission && storagePermission) {
                    // Permissions are granted, you can now access the camera
                    Toast.makeText(this, "Permission Granted, Now you can access camera.", Toast.LENGTH_SHORT).show();
                } else {
                    // Permissions were denied
                    Toast.makeText(this, "Permission Denied, You cannot access camera.", Toast.LENGTH_SHORT).show();

                    // Request the camera permissions again
                    int CAMERA_PERMISSION_REQUEST_CODE = 300;
                    // After a denial the request is made again at once, unless the user chose not
                    // to be asked again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                            || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        requestPermissions(new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, CAMERA_PERMISSION_REQUEST_CODE);
                    }
                }
            }
        }
    }


    // Function to pick an image from the gallery
    public final void pickImageFromGallery() {
        // Asks for any image through a chooser. The result comes back with code 1 and a content
        // Uri that getPathFromUri turns into a path.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST_CODE);
    }
}
