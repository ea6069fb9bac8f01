package com.garrenia.pharmacy.AdapterBox;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Response;

import com.garrenia.pharmacy.ModelsBox.REorderPojo;

import org.json.JSONObject;

//reorder
public class CompletedOrderListAdapter$4 implements Response.Listener<JSONObject>
{
    /**
     * The callers must set this before the listener fires, because every use goes through it.
     */
    public CompletedOrderListAdapter adapter;

    @Override
    public void onResponse(JSONObject response)
    {
        // A status of 1 or any other value both show the server message as a toast.
        REorderPojo reOrderPojo = AppHelper.getJsonParser(adapter.activity).fromJson(String.valueOf(response), REorderPojo.class);

        if (reOrderPojo.status == 1)
        {
            adapter.activity.showToast(reOrderPojo.message);
        }
        else
        {
            adapter.activity.showToast(reOrderPojo.message);
        }
    }
}
