/*
 * Lets the user pick, add or delete a shipping address, then moves on to
 * UploadPrescriptionFragment with the chosen address id in "sadid". onCreateView posts the user id
 * to "shipping_address_list" and hands the reply to the inner adapter, which appends the addresses
 * to the fragment's addressList. The submit view posts the trimmed text to "add_address" and, on
 * success, opens the next screen with the new id. In the list, the delete icon posts "s_ad_id" and
 * drops the row. Tapping a radio button records the selection and rebinds the rows, and binding
 * the selected row opens the next screen. The fragment and its adapter share addressList.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.request.queue.RequestQueueHolder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.shared.ui.helper.AppHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.HomePage;
import com.garrenia.pharmacy.ModelsBox.AddAddressPojo;
import com.garrenia.pharmacy.ModelsBox.AddressListPojo;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.databinding.AllAddressUserLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMedicineFragment extends Fragment {

    /**
     * Shared with the inner adapter, which fills it and reads it directly; clearing it in
     * onDestroyView means a reload after the view is re-created starts empty rather than adding,
     * say, 3 fresh rows to 3 old ones.
     */
    public List<AddressListPojo.List> addressList = new ArrayList<>();
    public RecyclerView addressRecycler;
    /**
     * Shown when the list request succeeds, and hidden when it fails or the last address is
     * deleted.
     */
    public LinearLayout addressListLayout;

    public EditText addressEditText;

    public TextView submitAddressView;
    /**
     * Set by the constructor, then replaced in onCreateView with the activity the fragment is
     * attached to.
     */
    public HomePage homePage;


    public OrderMedicineFragment(HomePage context) {
        addressList.clear();
        // Keeps the host for callbacks; onCreateView still reads it again from getActivity().
        this.homePage = context;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public OrderMedicineFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared list so the next onCreateView load does not duplicate rows.
        addressList.clear();
        // addressEditText is only set in onCreateView(), so this assumes the view was created.
        addressEditText.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the hosting activity to be a HomePage; otherwise it throws
        // ClassCastException.
        homePage = (HomePage) getActivity();
        HomePage.pageNameView.setText("Shipping Address");
        View rootview = inflater.inflate(R.layout.fragment_order_medicine, container, false);
        addressRecycler = rootview.findViewById(R.id.recycler_user_address);
        submitAddressView = rootview.findViewById(R.id.txt_submit_address);
        addressEditText = rootview.findViewById(R.id.edt_useraddress);
        addressListLayout = rootview.findViewById(R.id.ll_rcv);

        // A grid with a span count of 1 lays the addresses out in one column, one per row.
        addressRecycler.setLayoutManager(new GridLayoutManager(homePage, 1));

        submitAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty or whitespace-only address is rejected here; the rest is trimmed before
                // sending.
                if (addressEditText.getText().toString().trim().isEmpty()) {
                    addressEditText.requestFocus();
                    addressEditText.setError("Address cannot be empty");
                } else {
                    if (homePage.isNetworkConnected()) {
                        // This dialog is hidden by the success and error callbacks in addAddress.
                        homePage.showProgressDialog();
                        submitAddress(OrderMedicineFragment.this);
                    } else {
                        AppHelper.showMessage(homePage, R.string.nointernet);
                    }
                }
            }
        });


        // Without a connection only a toast is shown, and the list container keeps its layout
        // default.
        if (homePage.isNetworkConnected()) {
            homePage.showProgressDialog();
            JSONObject json = new JSONObject();
            try {
                json.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            final String requestBody = json.toString();
            try {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "shipping_address_list", new JSONObject(requestBody),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The reply is parsed before the dialog is hidden; status 1 means
                                // the list was returned.
                                AddressListPojo addressListPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), AddressListPojo.class);
                                homePage.hideProgressDialog();
                                if (addressListPojo.status == 1) {
                                    // A new adapter is built on each load; its constructor appends
                                    // the reply's addresses to addressList.
                                    AllAddressListAdapter allAddressListAdapter = new AllAddressListAdapter(homePage, addressListPojo);
                                    addressRecycler.setAdapter(allAddressListAdapter);
                                    addressListLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Any other status hides the list silently, leaving the text
                                    // field for entering a new address.
                                    addressListLayout.setVisibility(View.GONE);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError response) {

                        homePage.hideProgressDialog();
                        // This overload of showMessage also receives the fragment along with the
                        // host.
                        AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

                    }
                });
                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                homePage.hideProgressDialog();
                AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

            }
        } else {
            // This path shows a toast with the resolved string, unlike the other no-connection
            // paths, which use AppHelper.showMessage.
            homePage.showToast(getString(R.string.nointernet));
        }
        return rootview;
    }

    /**
     * Static entry point that forwards to the instance's addAddress.
     */
    public static void submitAddress(OrderMedicineFragment orderMedicineFragment) {
        orderMedicineFragment.addAddress();
    }

    /**
     * Called only after the click handler has shown the dialog and rejected empty text; "  12 Main
     * St " is sent as "12 Main St".
     */
    public final void addAddress() {
        JSONObject json = new JSONObject();
        try {
            json.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            json.put("address", addressEditText.getText().toString().trim());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        final String requestBody = json.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "add_address", new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            AddAddressPojo addAddressPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), AddAddressPojo.class);
                            homePage.hideProgressDialog();
                            if (addAddressPojo.status == 1) {
                                // On success the flow moves on with the new address id; "" + id
                                // turns 7 into "7" for "sadid".
                                Fragment fragment = new UploadPrescriptionFragment(homePage);
                                String tagName = UploadPrescriptionFragment.class.getName();
                                Bundle args = new Bundle();
                                args.putString("sadid", "" + addAddressPojo.addressId);
                                fragment.setArguments(args);
                                // Swaps the container's content for the prescription screen,
                                // tagged with that fragment's class name.
                                AppHelper.replaceFragment(homePage, R.id.container, fragment, tagName);
                            } else {
                                // On failure the user stays here with the server's message, and
                                // the typed address is kept.
                                homePage.showToast(addAddressPojo.message);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError response) {

                    homePage.hideProgressDialog();
                    AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

                }
            });
            RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            homePage.hideProgressDialog();
            AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

        }
    }


    /**
     * Adapter over the outer addressList; selectedPosition is -1 until a radio button is tapped,
     * so no row starts selected.
     */
    public class AllAddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public HomePage homePage;
        public int selectedPosition = -1;
        public String selectedAddressId;

        /**
         * The addresses are appended to the outer list rather than stored here, so getItemCount
         * reflects everything in addressList.
         */
        public AllAddressListAdapter(HomePage homePage, AddressListPojo addressListPojo) {
            this.homePage = homePage;
            addressList.addAll(addressListPojo.addresses);
        }

        @Override
        public int getItemCount() {
            return addressList.size();

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so a holder is created for
            // each position instead of being reused across positions.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
            AllAddressUserLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.all_address_user_layout, parent, false);
            return new NotificationHolder(binding);

        }

        /**
         * Binding runs again after every notifyDataSetChanged() call, so the logic below also runs on each refresh.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            if (holder1 instanceof NotificationHolder) {
                NotificationHolder holder = ((NotificationHolder) holder1);
                holder.binding.addressText.setText(addressList.get(position).address);

                // The listener captures the position given at bind time; the request and the
                // removal use that value.
                holder.binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homePage.isNetworkConnected()) {
                            homePage.showProgressDialog();
                            JSONObject jobj = new JSONObject();
                            try {
                                // The server deletes by the row's address id, not by its position.
                                jobj.put("s_ad_id", addressList.get(position).addressId);

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            final String requestBody = jobj.toString();
                            try {
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.userBaseUrl + "delete_address", new JSONObject(requestBody),
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {
                                                // The delete reply is parsed as AddressListPojo only
                                                // for its status and message.
                                                AddressListPojo addressListPojo = AppHelper.getJsonParser(homePage).fromJson(String.valueOf(response), AddressListPojo.class);
                                                homePage.hideProgressDialog();
                                                if (addressListPojo.status == 1) {
                                                    // Removes by the position captured at bind time;
                                                    // notifyDataSetChanged() then rebinds every row so later rows get their new
                                                    // positions.
                                                    addressList.remove(position);
                                                    AllAddressListAdapter.this.notifyDataSetChanged();
                                                    // Deleting the last address hides the list
                                                    // container.
                                                    if (addressList.size() == 0) {
                                                        addressListLayout.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    homePage.showToast(addressListPojo.message);
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError response) {

                                        homePage.hideProgressDialog();
                                        AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

                                    }
                                });
                                RequestQueueHolder.getInstance(homePage).addToRequestQueue(jsonObjectRequest);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                homePage.hideProgressDialog();
                                AppHelper.showMessage(OrderMedicineFragment.this, R.string.servererror, homePage);

                            }
                        } else {
                            AppHelper.showMessage(homePage, R.string.nointernet);
                        }
                    }
                });

                holder.binding.radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked even though no request is sent; when offline the
                        // selection is not recorded.
                        if (homePage.isNetworkConnected()) {
                            // Recording the position and rebinding every row lets onBindViewHolder
                            // find the selected row below.
                            selectedPosition = position;
                            AllAddressListAdapter.this.notifyDataSetChanged();

                        } else {
                            AppHelper.showMessage(homePage, R.string.nointernet);
                        }
                    }
                });
                // For the selected row, e.g. selectedPosition 2 after tapping the third row,
                // binding shows the active drawable, stores that row's address id and opens the
                // prescription screen with it as "sadid".
                if (selectedPosition == position) {
                    holder.binding.radioButton.setBackground(homePage.getResources().getDrawable(R.mipmap.ic_launcher_radioactive));
                    selectedAddressId = addressList.get(position).addressId;
                    Fragment fragment = new UploadPrescriptionFragment(homePage);
                    String tagName = UploadPrescriptionFragment.class.getName();
                    Bundle args = new Bundle();
                    args.putString("sadid", selectedAddressId);
                    fragment.setArguments(args);
                    AppHelper.replaceFragment(homePage, R.id.container, fragment, tagName);
                } else {
                    // Every other row shows the inactive drawable, so only one row appears
                    // selected.
                    holder.binding.radioButton.setBackground(homePage.getResources().getDrawable(R.mipmap.ic_launcher_radiodeactive));

                }
            }
        }

        /**
         * Holds the row's data binding so onBindViewHolder can reach the address text, delete
         * image and radio button.
         */
        private class NotificationHolder extends RecyclerView.ViewHolder {

            public AllAddressUserLayoutBinding binding;

            public NotificationHolder(AllAddressUserLayoutBinding itemBinding) {
                super(itemBinding.getRoot());
                this.binding = itemBinding;
            }
        }
    }

}
