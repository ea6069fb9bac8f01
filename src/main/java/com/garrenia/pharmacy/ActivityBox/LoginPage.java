/*
 * Shows a login form, checks the mobile number and password on the device, then posts them as JSON
 * to the "login" endpoint through the shared Volley request queue. When the login response reports
 * status 1, a second POST to "details" fetches the user's profile. The profile is saved into
 * sessionManager, and the user is sent to HomePage or DeliveryBoyActivity depending on role. The
 * progress dialog goes up before the first request and stays up across the chained call. Each
 * failure path, and the branch for an unrouted role, hides it again.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ModelsBox.LoginPojo;
import com.garrenia.pharmacy.ModelsBox.UserDetailsPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityLoginPageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached; every field read in this class goes
     * through it.
     */
    public ActivityLoginPageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and returns its generated binding, so the click listeners below must
        // be set after this call.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_login_page);

        binding.forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginPage.this, ForgotPasswordPage.class);
                startActivity(intent);
            }
        });


        // Unlike the forgot-password link, this one also finishes the login page, so pressing back
        // from registration does not return here.
        binding.registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPage.this, RegisterPage.class);
                startActivity(intent);
                finish();
            }
        });


        binding.submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

    }



    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one error shows
     * at a time. For example, a 5-digit phone such as "98765" gets the invalid-mobile error, and
     * the password is not checked at all.
     */
    private void attemptLogin() {

        boolean cancel = false;

        // Check the mobile number, then the password
        if(binding.phoneEditText.getText().toString().isEmpty())
        {
            cancel = true;
            binding.phoneEditText.requestFocus();
            binding.phoneEditText.setError(getString(R.string.strLogin_Empty_Number));
        }

        else if (binding.phoneEditText.getText().toString().length() !=10)
        {
            cancel=true;
            binding.phoneEditText.requestFocus();
            binding.phoneEditText.setError(getString(R.string.strLogin_Invalid_Mobile));

        }
        else if(binding.passwordEditText.getText().toString().isEmpty())
        {
            cancel = true;
            binding.passwordEditText.requestFocus();
            binding.passwordEditText.setError(getString(R.string.strLogin_Empty_Pwd));
        }

        else if(binding.passwordEditText.getText().toString().length()<6)
        {
            cancel = true;
            binding.passwordEditText.requestFocus();
            binding.passwordEditText.setError(getString(R.string.strLogin_valid_Pwd));
        }


        // When any check failed, no dialog is shown and no request is sent.
        if (cancel) {
            // There was an error; don't attempt login.
        } else {
            // Show a progress spinner and send the login request.
            if (isNetworkConnected()) {
                showProgressDialog();

                // Keeps a reference to the activity so the anonymous Volley listeners can call its
                // dialog and toast helpers.
                final LoginPage page = this;
                final JSONObject obj = new JSONObject();
                // A put failure is only printed, and the request still goes out with whatever
                // fields were added.
                try {

                    obj.put("mobile", binding.phoneEditText.getText().toString());
                    obj.put("pwd", binding.passwordEditText.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // URL holds the JSON body text, not an address; it is parsed back into a
                // JSONObject below, and that parse is what the outer catch guards.
                final String URL = obj.toString();
                try {
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "login",new JSONObject(URL),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    LoginPojo loginpojo;
                                    // Maps the raw response onto LoginPojo with the app's JSON
                                    // parser; a status of 1 means the login succeeded.
                                    loginpojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), LoginPojo.class);
                                    if (loginpojo.status == 1) {

                                        page.showToast(loginpojo.message);
                                        // The dialog is kept up because the details request
                                        // follows; loadUserDetails is responsible for hiding it.
                                        page.showProgressDialog();
                                        // Only userId is used; the page argument is passed but not
                                        // read.
                                        fetchUserDetails(page, loginpojo.userId);

                                    }else {

                                        page.hideProgressDialog();
                                        page.showToast(loginpojo.message);

                                    }

                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Covers transport and HTTP errors: the dialog is cleared and
                                    // a generic server-error message is shown.
                                    page.hideProgressDialog();
                                    AppHelper.showMessage(page,R.string.servererror);

                                }
                            });
                    // Enqueuing returns at once, so attemptLogin finishes before either listener
                    // runs.
                    RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
                } catch (JSONException e) {
                    e.printStackTrace();
                    page.hideProgressDialog();
                    page.showToast(page.getResources().getString(R.string.servererror));



                }
            } else {
                // Without a connection, the dialog is never shown, so nothing needs hiding here.
                AppHelper.showMessage(this,R.string.nointernet);
            }









        }
    }
    private void fetchUserDetails(LoginPage page, String userId) {
       loadUserDetails(userId);

    }


    /**
     * Second step of login: posts the user id as "u_id" to the "details" endpoint and acts on the
     * returned UserDetailsPojo.
     */
    private void loadUserDetails(String userId)
    {
        final LoginPage page = this;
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

                                // The id and profile are stored before navigating, so the next
                                // screen can read them from sessionManager. The profile takes both
                                // details.barcode and the top-level barcode and path fields.
                                sessionManager.saveUserId(userDetailsPojo.details.userId);
                                sessionManager.saveUserProfile(userDetailsPojo.details.role,userDetailsPojo.details.name,userDetailsPojo.details.email,userDetailsPojo.details.mobile,userDetailsPojo.details.profilePic,userDetailsPojo.path,userDetailsPojo.details.barcode,userDetailsPojo.barcode,userDetailsPojo.details.barcodeText,userDetailsPojo.details.address);
                                // Roles are compared as strings: "1" opens HomePage and "4" opens
                                // DeliveryBoyActivity.
                                if(userDetailsPojo.details.role.equals("1")) {

                                    Intent intent = new Intent(page, HomePage.class);
                                    startActivity(intent);

                                }
                                else if(userDetailsPojo.details.role.equals("4")) {

                                    Intent intent = new Intent(page, DeliveryBoyActivity.class);
                                    startActivity(intent);

                                }
                                else {
                                    // Other roles stay on the login page
                                    page.hideProgressDialog();
                                    // Returning here skips finish(), so the login page stays open,
                                    // even though the profile has already been saved above.
                                    return;
                                }
                                // Closing the login page after navigation means back from HomePage
                                // or DeliveryBoyActivity does not return to the form.
                                finish();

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
     * Does nothing; all clicks on this page go through the listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {

    }
}
