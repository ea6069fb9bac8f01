/*
 * Lists the signed-in user's pending delivery orders. It posts the stored "uid" to the "pending"
 * endpoint under deliveryBaseUrl. The parsed DPendingOrderListPojo decides between a RecyclerView
 * with a DPendingOrderListAdapter (status 1) and an empty-state text carrying the server's
 * message. Loading starts from both onCreate and onResume. Each load shows the progress dialog,
 * and both listeners hide it.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.AdapterBox.DPendingOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DPendingOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingOrderPage extends BaseActivity {

    public ImageView backButton;
    public RecyclerView orderRecyclerView;
    public TextView noOrdersText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_order_page);

        orderRecyclerView = findViewById(R.id.rcv_prnding_orderlist);
        backButton = findViewById(R.id.imgback_pendingorder);
        noOrdersText = findViewById(R.id.no_pending_orderlist_txt);


        // A span count of 1 gives a single-column list.
        orderRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

       // Each load is gated on connectivity; without it, only a no-internet message is shown and
       // no dialog appears.
       if(isNetworkConnected())
       {
           showProgressDialog();
           loadPendingOrders();


       }
       else{

           AppHelper.showMessage(this,R.string.nointernet);


       }


    }

    /**
     * Android calls onResume after onCreate on first start, so opening the page sends this request
     * as well as the one from onCreate. Each later return to the foreground fetches the list
     * again.
     */
    @java.lang.Override
    public void onResume() {
        super.onResume();
        if(isNetworkConnected())
        {
            showProgressDialog();
            loadPendingOrders();


        }
        else{

            AppHelper.showMessage(this,R.string.nointernet);


        }

    }

    /**
     * Posts {"u_id": stored uid} to "pending" and replaces the adapter or shows the empty-state
     * message, based on the response status.
     */
    private void loadPendingOrders() {
        final PendingOrderPage page = this;
        final JSONObject obj = new JSONObject();
        try {


            // The user id comes from session preferences under the key "uid".
            obj.put("u_id",sessionManager.getStringPreference("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String URL = obj.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "pending",new JSONObject(URL),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // The dialog is cleared before parsing, so both status branches end
                            // with it hidden.
                            page.hideProgressDialog();
                            DPendingOrderListPojo mPojo;
                            mPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), DPendingOrderListPojo.class);
                            if (mPojo.status == 1) {

                                // A fresh adapter per response means a reload in onResume replaces
                                // the old list entirely.
                                DPendingOrderListAdapter pendingOrderListAdapter = new DPendingOrderListAdapter(page,mPojo);
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noOrdersText.setVisibility(View.GONE);
                                orderRecyclerView.setAdapter(pendingOrderListAdapter);

                            }else {


                                orderRecyclerView.setVisibility(View.GONE);
                                noOrdersText.setVisibility(View.VISIBLE);
                                // For any non-1 status, the list is hidden and the server's
                                // message is shown instead.
                                noOrdersText.setText(mPojo.message);

                            }

                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            page.hideProgressDialog();
                            AppHelper.showMessage(page,R.string.servererror);

                        }
                    });
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            // Only a failure to re-parse the body text lands here, and nothing has been queued at
            // that point.
            e.printStackTrace();
            page.hideProgressDialog();
            page.showToast(page.getResources().getString(R.string.servererror));



        }
    }

    /**
     * Does nothing; clicks on this page are handled by the back button's listener.
     */
    @Override
    public void onClick(View v) {

    }
}
