/*
 * Shows a delivery user's completed orders in a RecyclerView, one row per entry of
 * DCompOrderListPojo.details, copied at construction. Each row passes the order id, date, payment
 * type, address and user name to AppHelper.appendAndSetText with a ": " prefix builder. A paid or
 * unpaid label is then written from payStatus.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DCompletedOrderPage;
import com.garrenia.pharmacy.ModelsBox.DCompOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.DcompOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DCompOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Copied once from pojo.details in the constructor; later changes to the pojo are not
     * reflected.
     */
    public List<DCompOrderListPojo.Detail> items = new ArrayList<>();

    public DCompOrderListAdapter(DCompletedOrderPage activity, DCompOrderListPojo pojo)
    {
        items.addAll(pojo.details);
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
        // Inflates with the parent's context and attachToParent false, since RecyclerView attaches
        // the row.
        DcompOrderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dcomp_orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof NotificationHolder)
        {
            NotificationHolder viewHolder = (NotificationHolder) holder;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).displayOrderId, viewHolder.binding.orderIdText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).createdAt, viewHolder.binding.dateText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).paymentType, viewHolder.binding.paymentTypeText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).address, viewHolder.binding.addressText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).userName, viewHolder.binding.userNameText);

            // Only the exact string "0" means unpaid; "1", "2" or an empty string all show Paid,
            // and a null payStatus throws here.
            if (items.get(position).payStatus.equals("0"))
            {
                viewHolder.binding.payStatusText.setText(": Unpaid");
            }
            else
            {
                viewHolder.binding.payStatusText.setText(": Paid");
            }
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the row's text views directly.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder
    {
        public DcompOrderlistLayoutBinding binding;

        public NotificationHolder(DcompOrderlistLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
