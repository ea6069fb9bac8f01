/*
 * Lists completed orders for HomePage and gives each row three actions. Reorder opens a fresh
 * OrderMedicineFragment in R.id.container when online. Bill and prescription each open
 * ImageZoomFragment with an image path made of the pojo's path plus that order's file name. Row
 * text comes from items, copied from pojo.orders at construction. Two static listener classes
 * parse a reorder response into a REorderPojo and report errors, reaching the host activity
 * through their adapter field.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.ImageZoomFragment;
import com.garrenia.pharmacy.FragmentBox.OrderMedicineFragment;
import com.garrenia.pharmacy.ModelsBox.CompletedOrderListPojo;
import com.garrenia.pharmacy.ModelsBox.REorderPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.ComporderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CompletedOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Host activity, used for connectivity checks and messages and as the fragment host.
     */
    public HomePage activity;
    /**
     * Filled from pojo.orders in order, so indexes into items and pojo.orders match.
     */
    public List<CompletedOrderListPojo.List> items = new ArrayList<>();
    public CompletedOrderListPojo pojo;

    public CompletedOrderListAdapter(HomePage activity, CompletedOrderListPojo pojo)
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
        // One view type per position, so holders are only reused for their own position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ComporderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.comporderlist_layout, parent, false);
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
            viewHolder.binding.paymentTypeText.setText(items.get(position).paymentType);
            viewHolder.binding.addressText.setText(items.get(position).address);

            // When online, this only swaps in a new OrderMedicineFragment; no order data goes with
            // it and no request is sent. When offline, it shows the nointernet message.
            viewHolder.binding.reorderView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (activity.isNetworkConnected())
                    {
                        Fragment fragment = new OrderMedicineFragment(activity);
                        String tagFragmentName = OrderMedicineFragment.class.getName();

                        // Passes null as the tag, unlike the image views below, which tag their
                        // fragment with its class name.
                        AppHelper.replaceFragment(activity, R.id.container, fragment, null);
                    }
                    else
                    {
                        AppHelper.showMessage(activity, R.string.nointernet);
                    }
                }
            });

            viewHolder.binding.billView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Fragment fragment = new ImageZoomFragment(activity);
                    String tagFragmentName = ImageZoomFragment.class.getName();

                    Bundle bundle = new Bundle();
                    // The bill image address is pojo.path followed directly by billPrescription,
                    // taken from the same index that this row shows.
                    bundle.putString("img", pojo.path + pojo.orders.get(position).billPrescription);
                    bundle.putString("header", "Bill");
                    fragment.setArguments(bundle);

                    AppHelper.replaceFragment(activity, R.id.container, fragment, tagFragmentName);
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
                    // Same scheme as the bill, using the prescription file name and the header
                    // "Prescription".
                    bundle.putString("img", pojo.path + pojo.orders.get(position).prescription);
                    bundle.putString("header", "Prescription");
                    fragment.setArguments(bundle);

                    AppHelper.replaceFragment(activity, R.id.container, fragment, tagFragmentName);
                }
            });
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can set the row's text and click listeners
     * directly.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder
    {
        public ComporderlistLayoutBinding binding;

        public NotificationHolder(ComporderlistLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //reorder
    public static class ReorderResponseListener implements Response.Listener<JSONObject>
    {
        /**
         * Must be assigned before this listener receives a response, since onResponse reads the
         * activity through it.
         */
        public CompletedOrderListAdapter adapter;

        @Override
        public void onResponse(JSONObject response)
        {
            // Parses into REorderPojo and toasts its message whatever the status.
            REorderPojo reOrderPojo = AppHelper.getJsonParser(adapter.activity).fromJson(String.valueOf(response), REorderPojo.class);

            if (reOrderPojo.status == 1)
            {
                adapter.activity.showToast(reOrderPojo.message);
            }
            else
            {
                adapter.activity.showToast(reOrderPojo.message);
            }
        }
    }

    //reorder
    public static class ReorderErrorListener implements Response.ErrorListener
    {
        /**
         * Must be assigned before any error arrives; onErrorResponse reads the activity through
         * it.
         */
        public CompletedOrderListAdapter adapter;

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // Hides the progress dialog and shows the generic servererror message.
            adapter.activity.hideProgressDialog();
            AppHelper.showMessage(adapter.activity, R.string.servererror);
        }
    }
}
