package com.garrenia.pharmacy.AdapterBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.R;

/**
 * Error handler for the cancel request, with the same hide-then-toast order.
 */
public class DFragPendingOrderListAdapter$4 implements Response.ErrorListener {
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void onErrorResponse(VolleyError error) {
        this.adapter.page.hideProgressDialog();
        AppHelper.showMessage(this.adapter.page, R.string.servererror);
    }
}
