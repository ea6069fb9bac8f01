/*
 * Shows rejected orders on the home page, each row listing the reason, order id, date, payment
 * type and address under a fixed Rejected label. The constructor copies the response's orders into
 * this adapter's list and keeps the response for its image path. Tapping a row's prescription view
 * opens that image full size in the page's container.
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

import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.ImageZoomFragment;
import com.garrenia.pharmacy.ModelsBox.RejectedOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.CanceledorderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class RejectedOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RejectedOrderListPojo.List> orders = new ArrayList<>();
    public HomePage page;
    /**
     * Kept for path and orders; the prescription handler reads the row from here instead of from
     * the adapter's own list.
     */
    public RejectedOrderListPojo pojo;

    public RejectedOrderListAdapter(HomePage page, RejectedOrderListPojo pojo) {
        this.page = page;
        this.pojo = pojo;
        orders.addAll(pojo.orders);
    }

    @Override
    public int getItemCount() {

        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        CanceledorderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.canceledorderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int pos) {
        final int position = pos;
        if (h instanceof NotificationHolder) {
            final NotificationHolder holder = (NotificationHolder) h;
            holder.binding.reasonText.setText(orders.get(position).reason);
            holder.binding.orderIdText.setText(orders.get(position).displayOrderId);
            holder.binding.dateText.setText(orders.get(position).createdAt);
            holder.binding.paymentTypeText.setText(orders.get(position).paymentType);
            holder.binding.addressText.setText(orders.get(position).address);
            // The label is fixed to Rejected for every row, regardless of the order's data.
            holder.binding.reorderView.setText("Rejected");
            holder.binding.prescriptionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new ImageZoomFragment(page);
                    String tag = ImageZoomFragment.class.getName();
                    Bundle bundle = new Bundle();
                    // pojo.orders and orders hold the same items in the same order, since this
                    // adapter never changes its list, so the same position reaches the same order;
                    // the address is path followed directly by the file name.
                    bundle.putString("img", pojo.path + pojo.orders.get(position).prescription);
                    bundle.putString("header", "Prescription");
                    fragment.setArguments(bundle);
                    AppHelper.replaceFragment(page, R.id.container, fragment, tag);
                }
            });


        }
    }


    private class NotificationHolder extends RecyclerView.ViewHolder {
        public CanceledorderlistLayoutBinding binding;

        public NotificationHolder(CanceledorderlistLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
