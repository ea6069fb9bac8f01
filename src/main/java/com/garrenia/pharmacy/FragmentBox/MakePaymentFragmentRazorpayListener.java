package com.garrenia.pharmacy.FragmentBox;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Response;

import com.garrenia.pharmacy.ModelsBox.RazorpayApiPojo;

/**
 * Success handler for a response parsed as RazorpayApiPojo; it reads the key from detail only when
 * status is 1.
 */
public class MakePaymentFragmentRazorpayListener implements Response.Listener<String> {
    public MakePaymentFragment fragment;

    @Override
    public void onResponse(String response) {
        // Parsing goes through the static host because this listener is not tied to a running
        // fragment.
        RazorpayApiPojo apiPojo = AppHelper.getJsonParser(MakePaymentFragment.homePage).fromJson(String.valueOf(response), RazorpayApiPojo.class);
        if (apiPojo.status == 1) {
            String razorpayKey = apiPojo.detail.key;
        }
    }
}
