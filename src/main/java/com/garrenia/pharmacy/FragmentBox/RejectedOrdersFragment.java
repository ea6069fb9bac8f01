/*
 * Fetches the user's rejected orders on each onCreateView and fills a one-column list with them.
 * The user id from the session is posted as JSON through the shared Volley queue. The answer is
 * parsed with the app's Gson parser. Status 1 shows the list through RejectedOrderListAdapter; any
 * other status hides the list and shows the server's message in its place.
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

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.AdapterBox.RejectedOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.RejectedOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer's rejected orders, each with its reason and prescription.
 */
public class RejectedOrdersFragment extends Fragment {
    public HomePage homePage;
    public RecyclerView orderList;
    public TextView emptyText;

    public RejectedOrdersFragment(HomePage homePage) {
        this.homePage=homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public RejectedOrdersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The host comes from the attached activity, so a system re-created fragment has one
        // before the request starts.
        homePage = (HomePage) getActivity();
        View rootView=layoutInflater.inflate(R.layout.fragment_rejected_orders,viewGroup,false);
        HomePage.pageNameView.setText("Rejected Orders");
        orderList = rootView.findViewById(R.id.rcv_rejectorderlist);
        emptyText = rootView.findViewById(R.id.no_rejectorderlist_txt);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        orderList.setLayoutManager(new GridLayoutManager(homePage,1));

        // Without a connection only a toast is shown; no request is made and the layout stays as
        // inflated.
        if (homePage.isNetworkConnected()){
            // The progress dialog is hidden on each outcome: a response, a Volley error, or a
            // JSONException while the request is built.
            homePage.showProgressDialog();
            JSONObject object=new JSONObject();
            try {
                object.put("u_id",BaseActivity.sessionManager.getStringPreference("uid"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            // The body is serialised and parsed again, and that parse is the JSONException the
            // outer catch handles.
            String sendObj=object.toString();
            try {
                JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl+"rejectorderlist", new JSONObject(sendObj), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        homePage.hideProgressDialog();
                        // The response is turned back into a string so Gson can map it onto the
                        // pojo's fields.
                        RejectedOrderListPojo rejectedOrderListPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), RejectedOrderListPojo.class);
                        // Only status 1 counts as having orders; 0 or any other value shows the
                        // message text.
                        if (rejectedOrderListPojo.status==1){
                            RejectedOrderListAdapter rejectedOrderListAdapter=new RejectedOrderListAdapter(homePage,rejectedOrderListPojo);
                            orderList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            orderList.setAdapter(rejectedOrderListAdapter);
                        } else {
                            orderList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(rejectedOrderListPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        homePage.hideProgressDialog();
                        // Network and HTTP errors all end in the same server error toast, shown
                        // through the host activity.
                        AppHelper.showMessage(RejectedOrdersFragment.this,R.string.servererror,homePage);
                    }
                });
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjRequest);
            }catch (JSONException e){
                e.printStackTrace();
                homePage.hideProgressDialog();
                AppHelper.showMessage(RejectedOrdersFragment.this,R.string.servererror,homePage);
            }
        }else {
            homePage.showToast(getString(R.string.nointernet));
        }

        return rootView;
    }
}
