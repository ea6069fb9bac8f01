/*
 * Shows a read-only list of rejected orders in a RecyclerView, with one row for each entry copied
 * from DRejectOrderListPojo when the adapter is built. Rows are inflated through data binding into
 * a NotificationHolder. onBindViewHolder fills each row's order id, date, rejection reason and
 * shipping address from the item at that position. The page argument is accepted but not stored.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.ModelsBox.DRejectOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.DrejectOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DFragRejectedOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Holds its own ArrayList of the detail references; getItemCount reports its size.
     */
    public List<DRejectOrderListPojo.Detail> items = new ArrayList<>();

    public DFragRejectedOrderListAdapter(DAllOrderPage page, DRejectOrderListPojo values) {
        // A null details list makes addAll throw NullPointerException; an empty list gives an
        // empty view.
        this.items.addAll(values.details);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DrejectOrderlistLayoutBinding cartLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dreject_orderlist_layout, parent, false);
        return new NotificationHolder(cartLayoutBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always returns a NotificationHolder, so this branch runs for each
        // row.
        if (holder instanceof NotificationHolder) {
            ((NotificationHolder) holder).binding.orderIdText.setText(items.get(position).displayOrderId);
            ((NotificationHolder) holder).binding.dateText.setText(items.get(position).createdAt);
            TextView textView = ((NotificationHolder) holder).binding.reasonText;
            // Reason and address are handed to AppHelper.appendAndSetText with a builder started
            // with ": ", while the id and date above are set unchanged.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).reason, textView);
            textView = ((NotificationHolder) holder).binding.shippingAddressText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).address, textView);
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        public DrejectOrderlistLayoutBinding binding;

        public NotificationHolder(DrejectOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
