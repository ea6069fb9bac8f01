/*
 * Records a cash deposit for the signed-in delivery user and confirms it with a one-time code, in
 * two steps. The submit button checks the date, order count, total, receiver name and a
 * 10-character receiver number. It then has submitDeposit post them with the session user id to
 * the adddeposit endpoint. On success the form is cleared, the deposit layout gives way to the OTP
 * layout, and the returned id is kept in depositId. The OTP button checks for a 6-character code,
 * and verifyOtp posts it with that id to adddeposit_mobile_verify, switching the layouts back on
 * success.
 */
package com.garrenia.pharmacy.FragmentBox;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.request.queue.RequestQueueHolder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.gson.Gson;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ActivityBox.DepositActivity;
import com.garrenia.pharmacy.ModelsBox.AddDepositPojo;
import com.garrenia.pharmacy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DAddDepositAmountFragment extends Fragment {

    public DepositActivity activity;
    public TextView selectedDateText,submitOtpButton,submitDataButton;
    public EditText grandTotalEdit,receiverNameEdit,receiverNumberEdit,commentEdit,noOfOrdersEdit,otpEdit;
    public LinearLayout dateLayout,depositLayout,otpLayout;
    /**
     * Last date used by the picker, with a zero-based month as Calendar uses it; reset to today on
     * each tap of the date row, then overwritten by the chosen day.
     */
    public int year, month, day;
    /**
     * depositId stays null until submitDeposit succeeds, and verifyOtp sends it as d_id; comment
     * holds the comment text read on the latest submit tap, empty before that.
     */
    public String depositId,comment ="";

    /**
     * The activity is taken through the constructor and used for toasts, dialogs, the session and
     * network checks; onCreateView takes it again from the host.
     */
    public DAddDepositAmountFragment(DepositActivity activity) {
        this.activity = activity;
    }

    /** Used when the system re-creates the fragment; onCreateView then takes the host from the activity. */
    public DAddDepositAmountFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read again from the host so the field is set even when the no-argument constructor was
        // used; a host that is not a DepositActivity makes this cast throw ClassCastException.
        activity = (DepositActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_dadd_deposit_amount, container, false);
        dateLayout = rootView.findViewById(R.id.ll_sel_date);
        otpEdit = rootView.findViewById(R.id.edt_otp);
        submitOtpButton = rootView.findViewById(R.id.tv_submit_otp);
        depositLayout = rootView.findViewById(R.id.ll_adddeposit);
        otpLayout = rootView.findViewById(R.id.ll_adddepositotp);
        selectedDateText = rootView.findViewById(R.id.tv_selected_date);
        noOfOrdersEdit = rootView.findViewById(R.id.edt_no_of_order);
        grandTotalEdit = rootView.findViewById(R.id.edt_grant_tot_amt);
        receiverNameEdit = rootView.findViewById(R.id.edt_recv_prsn_name);
        receiverNumberEdit = rootView.findViewById(R.id.edt_recv_prsn_no);

        commentEdit = rootView.findViewById(R.id.edt_comment);
        submitDataButton = rootView.findViewById(R.id.tv_submit_data);
        // Checks run in order and stop at the first failure, so one tap shows at most one toast;
        // the request goes out only when every field passes and the network is up.
        submitDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strSelectedDate = selectedDateText.getText().toString();
                String strNoOfOrders = noOfOrdersEdit.getText().toString();
                String strGrandTotalAmount = grandTotalEdit.getText().toString();
                String strReceivingName = receiverNameEdit.getText().toString();
                String strReceivingNumber = receiverNumberEdit.getText().toString();
                comment = commentEdit.getText().toString();
                if (strSelectedDate.equals("") || strSelectedDate.isEmpty()) {
                    activity.showToast("Please select date");
                } else if (strNoOfOrders.equals("") || strNoOfOrders.isEmpty()) {
                    activity.showToast("Please enter no of orders");
                } else if (strGrandTotalAmount.equals("") || strGrandTotalAmount.isEmpty()) {
                    activity.showToast("Please enter total amount");
                } else if (strReceivingName.equals("") || strReceivingName.isEmpty()) {
                    activity.showToast("Please enter receiver name");
                } else if (strReceivingNumber.equals("") || strReceivingNumber.isEmpty()) {
                    activity.showToast("Please enter receiver number");
                } else if (strReceivingNumber.length() != 10) {
                    activity.showToast(activity.getString(R.string.strLogin_Invalid_Mobile));
                } else if(activity.isNetworkConnected()) {
                    // The dialog opens before the request is queued; submitDeposit hides it on
                    // success, on a Volley error, and when the body fails to parse.
                    activity.showProgressDialog();
                    submitDeposit(strSelectedDate,strNoOfOrders,strReceivingNumber,strReceivingName,strGrandTotalAmount,comment);
                }else {
                    activity.showToast(getString(R.string.nointernet));
                }
            }
        });
        submitOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strOTP = otpEdit.getText().toString();
                if (strOTP.equals("") || strOTP.isEmpty()) {
                    activity.showToast("Please enter otp");
                } else if (strOTP.length() != 6) {
                    activity.showToast("Please ender valid otp");
                }else if(activity.isNetworkConnected()) {
                    activity.showProgressDialog();
                    verifyOtp(strOTP,depositId);
                }else {
                    activity.showToast(getString(R.string.nointernet));
                }
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Seeds the dialog with today's date on every tap, not with the previous choice,
                // even though onDateSet stores the pick in these same fields.
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                String strDate = null;
                                try {
                                    // Set the year, month, day from DatePickerDialog with the
                                    // selected values.
                                    calendar.set(Calendar.YEAR, year);
                                    // monthOfYear is zero-based like Calendar.MONTH, so it is set
                                    // as is; the yyyy-MM-dd pattern below prints index 2 as "03".
                                    calendar.set(Calendar.MONTH, monthOfYear);
                                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                    // Get a Date from the Calendar.
                                    java.text.SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    // The submit handler later reads this text back from the
                                    // TextView and sends it as date, so its format is what the
                                    // server receives.
                                    strDate = sdf.format(calendar.getTime());
                                    selectedDateText.setText(strDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                day = dayOfMonth;
                                month = monthOfYear;
                                // The parameter year shadows the field, hence the qualified this;
                                // day and month have different parameter names and need no
                                // qualifier.
                                DAddDepositAmountFragment.this.year = year;
                            }
                        }, year, month, day);
                // The minimum is one second before now, so days before today cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
        return rootView;
    }

    /**
     * Sends the session user id, the code and the deposit id; on status 1 the OTP box is emptied
     * and the deposit form shows again for the next entry.
     */
    private void verifyOtp(String strOTP,String depositId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", activity.sessionManager.getStringPreference("uid"));
            jsonObject.put("otp", strOTP);
            jsonObject.put("d_id", depositId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is turned into a string and parsed back into a new JSONObject, which can throw
        // JSONException; that is why the request is built inside the second try.
        final String requestBody = jsonObject.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "adddeposit_mobile_verify", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Hidden before the status check so the dialog closes whichever branch runs.
                    activity.hideProgressDialog();
                    // Gson maps the reply onto AddDepositPojo; any status other than 1 only toasts
                    // the server message and leaves the OTP layout showing.
                    AddDepositPojo addDepositPojo = new Gson().fromJson(String.valueOf(response), AddDepositPojo.class);
                    if (addDepositPojo.status == 1) {
                        activity.showToast(addDepositPojo.message);
                        otpEdit.setText("");
                        otpLayout.setVisibility(View.GONE);
                        depositLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.showToast(addDepositPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures show the generic server-error toast and leave both
                    // layouts as they were.
                    activity.hideProgressDialog();
                    activity.showToast(activity.getString(R.string.servererror));
                }
            });
            // The request runs asynchronously on the queue held for this activity; the listeners
            // above run later, on reply.
            RequestQueueHolder.getRequestQueue(activity).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideProgressDialog();
            activity.showToast(getString(R.string.servererror));
        }
    }

    /**
     * Sends every value as a string under the server's field names, with the user id read from the
     * session preferences under uid.
     */
    private void submitDeposit(String strSelectedDate,
                               String strNoOfOrders,
                               String strReceivingNumber,
                               String strReceivingName,
                               String strGrandTotalAmount,
                               String comment){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", activity.sessionManager.getStringPreference("uid"));
            jsonObject.put("date", strSelectedDate);
            jsonObject.put("no_of_orders", strNoOfOrders);
            jsonObject.put("grand_total_amt", strGrandTotalAmount);
            jsonObject.put("receiving_per_name", strReceivingName);
            jsonObject.put("receiving_per_mobile",strReceivingNumber);
            jsonObject.put("comment",comment);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = jsonObject.toString();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "adddeposit", new JSONObject(requestBody), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    activity.hideProgressDialog();
                    AddDepositPojo addDepositPojo = new Gson().fromJson(String.valueOf(response), AddDepositPojo.class);
                    // The form is cleared and the layouts switched only on status 1; otherwise the
                    // entered values stay so the user can correct them and send again.
                    if (addDepositPojo.status == 1) {
                        activity.showToast(addDepositPojo.message);
                       selectedDateText.setText("");
                       noOfOrdersEdit.setText("");
                       grandTotalEdit.setText("");
                       commentEdit.setText("");
                       receiverNameEdit.setText("");
                       receiverNumberEdit.setText("");
                       depositLayout.setVisibility(View.GONE);
                       otpLayout.setVisibility(View.VISIBLE);
                       // Kept for the OTP step, because the submit-OTP handler passes this field
                       // to verifyOtp.
                       depositId = addDepositPojo.depositId.toString();
                    } else {
                        activity.showToast(addDepositPojo.message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    activity.hideProgressDialog();
                    activity.showToast(activity.getString(R.string.servererror));
                }
            });
            RequestQueueHolder.getRequestQueue(activity).add(jsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideProgressDialog();
            activity.showToast(getString(R.string.servererror));
        }
    }
}
