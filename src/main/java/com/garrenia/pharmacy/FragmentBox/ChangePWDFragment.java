/*
 * Lets the user change their password. onCreateView wires a cancel button that goes back and a
 * submit button that checks three fields before sending. A valid entry goes through submitPassword
 * to changePassword, which posts the user id with the old and new password to the changepwd
 * endpoint through Volley. The reply's status decides whether the screen is left or kept. The
 * progress dialog shown before sending is hidden in each listener and when building the request
 * fails.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.ChangePwdPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;

public class ChangePWDFragment extends Fragment {
    public HomePage homePage;

    /**
     * onCreateView replaces this host with getActivity(), so the default constructor ends in the
     * same state.
     */
    public ChangePWDFragment(HomePage homePage) {
        this.homePage=homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public ChangePWDFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Throws ClassCastException unless the fragment sits in a HomePage.
        homePage = (HomePage) getActivity();
        View rootView=layoutInflater.inflate(R.layout.fragment_change_pwd,viewGroup,false);
        HomePage.pageNameView.setText("Change Password");

        final EditText oldPwdField=rootView.findViewById(R.id.edt_old_pwd);
        final EditText newPwdField=rootView.findViewById(R.id.edt_new_pwd);
        final EditText confPwdField=rootView.findViewById(R.id.edt_conf_pwd);

        Button changePWDButton=rootView.findViewById(R.id.btnSubmit);
        Button cancelButton=rootView.findViewById(R.id.btnCancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel hands control to the host's back handling; nothing typed is sent.
                getActivity().onBackPressed();
            }
        });

        changePWDButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old_pwd=oldPwdField.getText().toString();
                String new_pwd=newPwdField.getText().toString();
                String conf_pwd=confPwdField.getText().toString();

                // The checks run in a fixed order, and each stops at the first failure with its
                // own toast. The order is: old password, new password, new password of at least 6
                // characters, confirmation, confirmation equal to the new password, then network.
                // For example, a new password of "abc12" (5 characters) gives the length toast
                // even when the confirmation is empty.
                if (old_pwd!=null && !old_pwd.isEmpty()){
                    if (new_pwd!=null && !new_pwd.isEmpty()){
                        if (new_pwd.length()<6){
                            homePage.showToast("Password must be 6 character");
                        }else if (conf_pwd !=null && !conf_pwd.isEmpty()){
                            if (new_pwd.equals(conf_pwd)){
                                if (homePage.isNetworkConnected()){
                                    // The dialog opened here is closed only by changePassword's
                                    // listeners or its JSONException branch, so this must come
                                    // before the call.
                                    homePage.showProgressDialog();
                                    submitPassword(ChangePWDFragment.this,old_pwd,new_pwd);
                                }else{AppHelper.showMessage(ChangePWDFragment.this, R.string.nointernet, homePage);
                             }
                            }else {
                              homePage.showToast("Both password is not same");
                            }
                        }else {
                            homePage.showToast("Please enter confirm password");
                        }
                    }else {
                        homePage.showToast("Please enter new password");
                    }
                }else {
                    homePage.showToast("Please enter password");
                }

            }
        });

        return rootView;
    }

    // Static entry point used by the submit button listener
    public static void submitPassword(ChangePWDFragment fragment, String old_pwd, String new_pwd) {
        fragment.changePassword(old_pwd,new_pwd);
    }

    /**
     * Expects the progress dialog to be showing already. Builds a body with u_id, oldpwd and pwd,
     * and the reply decides what the user sees next.
     */
    public final void changePassword(String old_pwd, String new_pwd) {
        JSONObject object=new JSONObject();
        try {
            object.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            object.put("oldpwd",old_pwd);
            object.put("pwd",new_pwd);
        }catch (Exception e){
            e.printStackTrace();
        }
        String sendObj=object.toString();
        JsonObjectRequest jsonObjRequest= null;
        try {
            // The body is parsed back from its string form into a new JSONObject; that parse is
            // what can throw the JSONException caught below.
            jsonObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl+"changepwd", new JSONObject(sendObj), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                        homePage.hideProgressDialog();
                        ChangePwdPojo changePwdPojo=AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response),ChangePwdPojo.class);
                        // Any nonzero status counts as success and leaves the screen, if it is
                        // still shown; zero keeps the user here with the server message.
                        if (changePwdPojo.status !=0){
                            homePage.showToast(changePwdPojo.message);
                            // getActivity() returns null once the fragment is detached, so back
                            // navigation is attempted only while it is added.
                            if (isAdded()) {
                                getActivity().onBackPressed();
                            }
                        }else {
                            homePage.showToast(changePwdPojo.message);
                        }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The progress dialog is hidden on an answer, on error and on build failure.
                    homePage.hideProgressDialog();
                    AppHelper.showMessage(ChangePWDFragment.this,R.string.servererror,homePage);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            homePage.hideProgressDialog();
            AppHelper.showMessage(ChangePWDFragment.this,R.string.servererror,homePage);
        }
        RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjRequest);
    }
}
