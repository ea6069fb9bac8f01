/*
 * Fetches the current user's canceled orders when the view is built and shows them in a
 * single-column list, or the server's message when the status is not 1. onCreateView reads the
 * host HomePage from the activity, titles the shared page name view and posts the stored user id
 * to the cancelorderlist endpoint with Volley. The reply is parsed into CanceledOrderListPojo,
 * which either feeds a CanceledOrderListAdapter or fills the empty text. The progress dialog
 * opened before sending is closed on a reply, on an error and on a build failure.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.AdapterBox.CanceledOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.CanceledOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;

public class CanaeledOrdersFragment extends Fragment {
    public HomePage homePage;
    public RecyclerView orderList;
    public TextView emptyText;



    /**
     * The host kept here is overwritten by getActivity() in onCreateView, so the default
     * constructor works the same once the view is made.
     */
    public CanaeledOrdersFragment(HomePage homePage) {
        this.homePage=homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public CanaeledOrdersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The cast throws ClassCastException unless the fragment is attached to a HomePage.
        homePage = (HomePage) getActivity();
        View rootView=layoutInflater.inflate(R.layout.fragment_canaeled_orders,viewGroup,false);
        // The title view is static on HomePage, so whichever fragment was created last decides the
        // visible title.
        HomePage.pageNameView.setText("Canceled Orders");
        orderList = rootView.findViewById(R.id.rcv_cancelorderlist);
        emptyText = rootView.findViewById(R.id.no_cancelorderlist_txt);
        // Span count 1 means one item per row, a plain vertical list.
        orderList.setLayoutManager(new GridLayoutManager(homePage,1));

        // Offline, the user gets a toast and no request is sent; the list and empty text stay as
        // inflated.
        if (homePage.isNetworkConnected()){
            homePage.showProgressDialog();
            JSONObject object=new JSONObject();
            try {
                // A JSONException here is only printed, so the request is still sent with whatever
                // the object holds.
                object.put("u_id",BaseActivity.sessionManager.getStringPreference("uid"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            String sendObj=object.toString();
            try {
                // Serialising the body and parsing it back into a new JSONObject is the only step
                // that can raise the JSONException handled below.
                JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl+"cancelorderlist", new JSONObject(sendObj), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        homePage.hideProgressDialog();
                        CanceledOrderListPojo canceledOrderListPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), CanceledOrderListPojo.class);
                        // Status 1 swaps in the adapter and hides the empty text; every other
                        // status hides the list and shows the server message instead.
                        if (canceledOrderListPojo.status==1){
                            CanceledOrderListAdapter canceledOrderListAdapter=new CanceledOrderListAdapter(homePage,canceledOrderListPojo);
                            orderList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            orderList.setAdapter(canceledOrderListAdapter);
                        } else {
                            orderList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(canceledOrderListPojo.message);

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The progress dialog is hidden on error and on build failure, as when a
                        // response arrives.
                        homePage.hideProgressDialog();
                        AppHelper.showMessage(CanaeledOrdersFragment.this,R.string.servererror,homePage);
                    }
                });
                // The request is queued on the queue from RequestQueueHolder for the host page.
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjRequest);
            }catch (JSONException e){
                e.printStackTrace();
                homePage.hideProgressDialog();
               AppHelper.showMessage(CanaeledOrdersFragment.this,R.string.servererror,homePage);
            }
        }else {
            homePage.showToast(getString(R.string.nointernet));
        }

        return rootView;
    }
}
