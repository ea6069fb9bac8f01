package com.garrenia.pharmacy.FragmentBox;

import c.a.a.a.AppHelper;
import c.a.b.s;
import c.a.b.w;

import com.garrenia.pharmacy.R;

/**
 * Error handler that reports a server error against its fragment and closes the shared progress
 * dialog.
 */
public class MakePaymentFragmentRazorpayErrorListener implements s.a_2 {
    public MakePaymentFragment fragment;

    @Override
    public void a(w error) {
        // The fragment field has to be set before a request fails.
        AppHelper.a(fragment, R.string.servererror, MakePaymentFragment.homePage);
        MakePaymentFragment.homePage.hideProgressDialog();
    }
}
