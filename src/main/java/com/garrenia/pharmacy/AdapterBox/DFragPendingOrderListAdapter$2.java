package com.garrenia.pharmacy.AdapterBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.R;

/**
 * Error handler for the accept request. It clears the progress dialog before showing the generic
 * server error.
 */
public class DFragPendingOrderListAdapter$2 implements Response.ErrorListener {
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.adapter.page.hideProgressDialog();
        AppHelper.showMessage(this.adapter.page, R.string.servererror);
    }
}
