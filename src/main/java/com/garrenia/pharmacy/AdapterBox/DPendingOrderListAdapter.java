/*
 * Shows a list of pending orders with accept and reject actions, each of which posts a JSON body
 * to the delivery API and reacts to the reply. The constructor copies the orders out of the parsed
 * response. onBindViewHolder fills each row and wires its buttons. The button handlers show the
 * page's progress dialog and then call acceptOrder or rejectOrder. Both network methods hide that
 * dialog on every outcome, so they expect it to be showing when they are called.
 */
package com.garrenia.pharmacy.AdapterBox;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.network.request.queue.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ActivityBox.PendingOrderPage;
import com.garrenia.pharmacy.ModelsBox.CancelorderPojo;
import com.garrenia.pharmacy.ModelsBox.DAcceptOrderPojo;
import com.garrenia.pharmacy.ModelsBox.DPendingOrderListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.PendingOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DPendingOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Own copy of the rows taken from the response; rejectOrder removes entries from this list,
     * which leaves the response object's list untouched.
     */
    public List<DPendingOrderListPojo.List> orders = new ArrayList<>();
    /**
     * Hosting screen, used as the Context for dialogs, requests and navigation, and for its toast,
     * progress and network-check helpers.
     */
    public PendingOrderPage page;


    public DPendingOrderListAdapter(PendingOrderPage page, DPendingOrderListPojo pojo) {
        this.page = page;
        orders.addAll(pojo.orders);
    }

    @Override
    public int getItemCount() {

        return orders.size();
    }

    // Accepts the order on the server and opens the tracking screen on success.
    public final void acceptOrder(String orderId, int pos) {
        // The body carries the signed-in user's id from the shared session and the order id; a
        // failure while putting is only printed, so the request still goes out with whatever
        // fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            jsonObject.put("or_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();
        // The serialized body is parsed back into a new JSONObject for the request; a
        // JSONException from that lands in the catch below, which clears the progress dialog and
        // shows the server error text.
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, ApiUrl.deliveryBaseUrl + "acceptorder", new JSONObject(requestBody), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            page.hideProgressDialog();
                            DAcceptOrderPojo pojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), DAcceptOrderPojo.class);
                            // A status of 1 means accepted: the server's message is toasted and
                            // the tracking screen opens with no extras; any other status only
                            // toasts the message and leaves the list unchanged.
                            if ((pojo.status == 1)) {
                                page.showToast(pojo.message);
                                Intent intent = new Intent(page, OnTrackOrderPage.class);
                                page.startActivity(intent);
                            } else {
                                page.showToast(pojo.message);
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Volley errors such as timeouts or failing HTTP codes end here; the
                            // row stays in place so the user can try again.
                            page.hideProgressDialog();
                            AppHelper.showMessage(page, R.string.servererror);
                        }
                    });
            // The request is sent on the shared queue obtained for this page; the listeners above
            // run later, once a reply or error arrives.
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            page.hideProgressDialog();
            AppHelper.showMessage(page, R.string.servererror);
        }

    }

    // Rejects the order with the given reason and drops it from the list on success.
    public final void rejectOrder(String reason, String orderId, int pos) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            jsonObject.put("or_id", orderId);
            jsonObject.put("reason", reason);
            // Logs the full request body, including the reason text, at error level.
            Log.e("----lllll---", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestBody = jsonObject.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, ApiUrl.deliveryBaseUrl + "rejectorder", new JSONObject(requestBody), new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            page.hideProgressDialog();
                            CancelorderPojo pojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), CancelorderPojo.class);
                            // On success the row at pos, the index captured when its button was
                            // bound, is removed and the whole list is redrawn; any other status
                            // only toasts the message.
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
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position; for a list of 3 rows the types are 0, 1 and 2.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        // The second parameter receives the view type, which here equals the adapter position;
        // every row inflates the same pending-order layout regardless.
        PendingOrderlistLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pending_orderlist_layout, parent, false);
        return new NotificationHolder(binding);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, int pos) {
        // The position is copied to a final local so the click listeners below can capture it.
        final int position = pos;
        if (h instanceof NotificationHolder) {
            final NotificationHolder holder = (NotificationHolder) h;
            holder.binding.displayOrderIdText.setText(orders.get(position).displayOrderId);
            holder.binding.createdAtText.setText(orders.get(position).createdAt);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), orders.get(position).paymentType, holder.binding.paymentTypeText);
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), orders.get(position).address, holder.binding.addressText);
            // payStatus must not be null; the string "0" shows Unpaid and any other value, such as
            // "1", shows Paid.
            if (orders.get(position).payStatus.equals("0")) {
                holder.binding.payStatusText.setText(": Unpaid");

            } else {
                holder.binding.payStatusText.setText(": Paid");
            }
            holder.binding.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject asks for a reason in a custom dialog whose layout is inflated without
                    // a parent, since the AlertDialog supplies its own container through setView.
                    final AlertDialog dialog = new AlertDialog.Builder(page).create();
                    LayoutInflater inflater = page.getLayoutInflater();
                    View dialog_layout = inflater.inflate(R.layout.reasonforcancel_dialog, null);
                    final EditText text = dialog_layout.findViewById(R.id.edt_fp_no);
                    Button btn = dialog_layout.findViewById(R.id.buttonSubmit);
                    btn.setText("Reject Oeder");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String reason = text.getText().toString().trim();
                            // An empty or whitespace-only reason keeps the dialog open with a
                            // hint; a reason typed as "  late  " is sent as "late".
                            if (reason.equals("")) {
                                page.showToast("Please enter reason for reject Order");
                            } else {
                                // The dialog is dismissed before the network check, so without a
                                // connection the typed reason is discarded and the user must
                                // reopen the dialog.
                                dialog.dismiss();
                                if (page.isNetworkConnected()) {
                                    // The progress dialog is shown here because rejectOrder hides
                                    // it on success, failure and parse error alike.
                                    page.showProgressDialog();
                                    rejectOrder(reason, orders.get(position).orderId, position);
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
            holder.binding.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept has no confirmation step; it sends immediately when online and
                    // otherwise shows the no-internet message through AppHelper rather than a
                    // toast.
                    if (page.isNetworkConnected()) {
                        page.showProgressDialog();
                        acceptOrder(orders.get(position).orderId, position);
                    } else {
                        AppHelper.showMessage(page, R.string.nointernet);
                    }
                }
            });

        }
    }


    /**
     * Holds the row's data binding so onBindViewHolder can reach the row's views as fields instead
     * of looking them up.
     */
    private class NotificationHolder extends RecyclerView.ViewHolder {
        public PendingOrderlistLayoutBinding binding;

        public NotificationHolder(PendingOrderlistLayoutBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

}
