/*
 * Shows a delivery user's rejected orders in a one-column list. onCreate binds the views, makes
 * the back image finish the activity, and then calls getRejectOrderList. That method posts the
 * stored "uid" as "u_id", parses the reply into DRejectOrderListPojo, and either attaches a
 * DRejectedOrderListAdapter or hides the list and shows the reply's message. The progress dialog
 * opened before the request is closed on success, on a network or server error, and when
 * rebuilding the body fails.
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
import com.garrenia.pharmacy.AdapterBox.DRejectedOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DRejectOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DRejectedOrderPage extends BaseActivity
{
    public RecyclerView orderList;
    public ImageView backButton;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drejected_order_page);

        orderList=findViewById(R.id.rcv_reject_orderlist);
        backButton=findViewById(R.id.imgback_reject);
        emptyText=findViewById(R.id.no_reject_orderlist_txt);
        // A span count of 1 makes the grid a single vertical column of rows.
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

        // This is the only call that loads the list, and it runs once each time the screen is
        // created.
        getRejectOrderList();
    }

    // Get rejected order list
    private void getRejectOrderList()
    {
        // When offline, nothing is requested and no dialog opens. The list and the empty text keep
        // their layout defaults.
        if (isNetworkConnected())
        {
            showProgressDialog();
            JSONObject jsonObject=new JSONObject();
            try
            {
                // A failure to put the id is only printed, and the request is then sent without
                // "u_id".
                jsonObject.put("u_id", sessionManager.getStringPreference("uid"));
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }
            String string_RQ = jsonObject.toString();
            try
            {
                // The string round trip yields a new JSONObject for the request. If it throws, the
                // catch below closes the dialog and no request is sent.
                JSONObject jsonObject_RQ = new JSONObject(string_RQ);
                // The request is a POST with a JSON body, sent to "rejectedorder" under
                // deliveryBaseUrl. The handler's parameter holds the whole reply.
                final  JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "rejectedorder", jsonObject_RQ, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        // Hiding the dialog first means it closes whatever status the reply
                        // carries.
                        hideProgressDialog();
                        DRejectOrderListPojo rejectOrderListPojo=AppHelper.getJsonParser(DRejectedOrderPage.this).fromJson(String.valueOf(response),DRejectOrderListPojo.class);
                        // Only status 1 fills the list. Any other status swaps the list for the
                        // empty text and shows the server's message.
                        if (rejectOrderListPojo.status == 1)
                        {
                            // The adapter receives the whole parsed reply and is rebuilt on each
                            // successful load.
                            DRejectedOrderListAdapter rejectOrderListAdapter = new DRejectedOrderListAdapter(DRejectedOrderPage.this,rejectOrderListPojo);
                            orderList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            orderList.setAdapter(rejectOrderListAdapter);

                        }
                        else
                        {
                            orderList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(rejectOrderListPojo.message);
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hideProgressDialog();
                        // Covers network failures and error replies. The list and the empty text
                        // keep their current visibility.
                        AppHelper.showMessage(DRejectedOrderPage.this, R.string.servererror);
                    }
                });
                RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                hideProgressDialog();
                // Runs only if rebuilding the request body fails, and shows the server-error text
                // as a toast.
                showToast(getResources().getString(R.string.servererror));
            }
        }
        else
        {
            AppHelper.showMessage(this, R.string.nointernet);
        }
    }

    /**
     * Empty override of the base class's click handler. Back navigation has its own listener
     * above.
     */
    @Override
    public void onClick(View view)
    {

    }
}
