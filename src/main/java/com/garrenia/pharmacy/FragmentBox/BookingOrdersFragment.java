/*
 * Loads the current user's orders when the view is created and shows them in a one-column list, or
 * a server message in their place. onCreateView takes the host HomePage from the activity and sets
 * the shared page title. It then posts the stored user id to the orders index endpoint through
 * Volley. On reply it either attaches an OrderListAdapter or hides the list and shows the message.
 * The progress dialog shown before the request is hidden on success, on error and on a build
 * failure.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.AdapterBox.OrderListAdapter;
import com.garrenia.pharmacy.ModelsBox.OrderListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;

public class BookingOrdersFragment extends Fragment {
    public RecyclerView orderList;
    public HomePage homePage;
    public TextView emptyText;

    /**
     * The stored host is replaced in onCreateView, so both constructors end with the same host
     * once the view exists.
     */
    public BookingOrdersFragment(HomePage homePage) {
        this.homePage=homePage;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public BookingOrdersFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The host activity must be a HomePage; any other activity makes this cast throw
        // ClassCastException.
        homePage = (HomePage) getActivity();

        View rootView= layoutInflater.inflate(R.layout.fragment_booking_orders,viewGroup,false);
        // pageNameView is a static view on HomePage, so each fragment writes its own title into
        // the same view.
        HomePage.pageNameView.setText("Orders");
        orderList = rootView.findViewById(R.id.rcv_oderlist);
        emptyText = rootView.findViewById(R.id.no_orderlist_txt);

        // A span count of 1 lays the rows out as a single vertical column.
        orderList.setLayoutManager(new GridLayoutManager(homePage,1));

        // Without a connection only a toast is shown: no request is made, and the list and empty
        // text keep their inflated state.
        if (homePage.isNetworkConnected()){
            homePage.showProgressDialog();
            JSONObject object=new JSONObject();
            try {
                // If put throws, the error is printed and the request still goes out with whatever
                // the object holds.
                object.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            }catch (JSONException e){
                e.printStackTrace();
            }
            String sendObj=object.toString();
            try {
                // The body is turned into a string and parsed again into a new JSONObject. That
                // parse is the only source of the JSONException caught below.
                JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl+"index", new JSONObject(sendObj), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        homePage.hideProgressDialog();
                        OrderListPojo orderListPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), OrderListPojo.class);
                       // Only status 1 shows the list. Any other value, such as 0, hides the list
                       // and puts the server's message in the empty text.
                       if (orderListPojo.status==1){
                           OrderListAdapter orderListAdapter=new OrderListAdapter(homePage,orderListPojo);
                           orderList.setVisibility(View.VISIBLE);
                           emptyText.setVisibility(View.GONE);
                           orderList.setAdapter(orderListAdapter);
                       } else {
                           orderList.setVisibility(View.GONE);
                           emptyText.setVisibility(View.VISIBLE);
                           emptyText.setText(orderListPojo.message);

                       }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The progress dialog is hidden on error and on request build failure,
                        // as in the success listener.
                        homePage.hideProgressDialog();
                        AppHelper.showMessage(BookingOrdersFragment.this,R.string.servererror,homePage);
                    }
                });
                // The request is queued on the queue from RequestQueueHolder for the host page.
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjRequest);
            }catch (JSONException e){
                e.printStackTrace();
                homePage.hideProgressDialog();
                AppHelper.showMessage(BookingOrdersFragment.this,R.string.servererror,homePage);
            }
        }else {
            homePage.showToast(getString(R.string.nointernet));
        }

        return rootView;
    }
}
