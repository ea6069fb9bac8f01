/*
 * Shows a delivery user's completed orders in a one-column list. onCreate binds the views, makes
 * the back image close the screen, and then calls getComplOrderList. That method posts the stored
 * "uid" as "u_id", parses the reply into DCompOrderListPojo, and either hands it to
 * DCompOrderListAdapter or hides the list and shows the reply's message. A progress dialog opens
 * before the request and is closed on every outcome: success, a network or server error, or a
 * failed rebuild of the body.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.AdapterBox.DCompOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DCompOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DCompletedOrderPage extends BaseActivity
{
    public RecyclerView orderList;
    public ImageView backButton;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcompleted_order_page);

        orderList=findViewById(R.id.rcv_comp_orderlist);
        backButton=findViewById(R.id.imgback_comp);
        emptyText=findViewById(R.id.no_comp_orderlist_txt);
        // A grid with a span count of 1 lays items out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        orderList.setLayoutManager(mLayoutManager);


        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // The list is requested once each time the screen is created. Nothing in this class
        // requests it again.
        getComplOrderList();
    }

    // Get completed  order list
    private void getComplOrderList()
    {
        // Without a connection, no dialog opens and only the no-internet message appears, so the
        // list and the empty text keep their layout defaults.
        if (isNetworkConnected())
        {
            showProgressDialog();
            JSONObject jsonObject=new JSONObject();
            try
            {
                // If put throws, the error is only printed and the request still goes out, without
                // "u_id".
                jsonObject.put("u_id",sessionManager.getStringPreference("uid"));
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }
            String string_RQ = jsonObject.toString();
            try
            {
                // The body is turned into a string and parsed back into a new JSONObject. A
                // JSONException here skips the request and goes to the catch below.
                JSONObject jsonObject_RQ = new JSONObject(string_RQ);
                // The request is a POST with a JSON body, sent to "completedorder" under
                // deliveryBaseUrl. The handler's parameter holds the whole reply.
                final  JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "completedorder", jsonObject_RQ, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        // The dialog is closed before parsing, so it is gone whatever status the
                        // reply carries.
                        hideProgressDialog();
                        DCompOrderListPojo completedOrderListPojo=AppHelper.getJsonParser(DCompletedOrderPage.this).fromJson(String.valueOf(response),DCompOrderListPojo.class);
                        // Only a status of exactly 1 counts as success. Any other value hides the
                        // list and shows the reply's message text instead.
                        if (completedOrderListPojo.status == 1)
                        {
                            // A new adapter is built from the whole parsed reply on each load, and
                            // the rows come from it.
                            DCompOrderListAdapter completedOrderListAdapter = new DCompOrderListAdapter(DCompletedOrderPage.this,completedOrderListPojo);
                            orderList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            orderList.setAdapter(completedOrderListAdapter);

                        }
                        else
                        {
                            orderList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(completedOrderListPojo.message);
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hideProgressDialog();
                        // Network failures and error replies end up here. The list and the empty
                        // text are left as they were.
                        AppHelper.showMessage(DCompletedOrderPage.this, R.string.servererror);
                    }
                });
                RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                hideProgressDialog();
                // Reached only when rebuilding the body fails. It shows the same server-error
                // text, but as a toast.
                showToast(getResources().getString(R.string.servererror));
            }
        }
        else
        {
            AppHelper.showMessage(this, R.string.nointernet);
        }
    }


    /**
     * Overrides the base class's onClick with an empty body. The back image uses its own listener
     * instead.
     */
    @Override
    public void onClick(View view)
    {

    }
}
