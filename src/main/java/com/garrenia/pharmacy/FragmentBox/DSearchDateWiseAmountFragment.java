/*
 * Lets the user pick a "from" and a "to" date, then posts both with the session user id to the
 * deposit search endpoint and lists what comes back. The from picker only stores and shows its
 * date. The to picker checks the pair and, when they are in order, starts the search. Both pickers
 * share the selectedYear/Month/Day fields, so each dialog opens on the date last chosen in either
 * one. searchDateWiseAmount reads the dates from the two text views rather than the string fields,
 * and it fills or hides the RecyclerView from the reply.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.request.queue.RequestQueueHolder;
import app.shared.ui.helper.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.BaseActivity;
import com.garrenia.pharmacy.ActivityBox.DepositActivity;
import com.garrenia.pharmacy.AdapterBox.SearcDatehWiseListAdapter;
import com.garrenia.pharmacy.ModelsBox.SearchWiseListPojo;
import com.garrenia.pharmacy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DSearchDateWiseAmountFragment extends Fragment {

    public RecyclerView resultsList;
    public LinearLayout fromDateLayout, toDateLayout;
    public TextView fromDateText, toDateText;
    /**
     * Shared by both date dialogs as their starting date. The from dialog resets them to today,
     * and each confirmed choice overwrites them.
     */
    public int selectedYear, selectedMonth, selectedDay;
    /**
     * Dates in yyyy-MM-dd form, used only for the order check. The request sends the text view
     * contents instead.
     */
    public String toDate, fromDate;
    public DepositActivity activity;
    /**
     * Keeps the given activity, but onCreateView replaces it with the attached host anyway.
     */
    public DSearchDateWiseAmountFragment(DepositActivity activity) {
        this.activity = activity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public DSearchDateWiseAmountFragment() {
    }

    /**
     * Runs the search on the given fragment. The caller must have shown the progress dialog first,
     * because the search's callbacks hide it.
     */
    public static void refreshSearchList(DSearchDateWiseAmountFragment fragment) {
        fragment.searchDateWiseAmount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a DepositActivity. Any other host throws
        // ClassCastException here.
        activity = (DepositActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_dsearch_date_wise_amount, container, false);

        resultsList = view.findViewById(R.id.search_datewise_RCV);
        fromDateLayout = view.findViewById(R.id.ll_sel_fromdate);
        toDateLayout = view.findViewById(R.id.ll_sel_todate);
        fromDateText = view.findViewById(R.id.tv_selected_fromdate);
        toDateText = view.findViewById(R.id.tv_selected_todate);

        // A span count of 1 lays the results out as a single-column list.
        resultsList.setLayoutManager(new GridLayoutManager(activity, 1));

        fromDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the from picker always starts it at today, discarding any date chosen
                // earlier.
                Calendar cal = Calendar.getInstance();
                selectedYear = cal.get(Calendar.YEAR);
                selectedMonth = cal.get(Calendar.MONTH);
                selectedDay = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        // DatePicker months are zero-based, like Calendar.MONTH, so they are set
                        // directly. Pattern MM then adds one, so month 0 formats as "01".
                        Calendar mCal = Calendar.getInstance();
                        try {
                            mCal.set(Calendar.YEAR, year);
                            mCal.set(Calendar.MONTH, month);
                            mCal.set(Calendar.DAY_OF_MONTH, day);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date dt = mCal.getTime();
                            fromDate = format.format(dt);
                            fromDateText.setText(fromDate);
                            // A new from date blanks the shown to date, so the user has to pick a
                            // to date again to run a search. The toDate field keeps its old value.
                            toDateText.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored after the try, so the next dialog opens on this date even if
                        // formatting failed.
                        selectedDay = day;
                        selectedMonth = month;
                        selectedYear = year;

                    }
                }, selectedYear, selectedMonth, selectedDay);
                // One second before now is the earliest selectable moment, which limits both
                // pickers to today and later.
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();

            }
        });

        toDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                // The picker opens at the last selected date, so these values are not stored
                cal.get(Calendar.YEAR);
                cal.get(Calendar.MONTH);
                cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                        Calendar mCal = Calendar.getInstance();
                        try {
                            mCal.set(Calendar.YEAR, year);
                            mCal.set(Calendar.MONTH, month);
                            mCal.set(Calendar.DAY_OF_MONTH, day);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date dt = mCal.getTime();
                            toDate = format.format(dt);
                            toDateText.setText(toDate);

                            // The dates are compared as strings. That works because yyyy-MM-dd is
                            // fixed width and zero padded: month 9 becomes "09", which sorts
                            // before "10", the same as the calendar. A from date after the to date
                            // only shows a toast. Earlier or equal dates both go on to the network
                            // check and the search.
                            if (fromDate == null) {
                                activity.showToast("Please select from date");
                            } else if (fromDate.compareTo(toDate) > 0) {
                                Toast.makeText(activity, "From Date Should Come To Date", Toast.LENGTH_SHORT).show();
                            } else if (fromDate.compareTo(toDate) < 0) {
                                if (!activity.isNetworkConnected()) {
                                    activity.showToast(getString(R.string.nointernet));
                                } else {
                                    // The progress dialog is shown here. searchDateWiseAmount
                                    // hides it when the answer or an error arrives.
                                    activity.showProgressDialog();
                                    refreshSearchList(DSearchDateWiseAmountFragment.this);
                                }
                            } else if (fromDate.compareTo(toDate) == 0){
                                // Equal dates take the same path as an earlier from date, so a
                                // single-day search is allowed.
                                if (!activity.isNetworkConnected()) {
                                    activity.showToast(getString(R.string.nointernet));
                                } else {
                                    activity.showProgressDialog();
                                    refreshSearchList(DSearchDateWiseAmountFragment.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        selectedDay = day;
                        selectedMonth = month;
                        selectedYear = year;

                    }
                }, selectedYear, selectedMonth, selectedDay);
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();
            }
        });

        return view;
    }
    /**
     * Builds the request body, sends it through the shared Volley queue and returns at once. The
     * list is filled later, on the response callback.
     */
    public final void searchDateWiseAmount(){
        JSONObject main = new JSONObject();
        try {
            main.put("u_id", BaseActivity.sessionManager.getStringPreference("uid"));
            // The dates come from the text views, so the request carries whatever they show when
            // it is sent.
            main.put("to_date", toDateText.getText().toString());
            main.put("from_date", fromDateText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = main.toString();

        try {
            // The body is turned into a string and back into a new JSONObject. That parse is what
            // the JSONException catch below handles.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "deposit_order_list_search", new JSONObject(json),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            activity.hideProgressDialog();
                            // The raw response is turned back into text and mapped onto
                            // SearchWiseListPojo by the helper's parser.
                            SearchWiseListPojo searchWiseListPojo = AppHelper.getJsonParser(activity)
                                    .fromJson(String.valueOf(response), SearchWiseListPojo.class);
                            // Only status 1 counts as a result. Each success builds a new adapter
                            // from the whole reply instead of updating the old one.
                            if (searchWiseListPojo.status.intValue() == 1){
                                SearcDatehWiseListAdapter adapter = new SearcDatehWiseListAdapter(activity, searchWiseListPojo);
                                resultsList.setVisibility(View.VISIBLE);
                                resultsList.setAdapter(adapter);
                            }else {
                                // Any other status hides the list, and no message is shown.
                                resultsList.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures close the dialog opened before the search, then
                    // show the server-error string.
                    activity.hideProgressDialog();
                    AppHelper.showMessage(DSearchDateWiseAmountFragment.this,
                            R.string.servererror, activity);
                }
            });
            // The request is queued on the app-wide queue held by RequestQueueHolder, built from
            // the host activity.
            RequestQueueHolder.getInstance(activity).addToRequestQueue(jsonObjReq);
        } catch (JSONException e) {
            // If the body cannot be parsed, nothing is sent. The dialog is still closed and the
            // same server-error message is shown as on a failed request.
            e.printStackTrace();
            activity.hideProgressDialog();
            AppHelper.showMessage(DSearchDateWiseAmountFragment.this,
                    R.string.servererror, activity);
        }
    }
}
