package com.garrenia.pharmacy.AdapterBox;

import android.content.Intent;

import c.a.b.s;

import common.app.util.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ModelsBox.DAcceptOrderPojo;

import org.json.JSONObject;

/**
 * Success handler for the accept request. It opens the on-track orders page only when the status
 * is 1.
 */
public class DFragPendingOrderListAdapter$1 implements s.b_2<JSONObject> {
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void a(JSONObject response) {
        DAcceptOrderPojo acceptorderPojo = AppHelper.jsonParser(this.adapter.page).a(String.valueOf(response), DAcceptOrderPojo.class);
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
