/*
 * Runs the app's main screen: a navigation drawer, a bottom navigation bar and one fragment
 * container (R.id.container) whose content every menu choice swaps. Drawer rows and bottom tabs
 * first clear the fragment back stack, then replace the container with a new fragment built with
 * this activity. The activity also asks the server for a phone number and opens the dialer with
 * it, and starts the payment gateway from static fields that other code fills first.
 * onActivityResult sends any payment not treated as failed to the server and then shows an order
 * success fragment. The profile name and picture come from session preferences and are loaded in
 * onCreate and again in onResume.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.payment.CFPaymentService;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.FragmentBox.BookingOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.CanaeledOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.CompletedOrdersFragment;
import com.garrenia.pharmacy.FragmentBox.HomeFragment;
import com.garrenia.pharmacy.FragmentBox.MakePaymentFragment;
import com.garrenia.pharmacy.FragmentBox.OrderMedicineFragment;
import com.garrenia.pharmacy.FragmentBox.OrderSuccessFragment;
import com.garrenia.pharmacy.FragmentBox.ProfileFragment;
import com.garrenia.pharmacy.FragmentBox.RejectedOrdersFragment;
import com.garrenia.pharmacy.ModelsBox.CallPojo;
import com.garrenia.pharmacy.ModelsBox.LoginPojo;
import com.garrenia.pharmacy.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.request.queue.RequestQueueHolder;

/**
 * Registered as the drawer menu's item listener, but onNavigationItemSelected only closes the
 * drawer. The drawer rows below do their navigation through their own click listeners.
 */
