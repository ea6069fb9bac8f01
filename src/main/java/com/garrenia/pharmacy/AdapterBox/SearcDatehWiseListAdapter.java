/*
 * Shows one row per entry of a search result's detail list, built from the searchdate_layout
 * binding. The constructor copies the entries into items. onBindViewHolder fills five text views
 * of a row from the entry at that position, each after a fixed prefix.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DepositActivity;
import com.garrenia.pharmacy.ModelsBox.SearchWiseListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.SearchdateLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class SearcDatehWiseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SearchWiseListPojo.Detail> items = new ArrayList();

    /**
     * The details list must be non-null, since addAll throws on null; an empty list gives an
     * adapter with zero rows.
     */
    public SearcDatehWiseListAdapter(DepositActivity depositActivity, SearchWiseListPojo searchWiseListPojo) {
        this.items.addAll(searchWiseListPojo.details);
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position. All types share one layout because onCreateViewHolder
        // ignores viewType.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.searchdate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        // Holders come only from onCreateViewHolder, which always builds a NotificationHolder, so
        // this check passes for every row.
        if (viewHolder instanceof NotificationHolder) {
            NotificationHolder notificationHolderr = (NotificationHolder) viewHolder;
            // Each call gets a builder seeded with a prefix, one field of the entry at pos and the
            // view it belongs to. Only the amount row's prefix carries the rupee sign.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"),this.items.get(pos).grandTotalAmount,notificationHolderr.binding.grandAmountCodText);

            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "),this.items.get(pos).createdAt,notificationHolderr.binding.dateText);

            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "),this.items.get(pos).receiverMobile,notificationHolderr.binding.mobileText);

            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "),this.items.get(pos).receiverName,notificationHolderr.binding.personText);

            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "),this.items.get(pos).noOfOrders,notificationHolderr.binding.totalOrdersText);
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        public SearchdateLayoutBinding binding;

        public NotificationHolder(SearchdateLayoutBinding searchdateLayoutBinding) {
            super(searchdateLayoutBinding.getRoot());
            this.binding = searchdateLayoutBinding;
        }
    }
}
