/*
 * Home screen showing the user's barcode image, barcode text and name from the session
 * preferences. Three tiles replace the content of R.id.container with a new bookings,
 * order-medicine or completed-orders fragment. The call tile checks connectivity and shows the
 * progress dialog before callToOrder posts to calltoorder. callToOrder hides the dialog in both of
 * its listeners, and a reply with status 1 opens the dialer with the returned number.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

import com.bumptech.glide.Glide;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.CallPojo;
import com.garrenia.pharmacy.R;

public class HomeFragment extends Fragment {
    /**
     * Replaced with the attached activity in onCreateView, so it is set on either constructor
     * path.
     */
    public HomePage homeActivity;

    public HomeFragment(HomePage mainActivity) {
        homeActivity = mainActivity;
    }

    /**
     * No-arg constructor, so the fragment can be created without arguments, as the system does when
     * it re-creates it; onCreateView then takes homeActivity from the activity.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeActivity = (HomePage) getActivity();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Sets the shared title view on HomePage.
        HomePage.pageNameView.setText("Home");
        ImageView barcodeImageView = rootView.findViewById(R.id.img_barcode);
        TextView barcodeText = rootView.findViewById(R.id.txt_barcodename);
        TextView userNameText = rootView.findViewById(R.id.txt_username);

        LinearLayout orderMedicineLayout = rootView.findViewById(R.id.ll_order_medicine);
        LinearLayout callToOrder = rootView.findViewById(R.id.ll_calltoorder);
        LinearLayout myOrderLayout = rootView.findViewById(R.id.ll_myorder);
        LinearLayout trackyOrderlayout = rootView.findViewById(R.id.ll_trackorder);

        barcodeText.setText(homeActivity.sessionManager.getStringPreference("codetext"));
        userNameText.setText(homeActivity.sessionManager.getStringPreference("name"));

        // Barcode image URL is the stored image directory plus "/" plus the stored image name.
        Glide.with(homeActivity).load(homeActivity.sessionManager.getStringPreference("codeimgpath")+"/"+homeActivity.sessionManager.getStringPreference("codeimg")).into(barcodeImageView);

        //  1.1 User click MyOrder LinearLayout
        myOrderLayout.setOnClickListener(view -> {
            // Each tap builds a new fragment instance and swaps it into the container through
            // AppHelper.
            BookingOrdersFragment bookingOrdersFragment = new BookingOrdersFragment(homeActivity);
            AppHelper.replaceFragment(homeActivity,R.id.container, bookingOrdersFragment, null);

        });

        // 1.2 User click OrderMedicine LinearLayout
        orderMedicineLayout.setOnClickListener(view -> {
            OrderMedicineFragment orderMedicineFragment = new OrderMedicineFragment(homeActivity);
            AppHelper.replaceFragment(homeActivity,R.id.container, orderMedicineFragment, null);
        });

        // 1.3 User click TrackyOrder LinearLayout
        trackyOrderlayout.setOnClickListener(view -> {
            CompletedOrdersFragment completedOrdersFragment = new CompletedOrdersFragment(homeActivity);
            AppHelper.replaceFragment(homeActivity,R.id.container, completedOrdersFragment, null);
        });
        //2. CallToAdvisory User Click
        callToOrder.setOnClickListener(view -> {
            // The dialog is shown here because callToOrder only hides it; calling callToOrder
            // alone would hide a dialog that was never shown.
            if (homeActivity.isNetworkConnected()) {
                homeActivity.showProgressDialog();
                callToOrder();
            } else {
                AppHelper.showMessage(homeActivity, R.string.nointernet);
            }
        });
        return rootView;
    }

    /**
     * POSTs to ordersBaseUrl + "calltoorder" with no parameters, and the response listener parses
     * the string reply into CallPojo.
     */
    public final void callToOrder() {
        StringRequest callToAdvisoryRequest = new StringRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "calltoorder", response -> {
            CallPojo callPojo = AppHelper.getJsonParser(homeActivity).fromJson(String.valueOf(response), CallPojo.class);
            homeActivity.hideProgressDialog();
            // A status other than 1 only closes the dialog and shows nothing else.
            if (callPojo.status == 1) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and does
                // not place the call, so no call permission is needed.
                dialIntent.setData(Uri.parse("tel:" + callPojo.details.number));
                homeActivity.startActivity(dialIntent);
            }
        }, error -> {
            homeActivity.hideProgressDialog();
            AppHelper.showMessage(HomeFragment.this, R.string.servererror, homeActivity);
        });
        RequestQueueHolder.getInstance(homeActivity).addToRequestQueue(callToAdvisoryRequest);
    }
}
