/*
 * Lists the signed-in user's on-track delivery orders. onCreate binds the views and the back
 * button. If a network is available, it shows the progress dialog and posts the stored "uid" to
 * the "ontrackorder" endpoint under deliveryBaseUrl. A response with status 1 fills the
 * RecyclerView with a DOntrackOrderListAdapter; otherwise the list is hidden and the server's
 * message appears in the empty-state text. The list is loaded only once per creation of the
 * activity.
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
import com.garrenia.pharmacy.AdapterBox.DOntrackOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DOntrackOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OnTrackOrderPage extends BaseActivity {

    public ImageView backButton;
    public RecyclerView orderRecyclerView;
    public TextView noOrdersText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_on_track_order_page);

        orderRecyclerView = findViewById(R.id.rcv_ontrack_orderlist);
        backButton = findViewById(R.id.imgback_ontrack);
        noOrdersText = findViewById(R.id.no_ontrack_orderlist_txt);


        // A span count of 1 makes the grid lay out as a single vertical column.
        orderRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Without a network, only a message is shown; the list and empty-state views keep their
        // layout defaults.
        if(isNetworkConnected())
        {
            showProgressDialog();
            loadOnTrackOrders();


        }
        else{

            AppHelper.showMessage(this,R.string.nointernet);


        }

    }


    /**
     * Builds a body of {"u_id": stored uid}, posts it, and switches between the list and the
     * empty-state text based on the response status.
     */
    private void loadOnTrackOrders() {
        final OnTrackOrderPage page = this;
        final JSONObject obj = new JSONObject();
        try {


            // Reads the user id stored in session preferences under "uid".
            obj.put("u_id",sessionManager.getStringPreference("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String URL = obj.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "ontrackorder",new JSONObject(URL),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Hiding the dialog before parsing means both status branches leave it
                            // cleared.
                            page.hideProgressDialog();
                            DOntrackOrderListPojo mPojo;
                            mPojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), DOntrackOrderListPojo.class);
                            if (mPojo.status == 1) {

                                // A new adapter is built from the whole parsed response on every
                                // successful load.
                                DOntrackOrderListAdapter onTrackOrderListAdapter = new DOntrackOrderListAdapter(page,mPojo);
                                orderRecyclerView.setVisibility(View.VISIBLE);
                                noOrdersText.setVisibility(View.GONE);
                                orderRecyclerView.setAdapter(onTrackOrderListAdapter);

                            }else {


                                orderRecyclerView.setVisibility(View.GONE);
                                noOrdersText.setVisibility(View.VISIBLE);
                                // Any non-1 status shows the server's message in place of the
                                // list.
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
            // Reached only if the body text fails to re-parse, before any request is queued.
            e.printStackTrace();
            page.hideProgressDialog();
            page.showToast(page.getResources().getString(R.string.servererror));



        }
    }


    @Override
    public void onClick(View v) {

    }
}
