package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.ModelsBox.DPendingOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.PendingOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pending orders for the delivery page. The page is kept for the request callbacks that use
 * this adapter.
 */
public class DFragPendingOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DPendingOrderListPojo.List> items = new ArrayList<>();
    public DAllOrderPage page;

    public DFragPendingOrderListAdapter(DAllOrderPage page, DPendingOrderListPojo values) {
        this.page = page;
        // A null orders list throws here. The rows are copied once and are not refreshed from
        // values later.
        this.items.addAll(values.orders);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, so holders are never recycled across rows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PendingOrderlistLayoutBinding cartLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pending_orderlist_layout, parent, false);
        return new NotificationHolder(cartLayoutBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).binding.displayOrderIdText.setText(items.get(position).displayOrderId);
            ((NotificationHolder) holder).binding.createdAtText.setText(items.get(position).createdAt);
            TextView textView = ((NotificationHolder) holder).binding.paymentTypeText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).paymentType, textView);
            textView = ((NotificationHolder) holder).binding.addressText;
            // The status is fixed text because every row in this list is pending.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).address, textView);
            ((NotificationHolder) holder).binding.payStatusText.setText("Pending");
            ((NotificationHolder) holder).binding.acceptButton.setVisibility(View.INVISIBLE);
            ((NotificationHolder) holder).binding.rejectButton.setVisibility(View.INVISIBLE);
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        public PendingOrderlistLayoutBinding binding;

        public NotificationHolder(PendingOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
