package com.garrenia.pharmacy.FragmentBox;

import c.a.a.a.AppHelper;
import c.a.b.s;
import c.a.b.w;

import com.garrenia.pharmacy.R;

/**
 * Error handler that closes the progress dialog and shows the generic server error.
 */
public final class MakePaymentFragmentLoginErrorListener implements s.a_2 {

    @Override
    public void a(w error) {
        // The dialog is hidden before the message so it does not cover the toast.
        MakePaymentFragment.homePage.hideProgressDialog();
        AppHelper.a(MakePaymentFragment.homePage, R.string.servererror);
    }
}
