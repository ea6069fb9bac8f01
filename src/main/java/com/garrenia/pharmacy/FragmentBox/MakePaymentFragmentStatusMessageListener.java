package com.garrenia.pharmacy.FragmentBox;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Response;

import com.garrenia.pharmacy.ModelsBox.LoginPojo;

import org.json.JSONObject;

/**
 * Success handler for a status reply that shows the server message only when status is not 1.
 */
public final class MakePaymentFragmentStatusMessageListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
        // Uses the static host from MakePaymentFragment, so that fragment must have been
        // constructed first.
        LoginPojo loginPojo = AppHelper.getJsonParser(MakePaymentFragment.homePage).fromJson(String.valueOf(response), LoginPojo.class);
        // Only status 1 stays quiet. Every other value, 0 included, shows the server message as a
        // toast.
        if (loginPojo.status != 1) {
            MakePaymentFragment.homePage.showToast(loginPojo.message);
        }
    }
}