public class HomePage extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Inputs for startPayment, which reads all four without checks, so they must be assigned
     * before it runs. A null orderId reaches the gateway as the text "null" because of the "" +
     * concatenation there.
     */
    public static String appId, orderId, orderAmount, paymentToken;
    /**
     * Static so other classes can set the page title and customer name without a reference to the
     * activity. They point at the views of the most recently created HomePage.
     */
    public static TextView pageNameView, customerNameView;
    /**
     * Gateway instance obtained in onCreate. startPayment uses it, so it only works after a
     * HomePage has been created.
     */
    public static CFPaymentService paymentGateway;
    /**
     * Most recently created HomePage, set in onCreate and passed to the gateway as the host
     * activity in startPayment.
     */
    public static Activity activity;
    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNavigation;
    public LinearLayout homeUserProfileLayout;
    /**
     * Drawer rows. Each one used here gets a click listener in onCreate that closes the drawer and
     * swaps the container's fragment.
     */
    public RelativeLayout homeLayout, orderMedicineLayout, ordersLayout, completedOrdersLayout,
            rejectedOrdersLayout, profileLayout, logoutLayout, callToActionLayout, cancelOrderLayout;
    public ImageView customerImage;

    public NavigationView navigationView;

    //to close the navigation drawer onBackPressed
    @Override
    public void onBackPressed() {
        // The drawer is looked up again here rather than relying on the field. It uses the
        // START gravity value, so this targets the drawer on the leading edge.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds the views, wires the toolbar drawer toggle, loads the profile header and adds
     * HomeFragment as the first content. Then it registers every drawer row and bottom tab
     * listener. The views must be found before any listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Assigned before the toggle is built, because the toggle and every row listener use this
        // field.
        drawerLayout = findViewById(R.id.drawer_layout);
        activity = HomePage.this;
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        homeUserProfileLayout = findViewById(R.id.ll_homeuser_profile);
        logoutLayout = findViewById(R.id.rl_nav_logout);
        ordersLayout = findViewById(R.id.rl_nav_orders);
        rejectedOrdersLayout = findViewById(R.id.rl_nav_rejorder);
        pageNameView = findViewById(R.id.txt_pagename);
        ImageView profileEditButton = findViewById(R.id.img_nav_edit_profile);
        cancelOrderLayout = findViewById(R.id.rl_nav_cancelorder);
        navigationView = findViewById(R.id.nav_view);
        homeLayout = findViewById(R.id.rl_nav_home);
        orderMedicineLayout = findViewById(R.id.rl_nav_ordermedicine);
        RelativeLayout trackOrderLayout = findViewById(R.id.rl_nav_trackorder);
        profileLayout = findViewById(R.id.rl_nav_profile);
        completedOrdersLayout = findViewById(R.id.rl_nav_comporder);
        callToActionLayout = findViewById(R.id.rl_nav_calltoaction);
        customerImage = findViewById(R.id.img_cus_image);
        ImageView editProfileButton = findViewById(R.id.img_nav_edit_profile);
        customerNameView = findViewById(R.id.tv_nav_cus_name);
        // Read from the session at creation; onResume sets it again from the same preference.
        customerNameView.setText(sessionManager.getStringPreference("name"));
        // The toggle links the toolbar's navigation button to the drawer. Adding it as a drawer
        // listener keeps the icon in step while the drawer is dragged, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        Log.e("--------id", sessionManager.getStringPreference("uid"));
        paymentGateway = CFPaymentService.getInstance();
        navigationView.setNavigationItemSelectedListener(this);
        // The picture location joins two session preferences with a slash, so "pics" and "a.jpg"
        // give "pics/a.jpg". The leading "" makes the expression string concatenation from the
        // start.
        String profilePathString = "" + sessionManager.getStringPreference("picpath") + "/" + sessionManager.getStringPreference("profile");
        // Glide shows the placeholder until the image loads and crops the result to a circle.
        Glide.with(this).load(profilePathString).placeholder(R.drawable.userinformimg).apply(RequestOptions.circleCropTransform()).into(customerImage);
        HomeFragment homeFragment = new HomeFragment( HomePage.this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Added, not replaced, and kept off the back stack, so it forms the base layer. Pressing
        // back with nothing stacked leaves the activity through super.onBackPressed.
        fragmentTransaction.add(R.id.container, homeFragment);
        fragmentTransaction.commit();
        // The session is cleared before the splash screen starts, and finish removes this activity
        // so back cannot return to a logged-out home screen.
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.clearSession();
                Intent intent = new Intent(HomePage.this, SplashPage.class);
                startActivity(intent);
                finish();
            }
        });
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // The inclusive pop with a null name removes every back stack
                    // entry.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                // After the pop the container shows the HomeFragment added in onCreate again, and
                // this replace pushes a single entry. For example, opening Orders then Profile
                // leaves two entries; tapping Home pops both and pushes one, so back then shows
                // the original home fragment.
                HomeFragment homeFragment = new HomeFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).addToBackStack(null).commit();
            }
        });
        // Follows the same pattern as the Home row: close the drawer, pop every entry, then
        // replace and push one entry, so back always lands on the initial home fragment.
        orderMedicineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(GravityCompat.START);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                String orderPage = OrderMedicineFragment.class.getName();
                OrderMedicineFragment orderMedicineFragment = new OrderMedicineFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, orderMedicineFragment).addToBackStack(null).commit();
            }
        });

        // Unlike most rows, this entry is pushed under the fragment class name. The null-name
        // inclusive pop in every listener still removes named entries too.
        editProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = ProfileFragment.class.getName();
                ProfileFragment profileFragment = new ProfileFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, profileFragment).addToBackStack(orderPage).commit();
            }
        });

        // Opens the same profile screen as the edit button and the header layout, in the same way.
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = ProfileFragment.class.getName();
                ProfileFragment profileFragment = new ProfileFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, profileFragment).addToBackStack(orderPage).commit();
            }
        });
        // The profile header at the top of the drawer also opens the profile screen.
        homeUserProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = ProfileFragment.class.getName();
                ProfileFragment profileFragment = new ProfileFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, profileFragment).addToBackStack(orderPage).commit();
            }
        });
        // Shows booking orders and pushes an unnamed entry after clearing the stack.
        ordersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = BookingOrdersFragment.class.getName();
                BookingOrdersFragment bookingOrdersFragment = new BookingOrdersFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, bookingOrdersFragment).addToBackStack(null).commit();
            }
        });

        // Same steps as the orders row, for rejected orders.
        rejectedOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = RejectedOrdersFragment.class.getName();
                RejectedOrdersFragment rejectedOrdersFragment = new RejectedOrdersFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, rejectedOrdersFragment).addToBackStack(null).commit();
            }
        });

        // Same steps, for completed orders.
        completedOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                String orderPage = CompletedOrdersFragment.class.getName();
                CompletedOrdersFragment completedOrdersFragment = new CompletedOrdersFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, completedOrdersFragment).addToBackStack(null).commit();
            }
        });
        // Same steps, for cancelled orders.
        cancelOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                drawerLayout.closeDrawer(GravityCompat.START);

                String orderPage = CanaeledOrdersFragment.class.getName();
                CanaeledOrdersFragment canaeledOrdersFragment = new CanaeledOrdersFragment( HomePage.this);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, canaeledOrdersFragment).addToBackStack(null).commit();
            }
        });
        // Checks connectivity before any request. The progress dialog shown here is hidden by both
        // the success and the error callbacks in sendCallToOrder. Without a network only a toast
        // appears and the drawer stays open.
        callToActionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNetworkConnected()) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                    showProgressDialog();
                    triggerCallToOrder( HomePage.this);
                } else {
                    showToast(getResources().getString(R.string.nointernet));
                }
            }
        });
        // Only three tab ids change the content. Returning true marks the tapped tab as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem it) {
                Fragment fragment;
                Class fragmentClass;
                switch (it.getItemId()) {
                    case R.id.b_navigation_reminder:
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        fragment = new OrderMedicineFragment( HomePage.this);
                        fragmentClass = OrderMedicineFragment.class;
                        String orderPage = fragmentClass.getName();
                        break;
                    case R.id.b_navigation_booking:
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        fragment = new BookingOrdersFragment( HomePage.this);
                        fragmentClass = BookingOrdersFragment.class;
                        String className = fragmentClass.getName();
                        break;
                    case R.id.b_navigation_home:
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        fragment = new HomeFragment( HomePage.this);
                        break;
                    default:
                        // Unknown item ids return before the transaction, so the tab is shown as
                        // selected while the container keeps its current fragment.
                        return true;
                }


                // One transaction serves all three handled tabs, so the tab screens are stacked
                // the same way as the drawer rows.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
                return true;
            }
        });
    }

    /**
     * Static entry point that needs a HomePage to forward to, because the request callbacks use
     * that instance's dialog, toast and startActivity.
     */
    public static void triggerCallToOrder(HomePage homePage) {
        homePage.sendCallToOrder();
    }

    /**
     * Posts to the orders base URL plus "calltoorder" with no form parameters. Volley delivers the
     * result to the listeners on the main thread.
     */
    public final void sendCallToOrder() {
        StringRequest jsObjRequest = null;
        jsObjRequest = new StringRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "calltoorder", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is parsed by Gson into CallPojo; only status and details.number are
                // read.
                CallPojo callTOOrdPojo = new Gson().fromJson(String.valueOf(response), CallPojo.class);
                hideProgressDialog();
                // Status 1 opens the dialer with the returned number already entered. ACTION_DIAL
                // does not place the call itself. Any other status only hides the dialog and shows
                // no message.
                if (callTOOrdPojo.status == 1) {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + callTOOrdPojo.details.number));

                    startActivity(intent);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                showToast(getResources().getString(R.string.servererror));
            }

        });

        // Uses the app's shared request queue, built from this activity as its context.
        RequestQueueHolder.getInstance(this).addToRequestQueue(jsObjRequest);
    }

    /**
     * Builds the gateway's parameter map from the static fields and the session's mobile and
     * email, then hands it to the gateway with the token and the fixed "PROD" stage. The outcome
     * fields read later come back as extras in onActivityResult.
     */
    public static void startPayment() {
        Log.e("====---====",appId);
        Log.e("====---====","" + orderId);
        Log.e("====---====",orderAmount);
        Log.e("====---====",sessionManager.getStringPreference("mobile"));
        Log.e("====---====",sessionManager.getStringPreference("email"));
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("orderId", "" + orderId);
        params.put("orderAmount", orderAmount);
        params.put("customerPhone", sessionManager.getStringPreference("mobile"));
        params.put("customerEmail", sessionManager.getStringPreference("email"));
        paymentGateway.startPayment(activity, params, paymentToken, "PROD");
    }

    /**
     * Drawer menu items only close the drawer; navigation comes from the row click listeners set
     * in onCreate.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Left empty; every click in this screen goes through the anonymous listeners set in onCreate.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Payment results arrive as string extras. A result with no intent, or one that is not the
        // payment screen's (9919, such as a picked prescription image), is ignored.
        if (intent != null && requestCode == 9919) {
            Bundle bundle = intent.getExtras();

            // Every field defaults to an empty string. When the bundle is null, txStatus stays
            // empty, which counts as unsuccessful.
            String paymentMode = "", orderId = "", txTime = "", referenceId = "", type = "", txMsg = "", signature = "", orderAmount = "", txStatus = "";

            if (bundle != null) {
                // For each key holding a non-null string, all nine fields are read again, so one
                // such key is enough. If no extra is a string, every field keeps its empty
                // default.
                for (String key : bundle.keySet()) {
                    Object value = bundle.getString(key);
                    if (value != null) {
                        // getString without a default returns null for a missing key, so any of
                        // these fields except txStatus can end up null.
                        paymentMode = bundle.getString("paymentMode");
                        orderId = bundle.getString("orderId");
                        txTime = bundle.getString("txTime");
                        referenceId = bundle.getString("referenceId");
                        type = bundle.getString("type");
                        txMsg = bundle.getString("txMsg");
                        signature = bundle.getString("signature");
                        orderAmount = bundle.getString("orderAmount");
                        // The default keeps txStatus non-null, so the isEmpty check below cannot
                        // fail on a missing status.
                        txStatus = bundle.getString("txStatus", "");
                    }
                }
            }

            // An empty status, FAILED and Cancelled, ignoring case, are treated as unsuccessful.
            // Any other status is reported to the server.
            if (txStatus.isEmpty() || txStatus.equalsIgnoreCase("FAILED") || txStatus.equalsIgnoreCase("Cancelled")) {
                // Shows the raw status, which is an empty toast when the status is empty. No
                // request is sent in this branch.
                showToast(txStatus);
            } else {


                // Request body for the payment report. With org.json, putting a null value removes
                // the key, so fields missing from the result are left out rather than sent as
                // null.
                JSONObject js = new JSONObject();
                try {
                    js.put("u_id", sessionManager.getStringPreference("uid"));
                    // or_id is the app's own order id held statically by MakePaymentFragment,
                    // while orderId is the id returned in the gateway's result.
                    js.put("or_id", MakePaymentFragment.orderId);
                    js.put("paymentMode", paymentMode);
                    js.put("orderId", orderId);
                    js.put("txTime", txTime);
                    js.put("referenceId", referenceId);
                    js.put("type", type);
                    js.put("txMsg", txMsg);
                    js.put("signature", signature);
                    js.put("orderAmount", orderAmount);
                    js.put("txStatus", txStatus);

                    Log.e("888888888---", js.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON is turned into text and parsed back because JsonObjectRequest takes a
                // JSONObject. Parsing throws the checked JSONException handled below.
                String req = js.toString();
                try {
                    JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.ordersBaseUrl + "paymentpost", new JSONObject(req), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The reply is mapped onto LoginPojo, and only status and message are
                            // read from it.
                            LoginPojo orderMedcinesTypePojo = new Gson().fromJson(String.valueOf(response), LoginPojo.class);

                            // On status 1 the dialog is hidden and the success screen gets the
                            // server message under the "message" argument. Any other status shows
                            // the message as a toast.
                            if (orderMedcinesTypePojo.status == 1) {
                                hideProgressDialog();
                                OrderSuccessFragment orderSuccessFragment = new OrderSuccessFragment( HomePage.this);
                                Bundle bundle = new Bundle();
                                // The + "" turns a null message into the text "null" instead of
                                // storing null in the bundle.
                                bundle.putString("message", orderMedcinesTypePojo.message + "");
                                orderSuccessFragment.setArguments(bundle);
                                String orderPage = OrderSuccessFragment.class.getName();
                                // Pushed under the fragment class name, so the next drawer or tab
                                // choice removes it with the same inclusive pop.
                                getSupportFragmentManager().beginTransaction().replace(R.id.container, orderSuccessFragment).addToBackStack(orderPage).commit();

                            } else {
                                showToast(orderMedcinesTypePojo.message);
                            }


                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A network or HTTP failure hides the dialog and shows the generic
                            // server error.
                            HomePage.this.hideProgressDialog();
                            HomePage.this.showToast(getResources().getString(R.string.servererror));
                        }

                    });
                    // Here this is the activity itself, not a listener, so the shared queue gets
                    // the activity as its context.
                    RequestQueueHolder.getInstance(this).addToRequestQueue(jsObjRequest);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure gives the same dialog and toast handling as a network error,
                    // and no request is queued.
                    HomePage.this.hideProgressDialog();
                    HomePage.this.showToast(getResources().getString(R.string.servererror));
                }

            }
        }
    }

    /**
     * Returning true without inflating anything gives the toolbar no menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the picture and name again on every return to the foreground, so session values
     * changed while away are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        String profilePathString = "" + sessionManager.getStringPreference("picpath") + "/" + sessionManager.getStringPreference("profile");
        Glide.with(this).load(profilePathString).placeholder(R.drawable.userinformimg).apply(RequestOptions.circleCropTransform()).into(customerImage);
        customerNameView.setText(sessionManager.getStringPreference("name"));

    }
}
