/*
 * Lists a customer's orders on the home page and lets each row track, pay, cancel, or open its
 * prescription or bill image. Rows are copied from the parsed response, and the response object
 * itself is kept for its path, which prefixes every image file name. Navigation actions replace
 * the fragment in the page's container and pass an argument bundle. Cancel goes through a reason
 * dialog and then cancelOrder, which posts to the orders API and removes the row when the server
 * reports success.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.network.request.queue.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.FragmentBox.ImageZoomFragment;
import com.garrenia.pharmacy.FragmentBox.MakePaymentFragment;
import com.garrenia.pharmacy.FragmentBox.TrackFragment;
import com.garrenia.pharmacy.ModelsBox.CancelorderPojo;
import com.garrenia.pharmacy.ModelsBox.OrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.OrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<OrderListPojo.List> orders = new ArrayList<>();
    public HomePage page;
    /**
     * Kept for its path field, the base that turns a row's prescription or bill file name into a
     * full image address.
     */
    public OrderListPojo orderListPojo;

    public OrderListAdapter(HomePage page, OrderListPojo pojo) {
        this.page = page;
        this.orderListPojo = pojo;
        orders.addAll(pojo.orders);
    }

    @Override
    public int getItemCount() {

        return orders.size();
    }

    // Cancels the order with the given reason and drops it from the list on success.
    public final void cancelOrder(String reason, String orderId, int pos) {
        // Body fields are the session user id, the order id and the trimmed reason; a put failure
        // is only printed and the request is still built.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            jsonObject.put("or_id", orderId);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();
        try {
            // Reparsing the serialized body can throw JSONException, handled in the catch below by
            // hiding the progress dialog and showing the server error text.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, ApiUrl.ordersBaseUrl + "cancelorder", new JSONObject(requestBody), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            page.hideProgressDialog();
                            CancelorderPojo pojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), CancelorderPojo.class);
                            // Status 1 removes the row at pos, the index captured at bind time,
                            // and refreshes the whole list; any other status leaves the row and
                            // only toasts the server's message.
                            if ((pojo.status == 1)) {
                                page.showToast(pojo.message);
                                orders.remove(pos);
                                notifyDataSetChanged();
                            } else {
                                page.showToast(pojo.message);
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures leave the row in the list and show the
                            // generic server error.
                            page.hideProgressDialog();
                            AppHelper.showMessage(page, R.string.servererror);
                        }
                    });
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            page.hideProgressDialog();
            AppHelper.showMessage(page, R.string.servererror);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        OrderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int pos) {
        final int position = pos;
        if (h instanceof NotificationHolder) {
            final NotificationHolder holder = (NotificationHolder) h;
            holder.binding.displayOrderIdText.setText(orders.get(position).displayOrderId);
            holder.binding.createdAtText.setText(orders.get(position).createdAt);
            holder.binding.paymentTypeText.setText(orders.get(position).paymentType);
            holder.binding.addressText.setText(orders.get(position).address);
            // A missing delivery time is shown as an empty string, so the field is cleared instead
            // of keeping text from an earlier bind.
            if (orders.get(position).deliveryTime != null) {
                holder.binding.deliveryTimeText.setText(orders.get(position).deliveryTime);
            } else {
                holder.binding.deliveryTimeText.setText("");
            }
            // payStatus must not be null. "0" (unpaid) shows Pay and hides Cancel entirely; any
            // other value shows Cancel and makes Pay invisible, which still keeps its space in the
            // layout.
            if (orders.get(position).payStatus.equals("0")) {
                holder.binding.payStatusText.setText("Unpaid");
                holder.binding.payButton.setVisibility(View.VISIBLE);
                holder.binding.cancelButton.setVisibility(View.GONE);
            } else {
                holder.binding.payStatusText.setText("Paid");
                holder.binding.payButton.setVisibility(View.INVISIBLE);
                holder.binding.cancelButton.setVisibility(View.VISIBLE);
            }
            holder.binding.trackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracking passes both the display id and the internal order id, under
                    // displayOrid and orId, and the fragment replaces whatever is in the
                    // container.
                    Fragment fragment = new TrackFragment(page);
                    String tag = TrackFragment.class.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("displayOrid", orders.get(position).displayOrderId);
                    bundle.putString("orId", orders.get(position).orderId);
                    fragment.setArguments(bundle);
                    AppHelper.replaceFragment(page, R.id.container, fragment, tag);
                }
            });
            holder.binding.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Payment only needs the internal order id, passed under orId.
                    Fragment fragment = new MakePaymentFragment(page);
                    String tag = MakePaymentFragment.class.getName();
                    Log.e("----orod", orders.get(position).orderId);
                    Bundle bundle = new Bundle();
                    bundle.putString("orId", orders.get(position).orderId);
                    fragment.setArguments(bundle);
                    AppHelper.replaceFragment(page, R.id.container, fragment, tag);
                }
            });
            holder.binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel collects a reason in a dialog built on the shared reason layout, the
                    // same one used for rejecting pending orders, with the submit button left at
                    // its layout text.
                    final AlertDialog dialog = new AlertDialog.Builder(page).create();
                    LayoutInflater inflater = page.getLayoutInflater();
                    View dialog_layout = inflater.inflate(R.layout.reasonforcancel_dialog, null);
                    final EditText text = dialog_layout.findViewById(R.id.edt_fp_no);
                    Button btn = dialog_layout.findViewById(R.id.buttonSubmit);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reason = text.getText().toString().trim();
                            // A blank reason keeps the dialog open; otherwise the dialog is
                            // dismissed first, so being offline loses the typed reason.
                            if (reason.equals("")) {
                                page.showToast("Please enter reason for cancel Order");
                            } else {
                                dialog.dismiss();
                                if (page.isNetworkConnected()) {
                                    // cancelOrder hides this progress dialog on every outcome, so
                                    // it must be shown before the call.
                                    page.showProgressDialog();
                                    cancelOrder(reason, orders.get(position).orderId, position);
                                } else {
                                    page.showToast(page.getResources().getString(R.string.nointernet));
                                }
                            }
                        }
                    });
                    dialog.setView(dialog_layout);

                    dialog.show();

                }


            });
            holder.binding.prescriptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new ImageZoomFragment(page);
                    String tag = ImageZoomFragment.class.getName();
                    Bundle bundle = new Bundle();
                    // The image address is the response path joined directly to the file name with
                    // no separator added, so path "uploads/" and file "rx1.jpg" give
                    // "uploads/rx1.jpg".
                    bundle.putString("img", orderListPojo.path + orders.get(position).prescription);
                    bundle.putString("header", "Prescription");
                    fragment.setArguments(bundle);
                    AppHelper.replaceFragment(page, R.id.container, fragment, tag);
                }
            });
            holder.binding.billButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = new ImageZoomFragment(page);
                    String tag = ImageZoomFragment.class.getName();
                    Bundle bundle = new Bundle();
                    // Works the same as the prescription viewer, but with the bill file name and a
                    // Bill header.
                    bundle.putString("img", orderListPojo.path + orders.get(position).billPrescription);
                    bundle.putString("header", "Bill");
                    fragment.setArguments(bundle);
                    AppHelper.replaceFragment(page, R.id.container, fragment, tag);
                }
            });

        }
    }


    /**
     * Holds the row's data binding so the bind code reaches each view as a field.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder {
        public OrderlistLayoutBinding binding;

        public NotificationHolder(OrderlistLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
