package com.garrenia.pharmacy.FragmentBox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import a.a.a.a.RequestQueueHolder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.k.e_2;
import b.n.a.g_2;

import c.a.a.a.AppHelper;
import c.a.b.a.i;
import c.a.b.s;
import c.a.b.w;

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

/**
 * Screen for picking a saved shipping address or adding a new one before uploading a prescription.
 */
public class OrderMedicineFragment extends g_2 {

    public List<AddressListPojo.List> addressList = new ArrayList<>();
    public RecyclerView addressRecycler;
    public LinearLayout addressListLayout;

    public EditText addressEditText;

    public TextView submitAddressView;
    public HomePage homePage;


    public OrderMedicineFragment(HomePage context) {
        // The list starts empty for each new instance.
        addressList.clear();
        this.homePage = context;
    }

    /**
     * Clears the list and the text box when the view goes away, so reopening the screen does not
     * show stale or duplicate entries.
     */
    @Override
    public void S() {
        super.S();
        addressList.clear();
        // addressEditText is only set in a(), so this assumes the view was created.
        addressEditText.setText("");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomePage.pageNameView.setText("Shipping Address");
        View rootview = inflater.inflate(R.layout.fragment_order_medicine, container, false);
        addressRecycler = rootview.findViewById(R.id.recycler_user_address);
        submitAddressView = rootview.findViewById(R.id.txt_submit_address);
        addressEditText = rootview.findViewById(R.id.edt_useraddress);
        addressListLayout = rootview.findViewById(R.id.ll_rcv);

        addressRecycler.setLayoutManager(new GridLayoutManager(homePage, 1));

        submitAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty string is rejected here; whitespace passes and is trimmed before
                // sending.
                if (addressEditText.getText().toString().isEmpty()) {
                    addressEditText.requestFocus();
                    addressEditText.setError("Address cannot be empty");
                } else {
                    if (homePage.isNetworkConnected()) {
                        homePage.showProgressDialog();
                        submitAddress(OrderMedicineFragment.this);
                    } else {
                        AppHelper.a(homePage, R.string.nointernet);
                    }
                }
            }
        });


        if (homePage.isNetworkConnected()) {
            homePage.showProgressDialog();
            JSONObject json = new JSONObject();
            try {
                json.put("u_id", BaseActivity.sessionManager.c("uid"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            final String requestBody = json.toString();
            try {
                i jsonObjectRequest = new i(1 /* POST */, ApiUrl.userBaseUrl + "shipping_address_list", new JSONObject(requestBody),
                        new s.b_2<JSONObject>() {
                            @Override
                            public void a(JSONObject response) {
                                AddressListPojo addressListPojo = AppHelper.a(homePage).a(String.valueOf(response), AddressListPojo.class);
                                if (addressListPojo.status == 1) {
                                    // The adapter constructor appends to addressList rather than
                                    // replacing it, so this relies on the list having been
                                    // cleared.
                                    AllAddressListAdapter allAddressListAdapter = new AllAddressListAdapter(homePage, addressListPojo);
                                    addressRecycler.setAdapter(allAddressListAdapter);
                                    addressListLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // A non-success status hides the whole list area, which also
                                    // covers a user with no saved addresses.
                                    addressListLayout.setVisibility(View.GONE);
                                }
                            }
                        }, new s.a_2() {
                    @Override
                    public void a(w response) {

                        homePage.hideProgressDialog();
                        AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

                    }
                });
                RequestQueueHolder.c(homePage).a(jsonObjectRequest);
            } catch (JSONException e) {
                e.printStackTrace();
                homePage.hideProgressDialog();
                AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

            }
        } else {
            homePage.showToast(a(R.string.nointernet));
        }
        return rootview;
    }

    /**
     * Static entry point used by the submit click handler to post the typed address.
     */
    public static void submitAddress(OrderMedicineFragment orderMedicineFragment) {
        orderMedicineFragment.addAddress();
    }

    public final void addAddress() {
        JSONObject json = new JSONObject();
        try {
            json.put("u_id", BaseActivity.sessionManager.c("uid"));
            // The address is trimmed so surrounding whitespace is not stored.
            json.put("address", addressEditText.getText().toString().trim());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        final String requestBody = json.toString();
        try {
            i jsonObjectRequest = new i(1 /* POST */, ApiUrl.userBaseUrl + "add_address", new JSONObject(requestBody),
                    new s.b_2<JSONObject>() {
                        @Override
                        public void a(JSONObject response) {
                            AddAddressPojo addAddressPojo = AppHelper.a(homePage).a(String.valueOf(response), AddAddressPojo.class);
                            if (addAddressPojo.status == 1) {
                                // A new address goes straight to prescription upload, passing the
                                // server-assigned id as "sadid".
                                g_2 fragment = new UploadPrescriptionFragment(homePage);
                                String tagName = UploadPrescriptionFragment.class.getName();
                                Bundle args = new Bundle();
                                args.putString("sadid", "" + addAddressPojo.addressId);
                                fragment.m(args);
                                AppHelper.a(homePage, R.id.container, fragment, tagName);
                            } else {
                                homePage.showToast(addAddressPojo.message);
                            }
                        }
                    }, new s.a_2() {
                @Override
                public void a(w response) {

                    homePage.hideProgressDialog();
                    AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

                }
            });
            RequestQueueHolder.c(homePage).a(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            homePage.hideProgressDialog();
            AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

        }
    }


    /**
     * Adapter over the fragment's addressList; selectedPosition of -1 means no row is chosen yet.
     */
    public class AllAddressListAdapter extends RecyclerView.a_2<RecyclerView.x> {
        public HomePage homePage;
        public int selectedPosition = -1;
        public String selectedAddressId;

        public AllAddressListAdapter(HomePage homePage, AddressListPojo addressListPojo) {
            this.homePage = homePage;
            // Data is appended to the shared outer list, so each new adapter adds its rows to
            // whatever is already there.
            addressList.addAll(addressListPojo.data);
        }

        @Override
        public int a() {
            return addressList.size();

        }

        /**
         * Each position is reported as its own view type, so rows are never recycled across
         * positions.
         */
        @Override
        public int b(int position) {
            return position;
        }

        @Override
        public RecyclerView.x b(ViewGroup parent, int viewType) {
            AllAddressUserLayoutBinding binding = (AllAddressUserLayoutBinding) e_2.a(LayoutInflater.from(parent.getContext()), R.layout.all_address_user_layout, parent, false);
            return new NotificationHolder(binding);

        }

        /**
         * Binding runs again after every c() call, so the logic below also runs on each refresh.
         */
        @Override
        public void b(RecyclerView.x holder1, final int position) {
            if (holder1 instanceof NotificationHolder) {
                NotificationHolder holder = ((NotificationHolder) holder1);
                holder.binding.addressText.setText(addressList.get(position).address);

                holder.binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homePage.isNetworkConnected()) {
                            homePage.showProgressDialog();
                            JSONObject jobj = new JSONObject();
                            try {
                                // The id is read when tapped, using the position captured when the
                                // row was bound.
                                jobj.put("s_ad_id", addressList.get(position).id);

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            final String requestBody = jobj.toString();
                            try {
                                i jsonObjectRequest = new i(1 /* POST */, ApiUrl.userBaseUrl + "delete_address", new JSONObject(requestBody),
                                        new s.b_2<JSONObject>() {
                                            @Override
                                            public void a(JSONObject response) {
                                                AddressListPojo addressListPojo = AppHelper.a(homePage).a(String.valueOf(response), AddressListPojo.class);
                                                if (addressListPojo.status == 1) {
                                                    // Removes by the position captured at bind time; c()
                                                    // then rebinds every row so later rows get their new
                                                    // positions.
                                                    addressList.remove(position);
                                                    AllAddressListAdapter.this.c();
                                                    // When the last address is removed the list area is
                                                    // hidden, matching the empty state after loading.
                                                    if (addressList.size() == 0) {
                                                        addressListLayout.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    homePage.showToast(addressListPojo.message);
                                                }
                                            }
                                        }, new s.a_2() {
                                    @Override
                                    public void a(w response) {

                                        homePage.hideProgressDialog();
                                        AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

                                    }
                                });
                                RequestQueueHolder.c(homePage).a(jsonObjectRequest);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                homePage.hideProgressDialog();
                                AppHelper.a(OrderMedicineFragment.this, R.string.servererror, homePage);

                            }
                        } else {
                            AppHelper.a(homePage, R.string.nointernet);
                        }
                    }
                });

                holder.binding.radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The selection needs a connection because choosing an address moves on to
                        // upload at once.
                        if (homePage.isNetworkConnected()) {
                            selectedPosition = position;
                            // Refreshing the list rebinds the chosen row, and the selected branch
                            // below then opens the upload screen.
                            AllAddressListAdapter.this.c();

                        } else {
                            AppHelper.a(homePage, R.string.nointernet);
                        }
                    }
                });
                // Opening the next screen from binding means it happens whenever the chosen row is
                // rebound, not only on the tap itself.
                if (selectedPosition == position) {
                    holder.binding.radioButton.setBackground(homePage.getResources().getDrawable(R.mipmap.ic_launcher_radioactive));
                    // The address id is passed as "sadid", the same key the add-address path uses,
                    // so the upload screen reads one key for both.
                    selectedAddressId = addressList.get(position).id;
                    g_2 fragment = new UploadPrescriptionFragment(homePage);
                    String tagName = UploadPrescriptionFragment.class.getName();
                    Bundle args = new Bundle();
                    args.putString("sadid", selectedAddressId);
                    fragment.m(args);
                    AppHelper.a(homePage, R.id.container, fragment, tagName);
                } else {
                    holder.binding.radioButton.setBackground(homePage.getResources().getDrawable(R.mipmap.ic_launcher_radiodeactive));

                }
            }
        }

        /**
         * Holds the data binding so rows can reach their views without further lookups.
         */
        private class NotificationHolder extends RecyclerView.x {

            public AllAddressUserLayoutBinding binding;

            public NotificationHolder(AllAddressUserLayoutBinding itemBinding) {
                super(itemBinding.c());
                this.binding = itemBinding;
            }
        }
    }

}
