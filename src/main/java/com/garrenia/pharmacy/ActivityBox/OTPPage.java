/*
 * Verifies a mobile OTP for the user id passed in the launching intent's "UID" extra, and lets the
 * user request a new code. A resend posts "u_id" to "otpresend"; the resend link is hidden when
 * that succeeds and shown again after any failure. Verify checks that the code is 6 characters,
 * then posts "u_id" and "otp" to "mobileverify". On status 1 it chains a "details" request, saves
 * the profile to sessionManager, and acts on the role. Each request shows the progress dialog
 * first, and each failure path hides it and shows a message.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ModelsBox.RegisterUserPojo;
import com.garrenia.pharmacy.ModelsBox.UserDetailsPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityOtppageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPPage extends BaseActivity {

    public ActivityOtppageBinding binding;
    /**
     * Set once in onCreate from the intent; used as "u_id" in the resend, verify and details
     * requests.
     */
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding= DataBindingUtil.setContentView(this, R.layout.activity_otppage);

        // The activity must be started with extras containing "UID"; getExtras() returns null when
        // the intent has no extras.
        userId = getIntent().getExtras().getString("UID");
        binding.resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Network is checked before the dialog is shown, and the callbacks in
                // requestResendOtp are the ones that hide it.
                if(isNetworkConnected()){
                    showProgressDialog();
                    resendOtp();
                }else{
                    AppHelper.showMessage(OTPPage.this,R.string.nointernet);
                }
            }
        });


        binding.submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });

    }

    private void resendOtp() {
        requestResendOtp();



    }

    /**
     * Posts the stored userId to "otpresend" and reports the server's message; only the resend
     * link's visibility changes.
     */
    private void requestResendOtp() {
        final OTPPage page = this;
        JSONObject obj = new JSONObject();
        try {


            obj.put("u_id",userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        final String URL = obj.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "otpresend",new JSONObject(URL),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            RegisterUserPojo registerUserPojo;
                            registerUserPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), RegisterUserPojo.class);
                            if (registerUserPojo.status == 1) {

                                page.hideProgressDialog();
                                // After a successful resend the link is hidden. It reappears after
                                // a failed resend, any failed verify, or a successful verify.
                                binding.resendText.setVisibility(View.INVISIBLE);
                                page.showToast(registerUserPojo.message);

                            }else {

                                page.hideProgressDialog();
                                page.showToast(registerUserPojo.message);
                                binding.resendText.setVisibility(View.VISIBLE);

                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            page.hideProgressDialog();
                            binding.resendText.setVisibility(View.VISIBLE);
                            // Transport or HTTP failure: the link is restored so the user can try
                            // again.
                            AppHelper.showMessage(page,R.string.servererror);

                        }
                    });
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            binding.resendText.setVisibility(View.VISIBLE);
            page.hideProgressDialog();
            page.showToast(page.getResources().getString(R.string.servererror));



        }



    }

    /**
     * Same pattern as the login checks: the first failing rule sets an error on the field and
     * blocks the request.
     */
    private void verifyOtp() {
        boolean cancel = false;

        // Check for a valid OTP
        if (binding.otpEditText.getText().toString().isEmpty()) {
            cancel = true;
            binding.otpEditText.requestFocus();
            binding.otpEditText.setError(getString(R.string.strLogin_Empty_otp));
        }
        else if(binding.otpEditText.length()!=6)
        {
            cancel = true;
            binding.otpEditText.requestFocus();
            binding.otpEditText.setError(getString(R.string.strLogin_Invalid_otp));

        }



        if (cancel) {
            // There was an error; don't send the OTP.
        } else {
            // Show a progress spinner and send the OTP for verification.
            if (isNetworkConnected()) {
                showProgressDialog();

                final OTPPage page = this;
                String otp = binding.otpEditText.getText().toString();
                JSONObject obj = new JSONObject();
                try {


                    obj.put("u_id",userId);
                    // The OTP is read from the field again here when building the body.
                    obj.put("otp",binding.otpEditText.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // URL holds the JSON body text; the re-parse on the next line is what the outer
                // catch handles.
                final String URL = obj.toString();
                try {
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "mobileverify",new JSONObject(URL),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    RegisterUserPojo registerUserPojo;
                                    registerUserPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), RegisterUserPojo.class);
                                    // Status 1 means the code was accepted. The dialog is kept up
                                    // and the details request is chained with the returned userId
                                    // converted to a string.
                                    if (registerUserPojo.status == 1) {

                                        binding.resendText.setVisibility(View.VISIBLE);
                                        page.showToast(registerUserPojo.message);
                                        page.showProgressDialog();
                                        fetchUserDetails(page, registerUserPojo.userId.toString());

                                    }else {

                                        page.hideProgressDialog();
                                        page.showToast(registerUserPojo.message);
                                        // On rejection, the resend link is shown so a new code can
                                        // be requested.
                                        binding.resendText.setVisibility(View.VISIBLE);

                                    }

                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    page.hideProgressDialog();
                                    binding.resendText.setVisibility(View.VISIBLE);
                                    AppHelper.showMessage(page,R.string.servererror);

                                }
                            });
                    RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.resendText.setVisibility(View.VISIBLE);
                    page.hideProgressDialog();
                    page.showToast(page.getResources().getString(R.string.servererror));



                }
            } else {
                AppHelper.showMessage(this,R.string.nointernet);
            }







        }
    }
    /**
     * Only userId is forwarded to loadUserDetails; the page argument is not read.
     */
    private void fetchUserDetails(OTPPage page, String userId) {
        loadUserDetails(userId);

    }

    /**
     * Fetches the verified user's profile from "details", saves it, then acts on the role.
     */
    private void loadUserDetails(String userId) {
        final OTPPage page = this;
        final JSONObject obj = new JSONObject();
        try {

            obj.put("u_id", userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String URL = obj.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "details",new JSONObject(URL),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            UserDetailsPojo userDetailsPojo;
                            userDetailsPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), UserDetailsPojo.class);
                            if (userDetailsPojo.status == 1) {

                                sessionManager.saveUserId(userDetailsPojo.details.userId);
                                sessionManager.saveUserProfile(userDetailsPojo.details.role,userDetailsPojo.details.name,userDetailsPojo.details.email,userDetailsPojo.details.mobile,userDetailsPojo.details.profilePic,userDetailsPojo.path,userDetailsPojo.details.barcode,userDetailsPojo.barcode,userDetailsPojo.details.barcodeText,userDetailsPojo.details.address);
                                // Unlike LoginPage, the dialog is hidden for every successful
                                // response before the role is checked.
                                page.hideProgressDialog();
                                if(userDetailsPojo.details.role.equals("1")) {

                                    // For role "1", the activity held in RegisterPage.instance is
                                    // closed along with this page, so back from HomePage returns
                                    // to neither.
                                    RegisterPage.instance.finish();

                                    Intent intent = new Intent(page, HomePage.class);
                                    startActivity(intent);

                                finish();

                                }
                                else if(userDetailsPojo.details.role.equals("4")) {

                                    // Role "4" only shows a short toast and the OTP page stays
                                    // open. Any other role gets no action beyond the hidden
                                    // dialog.
                                    Toast.makeText(page, "delivery boy", Toast.LENGTH_SHORT).show();

                                }


                            }else {

                                page.hideProgressDialog();
                                page.showToast(userDetailsPojo.message);

                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            page.hideProgressDialog();
                            AppHelper.showMessage(page,R.string.servererror);

                        }
                    });
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            page.hideProgressDialog();
            page.showToast(page.getResources().getString(R.string.servererror));



        }
    }


    /**
     * Does nothing; clicks are handled by the listeners attached in onCreate.
     */
    @Override
    public void onClick(View v) {

    }
}
