/*
 * Lists on-track orders in a RecyclerView, and each row lets the user close the order, open its
 * address in a map app or dial its mobile number. Rows are copied from
 * DOntrackOrderListPojo.details. onBindViewHolder fills seven text fields through
 * AppHelper.appendAndSetText, sets the pay status and wires three buttons. The close button shows
 * the page's progress dialog and calls closeOrder, which posts to the server through
 * RequestQueueHolder. Each outcome of that request hides the dialog again, and a success also
 * removes the row from items.
 */
package com.garrenia.pharmacy.AdapterBox;

import app.network.request.queue.RequestQueueHolder;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.OnTrackOrderPage;
import com.garrenia.pharmacy.ModelsBox.DOntrackOrderListPojo;
import com.garrenia.pharmacy.ModelsBox.REorderPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.OntrackOrderlistLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DOntrackOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DOntrackOrderListPojo.Detail> items = new ArrayList<>();
    /**
     * Provides the network check, progress dialog, toasts and startActivity used by the row
     * buttons and by closeOrder.
     */
    public OnTrackOrderPage page;

    public DOntrackOrderListAdapter(OnTrackOrderPage page, DOntrackOrderListPojo values) {
        this.page = page;
        // Copies the detail references; a null details list makes addAll throw
        // NullPointerException.
        this.items.addAll(values.details);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OntrackOrderlistLayoutBinding cartLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ontrack_orderlist_layout, parent, false);
        return new NotificationHolder(cartLayoutBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NotificationHolder) {
            TextView textView = ((NotificationHolder) holder).binding.orderIdText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).displayOrderId, textView);
            textView = ((NotificationHolder) holder).binding.dateText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).createdAt, textView);
            textView = ((NotificationHolder) holder).binding.paymentTypeText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).paymentType, textView);
            textView = ((NotificationHolder) holder).binding.addressText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).address, textView);
            textView = ((NotificationHolder) holder).binding.mobileText;
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).mobile, textView);
            textView = ((NotificationHolder) holder).binding.amountText;
            // The amount alone uses a builder started with ": ₹" instead of ": ".
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"), items.get(position).paidAmount, textView);
            textView = ((NotificationHolder) holder).binding.userNameText;
            // For the pay status below, "0" shows ": Unpaid" and any other string shows ": Paid";
            // a null payStatus would make equals throw NullPointerException.
            AppHelper.appendAndSetText(AppHelper.newTextBuilder(": "), items.get(position).userName, textView);
            ((NotificationHolder) holder).binding.payStatusText.setText(items.get(position).payStatus.equals("0") ? ": Unpaid" : ": Paid");

            ((NotificationHolder) holder).binding.closeOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a connection only the no-internet message appears and no request is
                    // made; otherwise the dialog is shown first so that closeOrder's callbacks can
                    // hide it.
                    if (page.isNetworkConnected()) {
                        page.showProgressDialog();
                        // The position is the one captured when this row was bound, and closeOrder
                        // uses it to remove the row on success.
                        closeOrder(items.get(position).orderId, position);
                    } else {
                        AppHelper.showMessage(page, R.string.nointernet);
                    }
                }
            });

            ((NotificationHolder) holder).binding.mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is URI-encoded into a geo query at coordinates 0,0; for example,
                    // "12 Main St" becomes geo:0,0?q=12%20Main%20St.
                    Uri intentUri = Uri.parse(AppHelper.newTextBuilder("geo:0,0?q=").append(Uri.encode(items.get(position).address)).toString());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                    // With the intent tied to one package, startActivity throws
                    // ActivityNotFoundException when that app is not installed.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    page.startActivity(mapIntent);
                }
            });

            ((NotificationHolder) holder).binding.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so mobile
                    // 9876543210 gives tel:9876543210 and no call is placed here.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri intentUri = Uri.parse(AppHelper.newTextBuilder("tel:").append(items.get(position).mobile).toString());
                    intent.setData(intentUri);
                    page.startActivity(intent);
                }
            });
        }
    }

    // Asks the server to close the order and drops it from the list on success
    public final void closeOrder(String or_id, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries the user id from the session preference "uid" and the order id, in
            // the form {"u_id":…,"or_id":…}.
            jsonObject.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            jsonObject.put("or_id", or_id);
        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with whichever fields
            // were added.
            e.printStackTrace();
        }
        // The object is serialised and parsed back into a new JSONObject for the request; that
        // parse is what the outer catch handles.
        String js = jsonObject.toString();
        try {
            // A POST goes to the delivery base URL plus "closeorder".
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "closeorder", new JSONObject(js), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    page.hideProgressDialog();
                    // The reply is parsed into REorderPojo, and only status 1 counts as success.
                    REorderPojo pojo = AppHelper.getJsonParser(page).fromJson(String.valueOf(response), REorderPojo.class);
                    if (pojo.status == 1) {
                        page.showToast(pojo.message);
                        // The closed row is removed first, then the list is redrawn.
                        items.remove(position);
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
            // Enqueues the request on the shared queue; the callbacks above run later, after
            // closeOrder has already returned.
            RequestQueueHolder.getInstance(page).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            // When the body cannot be parsed no request is sent, so the dialog shown by the click
            // handler is hidden here instead.
            page.hideProgressDialog();
            AppHelper.showMessage(page, R.string.servererror);
        }
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        public OntrackOrderlistLayoutBinding binding;

        public NotificationHolder(OntrackOrderlistLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
