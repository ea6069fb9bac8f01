package com.garrenia.pharmacy.FragmentBox;

import c.a.a.a.AppHelper;
import c.a.b.s;

import com.garrenia.pharmacy.ModelsBox.RazorpayApiPojo;

/**
 * Success handler for a response parsed as RazorpayApiPojo; it reads the id from data only when
 * status is 1.
 */
public class MakePaymentFragmentRazorpayListener implements s.b_2<String> {
    public MakePaymentFragment fragment;

    @Override
    public void a(String response) {
        // Parsing goes through the static host because this listener is not tied to a running
        // fragment.
        RazorpayApiPojo apiPojo = AppHelper.a(MakePaymentFragment.homePage).a(String.valueOf(response), RazorpayApiPojo.class);
        if (apiPojo.status == 1) {
            String myuid = apiPojo.data.id;
        }
    }
}
