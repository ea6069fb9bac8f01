/*
 * Shows cash-on-delivery summary rows in a RecyclerView, one per entry of CODListPojo.details
 * copied at construction. Each row binds the grand total, date, receiver mobile, receiver name and
 * order count into searchdate_layout. Every value goes through AppHelper.appendAndSetText with a
 * prefix builder; the amount's prefix carries the rupee sign.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DailyWiseAmtCOD;
import com.garrenia.pharmacy.ModelsBox.CODListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.SearchdateLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class CODListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Copied once from pojo.details in the constructor, so later changes to the pojo are not
     * reflected; a null details list would throw on addAll.
     */
    public List<CODListPojo.Detail> items = new ArrayList<>();

    public CODListAdapter(DailyWiseAmtCOD activity, CODListPojo pojo)
    {
        items.addAll(pojo.details);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position)
    {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the parent's context and attachToParent false, since RecyclerView attaches
        // the row itself.
        SearchdateLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.searchdate_layout, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The instanceof check guards the cast; onCreateViewHolder only returns
        // NotificationHolder.
        if (holder instanceof NotificationHolder)
        {
            NotificationHolder viewHolder = (NotificationHolder) holder;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"), items.get(position).grandTotalAmount, viewHolder.binding.grandAmountCodText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).createdAt, viewHolder.binding.dateText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).receiverMobile, viewHolder.binding.mobileText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).receiverName, viewHolder.binding.personText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).orderCount, viewHolder.binding.totalOrdersText);
        }
    }

    /**
     * Keeps the row binding, so onBindViewHolder reaches the row's text views directly.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder
    {
        public SearchdateLayoutBinding binding;

        public NotificationHolder(SearchdateLayoutBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
