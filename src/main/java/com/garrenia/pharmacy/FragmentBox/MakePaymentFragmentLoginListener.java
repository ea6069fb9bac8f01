package com.garrenia.pharmacy.FragmentBox;

import c.a.a.a.AppHelper;
import c.a.b.s;

import com.garrenia.pharmacy.ModelsBox.LoginPojo;

import org.json.JSONObject;

/**
 * Success handler for a login response that shows the server message only when status is not 1.
 */
public final class MakePaymentFragmentLoginListener implements s.b_2<JSONObject> {

    @Override
    public void a(JSONObject response) {
        // Uses the static host from MakePaymentFragment, so that fragment must have been
        // constructed first.
        LoginPojo loginPojo = AppHelper.a(MakePaymentFragment.homePage).a(String.valueOf(response), LoginPojo.class);
        if (loginPojo.status != 1) {
            MakePaymentFragment.homePage.showToast(loginPojo.message);
        }
    }
}
