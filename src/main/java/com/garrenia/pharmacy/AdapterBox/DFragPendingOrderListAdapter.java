/*
 * Lists pending orders in a RecyclerView and also holds Volley listeners for the replies to accept
 * and cancel requests. Rows are copied from DPendingOrderListPojo.orders at construction. Each row
 * is bound with a fixed "Pending" status, and its accept and reject buttons are hidden. The static
 * listener classes reach the adapter, and through it the page, only via their public adapter
 * field, which must be set before a request fires them. A successful accept reply opens
 * OnTrackOrderPage, and a successful cancel reply removes the row at the listener's stored
 * position.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.ActivityBox.DAllOrderPage;
import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ModelsBox.CancelorderPojo;
import com.garrenia.pharmacy.ModelsBox.DAcceptOrderPojo;
import com.garrenia.pharmacy.ModelsBox.DPendingOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.PendingOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DFragPendingOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DPendingOrderListPojo.List> items = new ArrayList<>();
    /**
     * The listeners use this page for toasts, the progress dialog, JSON parsing and starting
     * activities.
     */
    public DAllOrderPage page;

    public DFragPendingOrderListAdapter(DAllOrderPage page, DPendingOrderListPojo values) {
        this.page = page;
        // Copies the order references into items; a null orders list makes addAll throw
        // NullPointerException.
        this.items.addAll(values.orders);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between rows.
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
            // Only payment type and address get a ": " builder through AppHelper.appendAndSetText;
            // below, the status is always "Pending" and both buttons are set INVISIBLE, which,
            // unlike GONE, keeps their space in the row.
            TextView textView = ((NotificationHolder) holder).binding.paymentTypeText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).paymentType, textView);
            textView = ((NotificationHolder) holder).binding.addressText;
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

    public static class AcceptResponseListener implements Response.Listener<JSONObject> {
        public DFragPendingOrderListAdapter adapter;

        @Override
        public void onResponse(JSONObject response) {
            // The reply is turned back into a string and parsed by the page's JSON parser into
            // DAcceptOrderPojo; only status 1 leads on to OnTrackOrderPage.
            DAcceptOrderPojo acceptorderPojo = AppHelper.getJsonParser(this.adapter.page).fromJson(String.valueOf(response), DAcceptOrderPojo.class);
            Intent in;
            if (acceptorderPojo.status == 1) {
                this.adapter.page.showToast(acceptorderPojo.message);

                in = new Intent(adapter.page,OnTrackOrderPage.class);
                // The new screen is started from the page; any status other than 1 shows the
                // server's message and nothing else.
                adapter.page.startActivity(in);

            } else {
                adapter.page.showToast(acceptorderPojo.message);
            }
        }
    }

    public static class AcceptErrorListener implements Response.ErrorListener {
        public DFragPendingOrderListAdapter adapter;

        @Override
        public void onErrorResponse(VolleyError error) {
            // Hides the dialog shown before the request and shows the generic server-error string;
            // the VolleyError itself is not inspected.
            this.adapter.page.hideProgressDialog();
            AppHelper.showMessage(this.adapter.page, R.string.servererror);
        }
    }

    public static class CancelResponseListener implements Response.Listener<JSONObject> {
        /**
         * Index of the row to drop when the cancel succeeds; it must still point at that order in
         * items when the reply arrives.
         */
        public int position;
        public DFragPendingOrderListAdapter adapter;

        @Override
        public void onResponse(JSONObject response) {
            CancelorderPojo cancelorderPojo = AppHelper.getJsonParser(this.adapter.page).fromJson(String.valueOf(response), CancelorderPojo.class);
            // On status 1 the message is shown, the adapter is notified and then the row at
            // position is removed from items, in that order; any other status only shows the
            // message.
            if (cancelorderPojo.status == 1) {
                this.adapter.page.showToast(cancelorderPojo.message);
                this.adapter.notifyDataSetChanged();
                this.adapter.items.remove(this.position);
                return;
            }
            this.adapter.page.showToast(cancelorderPojo.message);
        }
    }

    public static class CancelErrorListener implements Response.ErrorListener {
        public DFragPendingOrderListAdapter adapter;

        @Override
        public void onErrorResponse(VolleyError error) {
            // Handled the same way as AcceptErrorListener: the dialog is hidden and the
            // server-error message shown.
            this.adapter.page.hideProgressDialog();
            AppHelper.showMessage(this.adapter.page, R.string.servererror);
        }
    }
}
