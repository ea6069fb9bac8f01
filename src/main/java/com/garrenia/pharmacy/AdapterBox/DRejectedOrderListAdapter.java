/*
 * Displays rejected orders as read-only rows: the constructor copies the details list from the
 * parsed response and onBindViewHolder fills each row; there are no click handlers or network
 * calls.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DRejectedOrderPage;
import com.garrenia.pharmacy.ModelsBox.DRejectOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.DrejectOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DRejectedOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DRejectOrderListPojo.Detail> orders = new ArrayList<>();
    public DRejectedOrderListAdapter(DRejectedOrderPage page, DRejectOrderListPojo pojo) {

        // Rows come from pojo.details, which must not be null; an empty list yields an empty view.
        orders.addAll(pojo.details);
    }
    @Override
    public int getItemCount() {

        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are created per position rather than
        // shared across rows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        DrejectOrderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dreject_orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int pos) {
        final int position = pos;
        if (h instanceof NotificationHolder) {
            final NotificationHolder holder = (NotificationHolder) h;
            holder.binding.orderIdText.setText(orders.get(position).displayOrderId);
            holder.binding.dateText.setText(orders.get(position).createdAt);
            // The reason and shipping address go through AppHelper's text builder with a ": "
            // separator, while the id and date are set directly.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), orders.get(position).reason, holder.binding.reasonText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), orders.get(position).address, holder.binding.shippingAddressText);

        }
    }


    private class NotificationHolder extends RecyclerView.ViewHolder {
        public DrejectOrderlistLayoutBinding binding;

        public NotificationHolder(DrejectOrderlistLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
