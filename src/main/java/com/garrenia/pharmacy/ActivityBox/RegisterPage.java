/*
 * Collects a new user's name, phone, email and password, checks them in a fixed order, and posts
 * them as JSON to the user register endpoint through the shared Volley queue. onCreate binds the
 * layout and wires two taps: the login link moves to LoginPage, and the submit area runs
 * validateAndRegister when the device is online. validateAndRegister marks only the first invalid
 * field and stops there. Once every check passes it shows a progress dialog and sends the request;
 * a status of 1 opens OTPPage with the returned user id, and every response or failure path hides
 * the dialog and shows a message.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.app.Activity;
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
import com.garrenia.pharmacy.ModelsBox.RegisterUserPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ActivityRegisterPageBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPage extends BaseActivity
{
    /**
     * Binding for activity_register_page; validateAndRegister reads every form field through it,
     * so it must be set in onCreate before any submit.
     */
    public ActivityRegisterPageBinding binding;
    /**
     * Static reference to the most recently created RegisterPage, assigned in onCreate.
     */
    public static Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as content in one step; the listeners below use binding,
        // so this must come first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_page);
        instance = this;

        binding.loginText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(RegisterPage.this, LoginPage.class);
                startActivity(intent);
                // finish() removes the register screen, so Back from LoginPage does not return
                // here.
                finish();
            }
        });

        binding.submitLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Offline taps only show the nointernet message and leave the form as it is.
                if (isNetworkConnected())
                {
                    validateAndRegister(RegisterPage.this);
                }
                else
                {
                    AppHelper.showMessage(RegisterPage.this, R.string.nointernet);
                }
            }
        });
    }

    /**
     * Empty; this screen's taps go through the listeners set in onCreate.
     */
    @Override
    public void onClick(View view)
    {

    }

    /**
     * Static, so it reaches fields, strings and dialogs through the page argument rather than
     * this. The else-if chain checks one rule at a time and stops at the first failure, focusing
     * that field and setting its error text; nothing is sent until every rule passes.
     */
    public static void validateAndRegister(RegisterPage page)
    {
        if (page.binding.usernameEditText.getText().toString().isEmpty())
        {
            page.binding.usernameEditText.requestFocus();
            page.binding.usernameEditText.setError(page.getString(R.string.strLogin_Empty_Name));
        }
        else if (page.binding.phoneEditText.getText().toString().isEmpty())
        {
            page.binding.phoneEditText.requestFocus();
            page.binding.phoneEditText.setError(page.getString(R.string.strLogin_Empty_Number));
        }
        else if (page.binding.phoneEditText.getText().toString().length() != 10)
        {
            page.binding.phoneEditText.requestFocus();
            page.binding.phoneEditText.setError(page.getString(R.string.strLogin_Invalid_Mobile));
        }
        else if (page.binding.emailEditText.getText().toString().isEmpty())
        {
            page.binding.emailEditText.requestFocus();
            page.binding.emailEditText.setError(page.getString(R.string.strLogin_Empty_Email));
        }
        else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(page.binding.emailEditText.getText().toString()).matches())
        {
            page.binding.emailEditText.requestFocus();
            page.binding.emailEditText.setError(page.getString(R.string.strLogin_Invalid_Email));
        }
        else if (page.binding.passwordEditText.getText().toString().isEmpty())
        {
            page.binding.passwordEditText.requestFocus();
            page.binding.passwordEditText.setError(page.getString(R.string.strLogin_Empty_Pwd));
        }
        else if (page.binding.passwordEditText.getText().toString().length() < 6)
        {
            page.binding.passwordEditText.requestFocus();
            page.binding.passwordEditText.setError(page.getString(R.string.strLogin_valid_Pwd));
        }
        else if (page.binding.confirmPasswordEditText.getText().toString() == null || page.binding.confirmPasswordEditText.getText().toString().isEmpty())
        {
            page.binding.confirmPasswordEditText.requestFocus();
            page.binding.confirmPasswordEditText.setError(page.getString(R.string.strLogin_valid_rePwd));
        }
        else if (!page.binding.passwordEditText.getText().toString().equals(page.binding.confirmPasswordEditText.getText().toString()))
        {
            page.binding.confirmPasswordEditText.requestFocus();
            page.binding.confirmPasswordEditText.setError(page.getString(R.string.strLogin_notmatch_Pwd));
        }
        else
        {
            // Connectivity is checked again here, so the method behaves the same whichever caller
            // invokes it.
            if (page.isNetworkConnected())
            {
                // The dialog is shown before the request is built; each outcome below must hide
                // it.
                page.showProgressDialog();
                // The keys name, email, mobile and password form the request body. If put throws,
                // the exception is only printed.
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("name", page.binding.usernameEditText.getText().toString());
                    jsonObject.put("email", page.binding.emailEditText.getText().toString());
                    jsonObject.put("mobile", page.binding.phoneEditText.getText().toString());
                    jsonObject.put("password", page.binding.passwordEditText.getText().toString());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                final String requestBody = jsonObject.toString();
                try
                {
                    // The body is parsed back from its string form; a JSONException from that
                    // parse lands in the catch below, which hides the dialog and shows
                    // servererror. The POST goes to ApiUrl.userBaseUrl followed by "register".
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "register", new JSONObject(requestBody),
                            new Response.Listener<JSONObject>()
                            {
                                @Override
                                public void onResponse(JSONObject response)
                                {
                                    // Parses the response into RegisterUserPojo with AppHelper's
                                    // parser. Status 1 means success, and the server's message is
                                    // toasted in both branches.
                                    RegisterUserPojo registerUserPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), RegisterUserPojo.class);
                                    // Every path hides the progress dialog.
                                    if (registerUserPojo.status == 1)
                                    {
                                        page.hideProgressDialog();
                                        page.showToast(registerUserPojo.message);
                                        Intent intent = new Intent(page, OTPPage.class);
                                        // userId is passed as a string extra under "UID". This
                                        // page is not finished, so Back from OTPPage returns to
                                        // the filled form.
                                        intent.putExtra("UID", registerUserPojo.userId.toString());
                                        page.startActivity(intent);
                                    }
                                    else
                                    {
                                        page.hideProgressDialog();
                                        page.showToast(registerUserPojo.message);
                                    }
                                }
                            },
                            new Response.ErrorListener()
                            {
                                @Override
                                public void onErrorResponse(VolleyError error)
                                {
                                    // Covers network and HTTP errors: the dialog is hidden and the
                                    // generic servererror text is shown in place of any server
                                    // message.
                                    page.hideProgressDialog();
                                    AppHelper.showMessage(page, R.string.servererror);
                                }
                            });
                    // Queued on the app-wide queue from RequestQueueHolder; the callbacks above
                    // run later, after this method has returned.
                    RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjReq);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    page.hideProgressDialog();
                    page.showToast(page.getResources().getString(R.string.servererror));
                }
            }
            else
            {
                AppHelper.showMessage(page, R.string.nointernet);
            }
        }
    }
}
