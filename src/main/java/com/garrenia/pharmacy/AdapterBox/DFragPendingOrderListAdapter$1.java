package com.garrenia.pharmacy.AdapterBox;

import android.content.Intent;

import com.android.volley.Response;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ModelsBox.DAcceptOrderPojo;

import org.json.JSONObject;

/**
 * Success handler for the accept request. It opens the on-track orders page only when the status
 * is 1.
 */
public class DFragPendingOrderListAdapter$1 implements Response.Listener<JSONObject> {
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void onResponse(JSONObject response) {
        DAcceptOrderPojo acceptorderPojo = AppHelper.getJsonParser(this.adapter.page).fromJson(String.valueOf(response), DAcceptOrderPojo.class);
        Intent in;
        // Any status other than 1 only shows the server message. The progress dialog is not hidden
        // on either branch.
        if (acceptorderPojo.status == 1) {
            this.adapter.page.showToast(acceptorderPojo.message);

            in = new Intent(adapter.page,OnTrackOrderPage.class);
            adapter.page.startActivity(in);

        } else {
            adapter.page.showToast(acceptorderPojo.message);
        }
    }
}
