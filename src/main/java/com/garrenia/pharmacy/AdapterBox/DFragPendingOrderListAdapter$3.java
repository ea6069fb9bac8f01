package com.garrenia.pharmacy.AdapterBox;

import c.a.b.s;

import common.app.util.helper.AppHelper;

import com.garrenia.pharmacy.ModelsBox.CancelorderPojo;

import org.json.JSONObject;

/**
 * Success handler for the cancel request. The position is the row index captured when the request
 * was made.
 */
public class DFragPendingOrderListAdapter$3 implements s.b_2<JSONObject> {
    public int position;
    public DFragPendingOrderListAdapter adapter;

    @Override
    public void a(JSONObject response) {
        CancelorderPojo cancelorderPojo = AppHelper.jsonParser(this.adapter.page).a(String.valueOf(response), CancelorderPojo.class);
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
