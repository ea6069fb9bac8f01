package com.garrenia.pharmacy.AdapterBox;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.R;

//reorder
public class CompletedOrderListAdapter$5 implements Response.ErrorListener
{
    public CompletedOrderListAdapter adapter;

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // Hides the progress dialog before showing the server error message.
        adapter.activity.hideProgressDialog();
        AppHelper.showMessage(adapter.activity, R.string.servererror);
    }
}
