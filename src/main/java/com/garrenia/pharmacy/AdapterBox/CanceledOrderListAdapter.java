/*
 * Lists cancelled orders for HomePage and lets each row either reorder or show its prescription
 * image. onBindViewHolder fills the row from the copied items and attaches two listeners that
 * capture the row position. Reorder shows the activity's progress dialog and calls reorder, which
 * posts the session user id and the order id to the orders reorder endpoint. Prescription opens
 * ImageZoomFragment in R.id.container with an image path built from the pojo. Both request
 * callbacks hide the dialog that the click showed.
 */
package com.garrenia.pharmacy.AdapterBox;

import app.network.request.queue.RequestQueueHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.ImageZoomFragment;
import com.garrenia.pharmacy.ModelsBox.CanceledOrderListPojo;
import com.garrenia.pharmacy.ModelsBox.REorderPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.CanceledorderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CanceledOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Host activity, used as the inflation context, for connectivity checks and dialogs, for the
     * session user id, and as the fragment host.
     */
    public HomePage activity;
    /**
     * Filled from pojo.orders in the same order, so one index picks the same order in items and in
     * pojo.orders.
     */
    public List<CanceledOrderListPojo.List> items = new ArrayList<>();
    /**
     * Kept for its path, the prefix placed in front of each prescription file name.
     */
    public CanceledOrderListPojo pojo;

    public CanceledOrderListAdapter(HomePage activity, CanceledOrderListPojo pojo)
    {
        this.activity = activity;
        this.pojo = pojo;
        items.addAll(pojo.orders);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // One view type per position, so a holder is only reused for the position it was created
        // for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the host activity as context rather than the parent's.
        CanceledorderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.canceledorderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof NotificationHolder)
        {
            NotificationHolder viewHolder = (NotificationHolder) holder;
            viewHolder.binding.orderIdText.setText(items.get(position).displayOrderId);
            viewHolder.binding.dateText.setText(items.get(position).createdAt);
            viewHolder.binding.reasonText.setText(items.get(position).reason);
            viewHolder.binding.paymentTypeText.setText(items.get(position).paymentType);
            viewHolder.binding.addressText.setText(items.get(position).address);

            // The listener captures the bound position and reads that row's orderId from items
            // when tapped.
            viewHolder.binding.reorderView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Offline taps show only the nointernet message; no dialog is opened and
                    // nothing is sent.
                    if (activity.isNetworkConnected())
                    {
                        // The dialog is shown here, before the request; reorder's callbacks are
                        // what hide it.
                        activity.showProgressDialog();
                        reorder(items.get(position).orderId, position);
                    }
                    else
                    {
                        AppHelper.showMessage(activity, R.string.nointernet);
                    }
                }
            });

            viewHolder.binding.prescriptionView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Fragment fragment = new ImageZoomFragment(activity);
                    String tagFragmentName = ImageZoomFragment.class.getName();

                    Bundle bundle = new Bundle();
                    // The image address joins pojo.path and the prescription name directly: path
                    // "img/" and prescription "a.jpg" give "img/a.jpg", with no separator added.
                    bundle.putString("img", pojo.path + pojo.orders.get(position).prescription);
                    bundle.putString("header", "Prescription");
                    fragment.setArguments(bundle);

                    // Replaces the container's content, tagging the fragment with its class name.
                    AppHelper.replaceFragment(activity, R.id.container, fragment, tagFragmentName);
                }
            });
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder
    {
        public CanceledorderlistLayoutBinding binding;

        public NotificationHolder(CanceledorderlistLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Expects the caller to have shown the progress dialog already. It builds a body of u_id (the
     * session's "uid" preference) and or_id, posts it to ApiUrl.ordersBaseUrl plus "reorder", and
     * toasts the message parsed from a REorderPojo response.
     */
    public final void reorder(String orderId, int position)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("u_id", activity.sessionManager.getStringPreference("uid"));
            jsonObject.put("or_id", orderId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        final String requestBody = jsonObject.toString();
        try
        {
            // The body is parsed back from its string; a parse failure falls into the catch below,
            // which hides the dialog and shows servererror.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "reorder", new JSONObject(requestBody),
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            // The dialog is hidden before parsing, so it closes even if parsing
                            // the response throws.
                            activity.hideProgressDialog();
                            REorderPojo reOrderPojo = AppHelper.getJsonParser(activity).fromJson(String.valueOf(response), REorderPojo.class);
                            // Both branches show the server message, so the status only decides
                            // nothing visible.
                            if (reOrderPojo.status == 1)
                            {
                                activity.showToast(reOrderPojo.message);
                            }
                            else
                            {
                                activity.showToast(reOrderPojo.message);
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            activity.hideProgressDialog();
                            AppHelper.showMessage(activity, R.string.servererror);
                        }
                    });
            // Queued on the shared app-wide queue; the callbacks run after this method returns.
            RequestQueueHolder.getInstance(activity).addToRequestQueue(jsonObjReq);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            activity.hideProgressDialog();
            AppHelper.showMessage(activity, R.string.servererror);
        }
    }
}
