package com.garrenia.pharmacy.FragmentBox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import a.a.a.a.RequestQueueHolder;

import b.n.a.g_2;

import c.a.a.a.AppHelper;
import c.a.b.a.i;
import c.a.b.s;
import c.a.b.w;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.GetTokenPojo;
import com.garrenia.pharmacy.ModelsBox.PaymentDetailsPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that loads an order's payment details, requests a payment token for the grand total and
 * then lets the user continue to payment.
 */
public class MakePaymentFragment extends g_2 {
    @SuppressLint("StaticFieldLeak")
    public static HomePage homePage;
    public static String orderId;
    public TextView amountView, discountView, grandTotalView, shipAddressView, continuePaymentView;


    /**
     * Every new instance overwrites the shared static host, so the latest constructed fragment
     * decides which activity all listeners use.
     */
    public MakePaymentFragment(HomePage home) {
        MakePaymentFragment.homePage = home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_make_payment, container, false);
        Bundle bundle = l();
        // The caller must supply "orId" in the arguments; a missing bundle makes l() return null
        // and this line throws.
        orderId = bundle.getString("orId");
        HomePage.pageNameView.setText("Payment Conformation");
        amountView = rootView.findViewById(R.id.tv_amount);
        discountView = rootView.findViewById(R.id.tv_discount);
        grandTotalView = rootView.findViewById(R.id.tv_gtotal);
        shipAddressView = rootView.findViewById(R.id.tv_shipaddress);
        continuePaymentView = rootView.findViewById(R.id.tv_continue_payment);
        continuePaymentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked again at tap time because it may have dropped since the
                // details were loaded.
                if (homePage.isNetworkConnected()) {
                    HomePage.startPayment();
                } else {
                    AppHelper.a(homePage, R.string.nointernet);
                }


            }
        });

        if (homePage.isNetworkConnected()) {
            homePage.showProgressDialog();
            JSONObject json = new JSONObject();
            try {
                json.put("u_id", BaseActivity.sessionManager.c("uid"));
                json.put("or_id", orderId);
                Log.e("----->>>>>>", json.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            final String requestBody = json.toString();
            try {
                // The body is rebuilt from its string form, which is why a JSONException has to be
                // caught even though the object was just built.
                i jsonObjectRequest = new i(1 /* POST */, ApiUrl.ordersBaseUrl + "paymentdetails", new JSONObject(requestBody),
                        new s.b_2<JSONObject>() {
                            @Override
                            public void a(JSONObject response) {
                                PaymentDetailsPojo orderPojo = AppHelper.a(homePage).a(String.valueOf(response), PaymentDetailsPojo.class);
                                // Only status 1 counts as success; any other value shows the
                                // server message and hides the continue button.
                                if (orderPojo.status == 1) {
                                    // An empty amount means there is nothing to pay, so no token
                                    // is requested and the continue button is hidden.
                                    if (!orderPojo.data.amount.equals("")) {
                                        // The grand total, not the amount, is stored because it is
                                        // what the token request charges.
                                        homePage.orderAmount = orderPojo.data.grandTotal;
                                        if (homePage.isNetworkConnected()) {
                                            homePage.showProgressDialog();
                                            // The progress dialog stays up from here until the
                                            // token request fails; the success path of the token
                                            // request never hides it.
                                            requestPayment(MakePaymentFragment.this);
                                        } else {
                                            AppHelper.a(homePage, R.string.nointernet);
                                        }
                                    }else{
                                        continuePaymentView.setVisibility(View.INVISIBLE);
                                    }
                                        // The totals are shown whether or not a token is
                                        // requested, each prefixed with ": ₹".
                                        AppHelper.a(AppHelper.a(": ₹"), orderPojo.data.amount, amountView);
                                        AppHelper.a(AppHelper.a(": ₹"), orderPojo.data.discount, discountView);
                                        AppHelper.a(AppHelper.a(": ₹"), orderPojo.data.grandTotal, grandTotalView);
                                    shipAddressView.setText(orderPojo.data.shippingAddress);
                                } else {
                                    homePage.showToast(orderPojo.message);
                                    continuePaymentView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, new s.a_2() {
                    @Override
                    public void a(w response) {
                        homePage.hideProgressDialog();
                        continuePaymentView.setVisibility(View.INVISIBLE);
                        AppHelper.a(homePage, R.string.servererror);

                    }
                });
                RequestQueueHolder.c(homePage).a(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                homePage.hideProgressDialog();
                continuePaymentView.setVisibility(View.INVISIBLE);
                AppHelper.a(homePage, R.string.servererror);

            }
        } else {
            AppHelper.a(homePage, R.string.nointernet);
        }
        return rootView;
    }

    /**
     * Static entry point used from the details callback to start token generation on the given
     * fragment.
     */
    public static void requestPayment(MakePaymentFragment makePaymentFragment) {
        makePaymentFragment.generatePaymentToken();
    }


    /**
     * Posts the stored order amount with the user id; on success keeps the app id, token and
     * server order id on HomePage for startPayment().
     */
    public final void generatePaymentToken() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("amount", HomePage.orderAmount);
            jobj.put("u_id", BaseActivity.sessionManager.c("uid"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.e("----Jsonobject", jobj.toString());

        final String requestBody = jobj.toString();
        try {
            i jsonObjectRequest = new i(1 /* POST */, ApiUrl.ordersBaseUrl + "generatepayment", new JSONObject(requestBody),
                    new s.b_2<JSONObject>() {
                        @Override
                        public void a(JSONObject response) {
                            GetTokenPojo tokenPojo = AppHelper.a(homePage).a(String.valueOf(response), GetTokenPojo.class);
                            if (tokenPojo.status == 1) {
                                HomePage.appId = String.valueOf(tokenPojo.appId);
                                HomePage.paymentToken = String.valueOf(tokenPojo.paymentToken);
                                // Concatenating with "" turns the order id into a string whatever
                                // its numeric type, matching the other stored values.
                                HomePage.orderId = tokenPojo.orderId + "";
                                // The continue button is only made visible once a valid token is
                                // held, so startPayment() runs with fresh values.
                                continuePaymentView.setVisibility(View.VISIBLE);
                            } else {
                                homePage.showToast(tokenPojo.message);
                                continuePaymentView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, new s.a_2() {
                @Override
                public void a(w response) {
                    homePage.hideProgressDialog();
                    continuePaymentView.setVisibility(View.INVISIBLE);
                    AppHelper.a(homePage, R.string.servererror);

                }
            });
            RequestQueueHolder.c(homePage).a(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            homePage.hideProgressDialog();
            continuePaymentView.setVisibility(View.INVISIBLE);
            AppHelper.a(homePage, R.string.servererror);

        }
    }

}
