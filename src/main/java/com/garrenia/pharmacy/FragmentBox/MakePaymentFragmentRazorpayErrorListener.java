/*
 * Volley error handler that shows the server-error message through the fragment in its public
 * field, then hides the progress dialog on MakePaymentFragment's static host.
 */
package com.garrenia.pharmacy.FragmentBox;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.R;

public class MakePaymentFragmentRazorpayErrorListener implements Response.ErrorListener {
    public MakePaymentFragment fragment;

    @Override
    public void onErrorResponse(VolleyError error) {
        AppHelper.showMessage(fragment, R.string.servererror, MakePaymentFragment.homePage);
        MakePaymentFragment.homePage.hideProgressDialog();
    }
}
