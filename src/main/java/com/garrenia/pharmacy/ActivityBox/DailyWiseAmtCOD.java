/*
 * Lists a delivery user's cash-on-delivery amounts day by day in a one-column list. onCreate binds
 * the views, makes the back image finish the screen, and calls getDailyAmountList once. That
 * method posts the stored "uid" as "u_id", parses the reply into CODListPojo, and either attaches
 * a CODListAdapter or shows the reply's message in place of the list. Unlike the order screens, a
 * missing connection is reported with a toast.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.helper.AppHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.AdapterBox.CODListAdapter;
import com.garrenia.pharmacy.ModelsBox.CODListPojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyWiseAmtCOD extends BaseActivity
{
    public RecyclerView codList;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_wise_amt_cod);
        // The back image is kept in a local variable only, because its listener is set right away.
        ImageView backButton=findViewById(R.id.imgback_COD);
        emptyText=findViewById(R.id.no_cod_txt);
        codList=findViewById(R.id.cod_RCV);
        // A grid with one span acts as a plain vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        codList.setLayoutManager(mLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        getDailyAmountList();
    }

    // To get daily wise amount list
    private void getDailyAmountList()
    {
        // When offline, no request is made and the list and the empty text stay at their layout
        // defaults.
        if (isNetworkConnected())
        {
            showProgressDialog();

            JSONObject jsonObject=new JSONObject();
            try
            {
                // If put throws, the error is only printed and the request is sent without "u_id".
                jsonObject.put("u_id", sessionManager.getStringPreference("uid"));
            }
            catch (JSONException e1)
            {
                e1.printStackTrace();
            }
            String string_RQ = jsonObject.toString();
            try
            {
                // The body is rebuilt from its string form. A parse failure skips the request and
                // goes to the catch below, which closes the dialog.
                JSONObject jsonObject_RQ = new JSONObject(string_RQ);
                // The request is a POST with a JSON body, sent to "deposit_order_list" under
                // deliveryBaseUrl.
                final  JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "deposit_order_list", jsonObject_RQ, new Response.Listener<JSONObject>()
                {
                    @Override
                    public void onResponse(JSONObject response)
                    {

                        // The dialog closes before the reply is examined, so it is gone whatever
                        // status comes back.
                        hideProgressDialog();
                        CODListPojo codListPojo=AppHelper.getJsonParser(DailyWiseAmtCOD.this).fromJson(String.valueOf(response),CODListPojo.class);
                        // Status 1 shows the list. Any other status hides it and shows the reply's
                        // message.
                        if (codListPojo.status == 1)
                        {
                            // The adapter is built from the whole parsed reply on each successful
                            // load.
                            CODListAdapter codListAdapter = new CODListAdapter(DailyWiseAmtCOD.this,codListPojo);
                            codList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            codList.setAdapter(codListAdapter);

                        }
                        else
                        {
                            codList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                            emptyText.setText(codListPojo.message);
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        hideProgressDialog();
                        // Network failures and error replies show the server-error message, and
                        // the views stay unchanged.
                        AppHelper.showMessage(DailyWiseAmtCOD.this, R.string.servererror);
                    }
                });
                RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                hideProgressDialog();
                // Reached only when rebuilding the body fails, and shows the server-error text as
                // a toast.
                showToast(getResources().getString(R.string.servererror));
            }
        }
        else
        {
            // This screen reports a missing connection with a toast rather than
            // AppHelper.showMessage.
            showToast(getString(R.string.nointernet));
        }
    }

    /**
     * Empty override of the base class's onClick. The back image has its own listener.
     */
    @Override
    public void onClick(View view)
    {

    }
}
