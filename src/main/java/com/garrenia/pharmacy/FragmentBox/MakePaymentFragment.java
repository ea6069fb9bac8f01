/*
 * Loads the payment details of one order and then asks the server for a payment token.
 * onCreateView reads the order id from its arguments, posts it with the session user id to
 * "paymentdetails", and writes the amounts and shipping address into the views. When the total
 * amount is non-empty, it stores the paid amount on the host and chains into generatePaymentToken,
 * which posts that amount to "generatepayment". A successful token reply copies the app id, token
 * and order id into static HomePage fields and shows the continue view; clicking that view calls
 * HomePage.startPayment(). The host sits in a static field that the separate listener classes in
 * this package also read.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.request.queue.RequestQueueHolder;

import androidx.fragment.app.Fragment;

import app.shared.ui.helper.AppHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.GetTokenPojo;
import com.garrenia.pharmacy.ModelsBox.PaymentDetailsPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MakePaymentFragment extends Fragment {
    /**
     * Static so that the listener classes can reach the host as MakePaymentFragment.homePage
     * without holding a fragment instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static HomePage homePage;
    /**
     * Holds the "orId" argument, which is sent as "or_id"; it is separate from HomePage.orderId,
     * which is filled later from the token reply.
     */
    public static String orderId;
    /**
     * Kept as fields because the Volley callbacks that run after onCreateView returns write to
     * them and change the continue view's visibility.
     */
    public TextView amountView, discountView, grandTotalView, shipAddressView, continuePaymentView;


    /**
     * Every new instance overwrites the shared static host, so the latest constructed fragment
     * decides which activity all listeners use; onCreateView sets it again to its own activity.
     */
    public MakePaymentFragment(HomePage home) {
        MakePaymentFragment.homePage = home;
    }

    /** Used by the system when it re-creates the fragment, for example on rotation. */
    public MakePaymentFragment() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs the hosting activity to be a HomePage; any other host throws
        // ClassCastException here.
        homePage = (HomePage) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_make_payment, container, false);
        Bundle bundle = getArguments();
        // The caller must supply "orId" in the arguments; a missing bundle makes getArguments() return null
        // and this line throws.
        orderId = bundle.getString("orId");
        // The title is set on a static view owned by HomePage, so it changes whichever HomePage
        // screen is showing.
        HomePage.pageNameView.setText("Payment Conformation");
        amountView = rootView.findViewById(R.id.tv_amount);
        discountView = rootView.findViewById(R.id.tv_discount);
        grandTotalView = rootView.findViewById(R.id.tv_gtotal);
        shipAddressView = rootView.findViewById(R.id.tv_shipaddress);
        continuePaymentView = rootView.findViewById(R.id.tv_continue_payment);
        continuePaymentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked again on each click because it can change after the
                // details have loaded.
                if (homePage.isNetworkConnected()) {
                    HomePage.startPayment();
                } else {
                    AppHelper.showMessage(homePage, R.string.nointernet);
                }


            }
        });

        // Without a connection nothing is requested, so the amount and address views keep their
        // layout defaults.
        if (homePage.isNetworkConnected()) {
            homePage.showProgressDialog();
            JSONObject json = new JSONObject();
            try {
                // The user id comes from the session preferences; if it cannot be added, the error
                // is only printed and the request still goes out.
                json.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
                json.put("or_id", orderId);
                Log.e("----->>>>>>", json.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            final String requestBody = json.toString();
            try {
                // The body is parsed back into a new JSONObject; a JSONException from that parse
                // is handled by the catch below.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "paymentdetails", new JSONObject(requestBody),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The dialog is hidden before parsing, so it closes even if later
                                // handling fails.
                                homePage.hideProgressDialog();
                                PaymentDetailsPojo orderPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), PaymentDetailsPojo.class);
                                if (orderPojo.status == 1) {
                                    // An empty total ends the flow: for totalAmount "" no token is
                                    // requested and the continue view is hidden, though the lines
                                    // after this branch still fill all the views.
                                    if (!orderPojo.details.totalAmount.equals("")) {
                                        // The grand total (paidAmount), not totalAmount, is what
                                        // generatePaymentToken sends as "amount"; it is the same
                                        // static field read there as HomePage.orderAmount.
                                        homePage.orderAmount = orderPojo.details.paidAmount;
                                        if (homePage.isNetworkConnected()) {
                                            homePage.showProgressDialog();
                                            // The progress dialog stays up from here until the
                                            // token request answers.
                                            requestPayment(MakePaymentFragment.this);
                                        } else {
                                            AppHelper.showMessage(homePage, R.string.nointernet);
                                        }
                                    }else{
                                        continuePaymentView.setVisibility(View.INVISIBLE);
                                    }
                                        // The ": ₹" prefix is passed in with each value, so each
                                        // amount view gets its own prefix and value.
                                        AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"), orderPojo.details.totalAmount, amountView);
                                        AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"), orderPojo.details.discount, discountView);
                                        AppHelper.appendAndSetText(AppHelper.newTextBuilder(": ₹"), orderPojo.details.paidAmount, grandTotalView);
                                    shipAddressView.setText(orderPojo.details.address);
                                } else {
                                    // A status other than 1 shows the server's message and hides
                                    // the continue view, so payment cannot start.
                                    homePage.showToast(orderPojo.message);
                                    continuePaymentView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError response) {
                        // Network or HTTP failures also hide the continue view, so payment cannot
                        // start without details.
                        homePage.hideProgressDialog();
                        continuePaymentView.setVisibility(View.INVISIBLE);
                        AppHelper.showMessage(homePage, R.string.servererror);

                    }
                });
                // The request is queued and the method returns at once; the listeners above run
                // later with the reply.
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached only when the request body cannot be rebuilt; it undoes the dialog shown
                // before the request.
                homePage.hideProgressDialog();
                continuePaymentView.setVisibility(View.INVISIBLE);
                AppHelper.showMessage(homePage, R.string.servererror);

            }
        } else {
            AppHelper.showMessage(homePage, R.string.nointernet);
        }
        return rootView;
    }

    /**
     * Static entry point that only forwards to the given instance's generatePaymentToken.
     */
    public static void requestPayment(MakePaymentFragment makePaymentFragment) {
        makePaymentFragment.generatePaymentToken();
    }


    /**
     * Does no connectivity check and does not show the dialog itself; the caller shows it first,
     * and every outcome below hides it.
     */
    public final void generatePaymentToken() {
        JSONObject jobj = new JSONObject();
        try {
            // Uses the paidAmount stored on the host by the details reply, so it must run only
            // after that reply.
            jobj.put("amount", HomePage.orderAmount);
            jobj.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.e("----Jsonobject", jobj.toString());

        final String requestBody = jobj.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "generatepayment", new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            homePage.hideProgressDialog();
                            GetTokenPojo tokenPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), GetTokenPojo.class);
                            if (tokenPojo.status == 1) {
                                // All three values are stored before the continue view is made
                                // visible below.
                                HomePage.appId = String.valueOf(tokenPojo.appId);
                                HomePage.paymentToken = String.valueOf(tokenPojo.token);
                                // Concatenation with "" turns the reply's order id into a string,
                                // e.g. 42 becomes "42".
                                HomePage.orderId = tokenPojo.orderId + "";
                                continuePaymentView.setVisibility(View.VISIBLE);
                            } else {
                                homePage.showToast(tokenPojo.message);
                                continuePaymentView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError response) {
                    homePage.hideProgressDialog();
                    // A failed token request hides the continue view, so payment cannot start
                    // without a token.
                    continuePaymentView.setVisibility(View.INVISIBLE);
                    AppHelper.showMessage(homePage, R.string.servererror);

                }
            });
            RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            homePage.hideProgressDialog();
            continuePaymentView.setVisibility(View.INVISIBLE);
            AppHelper.showMessage(homePage, R.string.servererror);

        }
    }

}
