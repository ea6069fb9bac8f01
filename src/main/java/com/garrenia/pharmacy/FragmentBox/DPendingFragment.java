/*
 * Shows the signed-in delivery user's pending orders as a one-column list, or the server's message
 * when there are none. Each time the view is created and the network is up, onCreateView posts the
 * session user id to the pending endpoint through the shared Volley queue. Gson parses the reply
 * into DPendingOrderListPojo. Status 1 hands it to DFragPendingOrderListAdapter; any other status
 * hides the list and shows the message. The host must be a DAllOrderPage for the session, dialog,
 * toasts and network check.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.request.queue.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.gson.Gson;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.AdapterBox.DFragPendingOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DPendingOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DPendingFragment extends Fragment {

    public DAllOrderPage activity;
    public RecyclerView list;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read again from the host each time the view is created, so it is set even when the
        // no-argument constructor was used; a host of another type makes the cast throw.
        activity = (DAllOrderPage) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_dpending, container, false);
        list = rootView.findViewById(R.id.rcv_d_pendinglist);
        emptyText = rootView.findViewById(R.id.no_d_pending_txt);
        // Span count 1 gives a plain one-column list.
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        // Offline, only a toast is shown and no request is made; the list reloads each time the
        // view is recreated.
        if (activity.isNetworkConnected()) {
            activity.showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("u_id", activity.sessionManager.getStringPreference("uid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String requestBody = jsonObject.toString();
            try {
                // The body string is parsed back into a JSONObject here, and that parse is what
                // the outer catch handles.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "pending", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Closing the dialog before the status check means it closes on both
                        // branches.
                        activity.hideProgressDialog();
                        DPendingOrderListPojo pendingOrderListPojo = new Gson().fromJson(String.valueOf(response), DPendingOrderListPojo.class);
                        // Status 1 shows the adapter's list; anything else hides the list and
                        // shows the server message in its place.
                        if (pendingOrderListPojo.status == 1) {

                            DFragPendingOrderListAdapter pendingOrderListAdapter = new DFragPendingOrderListAdapter(activity, pendingOrderListPojo);
                            list.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            list.setAdapter(pendingOrderListAdapter);
                        } else {
                            list.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(pendingOrderListPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a toast is shown on failure; the list and empty text stay as they
                        // were inflated.
                        activity.hideProgressDialog();
                        activity.showToast(activity.getString(R.string.servererror));
                    }
                });
                RequestQueueHolder.getRequestQueue(activity).add(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.hideProgressDialog();
                activity.showToast(getString(R.string.servererror));
            }
        } else {
            activity.showToast(getString(R.string.nointernet));
        }

        return rootView;
    }

    /**
     * Keeps the host until onCreateView, which reads it again from getActivity().
     */
    public DPendingFragment(DAllOrderPage activity) {
        this.activity = activity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public DPendingFragment() {
    }
}
