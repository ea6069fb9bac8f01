/*
 * Shows the step history of one order: the shown id comes from the "displayOrid" argument, while
 * "orId" and the session's user id are posted to the trackorder endpoint. On status 1 each step of
 * the answer becomes a text line added to stepsLayout by addStep, in the order the server lists
 * them. A step is marked current when its name matches the answer's currentStatus. Any other
 * status hides the steps and shows the server's message.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.TrackPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The steps of one order (arguments "displayOrid" to show, "orId" to ask for), the current one
 * marked.
 */
public class TrackFragment extends Fragment {
    public HomePage homePage;
    public TextView orderIdText, emptyText;
    public LinearLayout stepsLayout;

    public TrackFragment(HomePage homePage) {
        this.homePage = homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public TrackFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Taken from the attached activity, so a re-created fragment has a host for its toasts,
        // dialog and step views.
        homePage = (HomePage) getActivity();
        View rootView = layoutInflater.inflate(R.layout.fragment_track, viewGroup, false);
        HomePage.pageNameView.setText("Track Order");
        orderIdText = rootView.findViewById(R.id.txt_track_orderid);
        stepsLayout = rootView.findViewById(R.id.ll_track_steps);
        emptyText = rootView.findViewById(R.id.no_track_txt);
        // Only the display id is shown; the separate "orId" argument is the one sent to the
        // server.
        orderIdText.setText(getArguments().getString("displayOrid"));

        // Offline, only a toast is shown and the step area stays empty.
        if (homePage.isNetworkConnected()) {
            homePage.showProgressDialog();
            JSONObject object = new JSONObject();
            try {
                object.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
                // If the or_id put fails, the exception is only logged and the request goes ahead
                // without that field.
                object.put("or_id", getArguments().getString("orId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String sendObj = object.toString();
            // Building a JSONObject from the string can throw, which the outer catch turns into
            // the error toast.
            try {
                JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "trackorder", new JSONObject(sendObj), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        homePage.hideProgressDialog();
                        TrackPojo trackPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), TrackPojo.class);
                        // Status 1 means steps are present; any other value shows the message
                        // instead.
                        if (trackPojo.status == 1) {
                            stepsLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            for (TrackPojo.Detail step : trackPojo.details) {
                                // The match is exact and case-sensitive: currentStatus "Packed"
                                // marks a step named "Packed" but not "packed". Several steps with
                                // the same name would all be marked.
                                addStep(step.name, step.name.equals(trackPojo.currentStatus));
                            }
                        } else {
                            stepsLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(trackPojo.message);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        homePage.hideProgressDialog();
                        // Every Volley error ends in the same toast, shown after the dialog is
                        // hidden.
                        AppHelper.showMessage(TrackFragment.this, R.string.servererror, homePage);
                    }
                });
                // The request goes on the one app-wide queue from RequestQueueHolder.
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                homePage.hideProgressDialog();
                AppHelper.showMessage(TrackFragment.this, R.string.servererror, homePage);
            }
        } else {
            homePage.showToast(getString(R.string.nointernet));
        }

        return rootView;
    }

    /**
     * One step line: the current step is marked with a filled dot, in bold and the accent colour.
     */
    public void addStep(String name, boolean current) {
        TextView stepText = new TextView(homePage);
        // setTextSize with a bare number is read as scaled pixels; the 12 of padding is raw
        // pixels.
        stepText.setTextSize(16);
        stepText.setPadding(0, 12, 0, 12);
        stepText.setText((current ? "● " : "○ ") + name);
        if (current) {
            stepText.setTypeface(Typeface.DEFAULT_BOLD);
            stepText.setTextColor(ContextCompat.getColor(homePage, R.color.colorAccent));
        }
        // Steps are appended below earlier ones. The layout is freshly inflated in each
        // onCreateView, so lines from an earlier view do not build up.
        stepsLayout.addView(stepText);
    }
}
