/*
 * Collects a prescription image from the camera or the gallery and a payment type, then uploads
 * them as a multipart request with the user id and the shipping address id from the "sadid"
 * argument. The chosen image's file path is kept in imagePath between onActivityResult and the
 * place-order tap, and the tap refuses to send without it. The upload goes through the host's
 * Retrofit service. A status 1 answer clears the back stack and opens BookingOrdersFragment.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.shared.ui.helper.AppHelper;

import com.bumptech.glide.Glide;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.UploadPrecriptionPojo;
import com.garrenia.pharmacy.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Last step of an order: the prescription image and the payment type for the shipping address
 * chosen before ("sadid"). A placed order shows up in the Orders list.
 */
public class UploadPrescriptionFragment extends Fragment {
    public HomePage homePage;
    public ImageView prescriptionImage;
    public RadioGroup paymentGroup;
    public TextView placeOrderView;
    public String addressId, imagePath;

    public UploadPrescriptionFragment(HomePage homePage) {
        this.homePage = homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public UploadPrescriptionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homePage = (HomePage) getActivity();
        HomePage.pageNameView.setText("Upload Prescription");
        View rootview = inflater.inflate(R.layout.fragment_upload_prescription, container, false);
        // Read once here; a missing "sadid" argument leaves it null, and that null is later sent
        // as the address part.
        addressId = getArguments().getString("sadid");
        prescriptionImage = rootview.findViewById(R.id.img_prescription);
        paymentGroup = rootview.findViewById(R.id.rg_payment);
        placeOrderView = rootview.findViewById(R.id.txt_place_order);

        // As on the profile picture: without camera and storage permissions the tap only asks for
        // them, and the user taps again afterwards.
        prescriptionImage.setOnClickListener(v -> {
            // The source dialog opens only when both camera and storage permissions are already
            // granted.
            if (ContextCompat.checkSelfPermission(homePage, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(homePage, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            } else {
                // Request code 300 marks this permission request.
                ActivityCompat.requestPermissions(homePage, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 300);
            }
        });

        placeOrderView.setOnClickListener(v -> {
            // A null path means no image has been picked yet, so nothing is sent.
            if (imagePath == null) {
                homePage.showToast("Please select prescription image");
            } else if (homePage.isNetworkConnected()) {
                // The dialog is hidden again in both Retrofit callbacks.
                homePage.showProgressDialog();
                uploadPrescription();
            } else {
                AppHelper.showMessage(homePage, R.string.nointernet);
            }
        });
        return rootview;
    }

    public final void showImageSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(homePage);
        builder.setTitle("Add photos !");
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
                case 0:
                    // The request codes are EditProfileFragment's, so onActivityResult tells
                    // camera and gallery results apart with the same constants. Without an output
                    // file, the camera answers with only a small bitmap in the "data" extra.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), EditProfileFragment.CAMERA);
                    break;
                case 1:
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chooser lets the user pick any app that returns an image.
                    startActivityForResult(Intent.createChooser(intent, "Select File"), EditProfileFragment.GALLERY);
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed picks change nothing; the earlier image and path stay.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            if (requestCode == EditProfileFragment.GALLERY) {
                if (intent != null) {
                    // Gallery answers come as a content Uri, which
                    // EditProfileFragment.getPathFromUri turns into a file path for the upload.
                    path = EditProfileFragment.getPathFromUri(homePage, intent.getData());
                }
            } else if (requestCode == EditProfileFragment.CAMERA) {
                // The camera thumbnail is written to a file, as on the profile picture.
                Bitmap thumbnail = (Bitmap) intent.getExtras().get("data");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // JPEG quality 90 of 100.
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                // The file name is the current time in milliseconds plus ".jpg", written at the
                // root of external storage.
                File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();
                    path = destination.getAbsolutePath();
                } catch (IOException e) {
                    // A failed write leaves path null, so the previous image stays chosen.
                    e.printStackTrace();
                }
            }
            // Only a readable path replaces imagePath and the preview.
            if (path != null) {
                imagePath = path;
                Glide.with(homePage).load(path).into(prescriptionImage);
            }
        }
    }

    /**
     * Sends the image with the user id, the address id and the payment type. On status 1 the new
     * order is among the user's open orders, so the Orders list opens.
     */
    public final void uploadPrescription() {
        File file = new File(imagePath);
        // The whole file is the body of the "file" part, under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), HomePage.sessionManager.getStringPreference("uid"));
        RequestBody shippingAddressId = RequestBody.create(MediaType.parse("text/plain"), addressId);
        // "Online" only when rb_online is checked; any other choice, and no choice at all (id -1),
        // send "COD".
        String payment = paymentGroup.getCheckedRadioButtonId() == R.id.rb_online ? "Online" : "COD";
        RequestBody paymentType = RequestBody.create(MediaType.parse("text/plain"), payment);
        Call<UploadPrecriptionPojo> upload = homePage.uploadPrescriptionService.uploadPrescription(fileToUpload, userId, shippingAddressId, paymentType);
        upload.enqueue(new Callback<UploadPrecriptionPojo>() {
            @Override
            public void onResponse(Call<UploadPrecriptionPojo> call, Response<UploadPrecriptionPojo> response) {
                homePage.hideProgressDialog();
                // isSuccessful means an HTTP 2xx code; the body's own status decides whether the
                // order was placed.
                if (response.isSuccessful()) {
                    UploadPrecriptionPojo uploadPrecriptionPojo = response.body();
                    // The server's message is shown for every successful HTTP answer, whether or
                    // not the order was placed.
                    homePage.showToast(uploadPrecriptionPojo.message);
                    if (uploadPrecriptionPojo.status == 1) {
                        // Popping with a null name and INCLUSIVE empties the whole back stack.
                        // Back from the Orders list then skips the address and upload steps.
                        if (homePage.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            homePage.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        AppHelper.replaceFragment(homePage, R.id.container, new BookingOrdersFragment(homePage), null);
                    }
                } else {
                    // Non-2xx answers get the same server error toast as a network failure.
                    AppHelper.showMessage(homePage, R.string.servererror);
                }
            }

            @Override
            public void onFailure(Call<UploadPrecriptionPojo> call, Throwable t) {
                // Called on a network failure or when the request or the answer cannot be handled;
                // the dialog is hidden first.
                homePage.hideProgressDialog();
                AppHelper.showMessage(homePage, R.string.servererror);
            }
        });
    }
}
