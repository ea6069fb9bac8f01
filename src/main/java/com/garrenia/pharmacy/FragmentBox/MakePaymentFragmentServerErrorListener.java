/*
 * Volley error handler that hides the progress dialog on MakePaymentFragment's static host and
 * shows the server-error message; that host must be set first.
 */
package com.garrenia.pharmacy.FragmentBox;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.R;

public final class MakePaymentFragmentServerErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        MakePaymentFragment.homePage.hideProgressDialog();
        AppHelper.showMessage(MakePaymentFragment.homePage, R.string.servererror);
    }
}
