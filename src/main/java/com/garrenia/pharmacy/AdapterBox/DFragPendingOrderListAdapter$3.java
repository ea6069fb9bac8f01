package com.garrenia.pharmacy.AdapterBox;

import com.android.volley.Response;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ModelsBox.CancelorderPojo;

import org.json.JSONObject;

/**
 * Success handler for the cancel request. The position is the row index captured when the request
 * was made.
 */
public class DFragPendingOrderListAdapter$3 implements Response.Listener<JSONObject> {
    public int position;
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void onResponse(JSONObject response) {
        CancelorderPojo cancelorderPojo = AppHelper.getJsonParser(this.adapter.page).fromJson(String.valueOf(response), CancelorderPojo.class);
        if (cancelorderPojo.status == 1) {
            this.adapter.page.showToast(cancelorderPojo.message);
            // The notify call runs before the removal. The list is only redrawn correctly on the
            // next change.
            this.adapter.notifyDataSetChanged();
            // This throws if the list shrank after the request was sent and the position is now
            // out of range.
            this.adapter.items.remove(this.position);
            return;
        }
        this.adapter.page.showToast(cancelorderPojo.message);
    }
}
