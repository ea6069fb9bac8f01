/*
 * Asks for a mobile number and requests a password reset for it. Submit runs InputValidation,
 * which checks the number and the network, shows progress, then calls requestPasswordReset. That
 * method posts {"mobile": number} to the forgotpwd endpoint. A status of 0 shows the server's
 * message and keeps the screen open, and any other status shows it and closes the screen.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ModelsBox.ForgotpwdResponsePojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityForgotPasswordPageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPage extends BaseActivity {
    public ActivityForgotPasswordPageBinding binding;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password_page);

        // Set an OnClickListener on the submitLayout
        binding.submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidation();
            }
        });
    }

    @Override
    public void onClick(View v) {}

    private void InputValidation() {
        // Surrounding spaces are removed first, so " 9876543210 " is accepted as 10 characters.
        String phoneNumber = binding.phoneEditText.getText().toString().trim();
        if (!phoneNumber.equals("")) {
            // The entry must be exactly 10 characters; a shorter or longer one puts an error on
            // the field instead of showing a toast.
            if (phoneNumber.length() != 10) {
                binding.phoneEditText.setError(getString(R.string.strLogin_Invalid_Mobile));
            } else {
                // The progress dialog opens only when the request is actually sent; each exit from
                // requestPasswordReset's callbacks closes it.
                if (isNetworkConnected()) {
                    showProgressDialog();
                    requestPasswordReset(phoneNumber);
                } else {
                    showToast(getResources().getString(R.string.nointernet));
                }
            }
        } else {
            showToast("Please enter mobile no");
        }
    }


    public final void requestPasswordReset(String phoneNumber) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = jsonBody.toString();

        try {
            // The method value 1 is Volley's POST. The body is serialized and then parsed again
            // into a new JSONObject for the request.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    1,
                    ApiUrl.userBaseUrl + "forgotpwd",
                    new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ForgotpwdResponsePojo model = AppHelper.getJsonParser(ForgotPasswordPage.this).fromJson(String.valueOf(response), ForgotpwdResponsePojo.class);
                            // Both branches hide the dialog and show the server's message; only a
                            // non-zero status closes the screen.
                            if (model.status == 0) {
                                hideProgressDialog();
                                showToast(model.message);
                            } else {
                                hideProgressDialog();
                                showToast(model.message);
                                finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // The error callback hides the progress dialog and shows a server error.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgressDialog();
                            AppHelper.showMessage(ForgotPasswordPage.this, R.string.servererror);

                        }
                    });

            // Queued on the shared Volley queue, whose listeners run on the main thread.
            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);

        } catch (JSONException e) {
            // A failed parse of the body hides the dialog without showing any message.
            e.printStackTrace();
            hideProgressDialog();
        }

    }
}
