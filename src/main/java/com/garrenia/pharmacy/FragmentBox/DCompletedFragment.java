/*
 * Shows the signed-in delivery user's completed orders as a one-column list, or the server's
 * message when there are none. Each time the view is created and the network is up, onCreateView
 * posts the session user id to the completedorder endpoint through the shared Volley queue. Gson
 * parses the reply into DCompOrderListPojo. Status 1 hands the whole object to
 * DFragCompOrderListAdapter; any other status hides the list and shows the message. The host must
 * be a DAllOrderPage, which supplies the session, progress dialog, toasts and network check.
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
import com.garrenia.pharmacy.AdapterBox.DFragCompOrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.DCompOrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DCompletedFragment extends Fragment {

    public DAllOrderPage activity;
    public RecyclerView list;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read again from the host on every view creation, so the field is set even after the
        // no-argument constructor; the cast throws if the host is another activity type.
        activity = (DAllOrderPage) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_dcompleted, container, false);
        list = rootView.findViewById(R.id.rcv_d_complist);
        emptyText = rootView.findViewById(R.id.no_d_comp_txt);
        // A span count of 1 makes the grid a single column.
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        // Offline, only a toast appears and the list and empty text keep their inflated state;
        // online, the list reloads whenever the view is recreated.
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
                // Building the request reparses the body string, which can throw JSONException;
                // the catch below closes the dialog in that case.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "completedorder", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Hidden first so the dialog closes whatever the status.
                        activity.hideProgressDialog();
                        DCompOrderListPojo compOrderListPojo = new Gson().fromJson(String.valueOf(response), DCompOrderListPojo.class);
                        // Status 1 shows the list and hides the empty text; any other status does
                        // the reverse and puts the server's message in the empty text.
                        if (compOrderListPojo.status == 1) {
                            DFragCompOrderListAdapter compOrderListAdapter = new DFragCompOrderListAdapter(activity, compOrderListPojo);
                            list.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            list.setAdapter(compOrderListAdapter);
                        } else {
                            list.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(compOrderListPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only toasts; the list and empty text keep their
                        // inflated visibility.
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
     * The activity supplies the session, dialogs and network checks; onCreateView takes it again
     * from the host.
     */
    public DCompletedFragment(DAllOrderPage activity) {
        this.activity = activity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public DCompletedFragment() {
    }
}
