/*
 * Shows a read-only list of completed orders in a RecyclerView, with one row for each entry copied
 * from the parsed DCompOrderListPojo when the adapter is built. onCreateViewHolder inflates each
 * row through data binding into a NotificationHolder. onBindViewHolder then fills that row's order
 * id, date, payment type and address from the item at the same position. The page argument is
 * accepted but not stored.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.ModelsBox.DCompOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.DcompOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DFragCompOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds its own ArrayList of the detail references, so later changes to the pojo's list do not
     * show here; getItemCount reports this list's size.
     */
    public List<DCompOrderListPojo.Detail> items = new ArrayList<>();

    public DFragCompOrderListAdapter(DAllOrderPage page, DCompOrderListPojo values) {
        // A null details list makes addAll throw NullPointerException, so the pojo must carry a
        // list, though an empty one is fine.
        this.items.addAll(values.details);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position it was created for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DcompOrderlistLayoutBinding cartLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dcomp_orderlist_layout, parent, false);
        return new NotificationHolder(cartLayoutBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always returns a NotificationHolder, so this check passes for each
        // row.
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).binding.orderIdText.setText(items.get(position).displayOrderId);
            ((NotificationHolder) holder).binding.dateText.setText(items.get(position).createdAt);
            TextView textView = ((NotificationHolder) holder).binding.paymentTypeText;
            // Payment type and address are handed to AppHelper.appendAndSetText with a builder
            // started with ": ", while the id and date are set on their views unchanged.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).paymentType, textView);
            textView = ((NotificationHolder) holder).binding.addressText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).address, textView);
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        public DcompOrderlistLayoutBinding binding;

        public NotificationHolder(DcompOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
