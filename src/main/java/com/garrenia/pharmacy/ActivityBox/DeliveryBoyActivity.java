/*
 * Home screen for a delivery user. It shows the stored name, an online/offline switch that
 * reflects the stored "active" value, and tiles that open the order, deposit, daily amount and
 * profile screens. Each tile checks the connection first, then either starts its screen or shows
 * the no-internet message. Turning the switch calls updateOnlineStatus, which posts "u_id" to
 * "active_del", saves the reply's active value in the session and reads it back into onlineStatus.
 * Both the label and the switch follow onlineStatus, and the switch listener compares against it
 * to tell a user toggle from the code setting the switch back.
 */
package com.garrenia.pharmacy.ActivityBox;

import app.network.request.queue.RequestQueueHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.shared.ui.helper.AppHelper;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.ModelsBox.DOnlineOfflinePojo;
import com.garrenia.pharmacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryBoyActivity extends BaseActivity
{
    public LinearLayout pendingOrdersLayout, onTrackLayout, rejectedOrderLayout, totalOrderLayout, completedOrderLayout;
    public LinearLayout depositLayout, dailyWiseLayout, profileLayout ;
    public SwitchCompat onlineSwitch;
    public TextView onOffText, nameText;
    /**
     * Mirrors the session's "active" value, where 1 means online and 0 means offline. The switch
     * listener compares isChecked against it.
     */
    public int onlineStatus;
    /**
     * Public static field that this class sets to the most recently created instance in onCreate.
     */
    public static Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_boy);

        instance = this;

        pendingOrdersLayout = findViewById(R.id.ll_pending_orders);
        totalOrderLayout = findViewById(R.id.ll_total_order);
        completedOrderLayout = findViewById(R.id.ll_comp_order);
        onTrackLayout = findViewById(R.id.ll_ontrack_order);
        depositLayout = findViewById(R.id.ll_deposit);
        dailyWiseLayout= findViewById(R.id.ll_DailyWise);
        profileLayout = findViewById(R.id.ll_Profile);
        rejectedOrderLayout = findViewById(R.id.ll_rejected_order);
        onlineSwitch = findViewById(R.id.switch_compat);
        dailyWiseLayout = findViewById(R.id.ll_DailyWise);
        onOffText=findViewById(R.id.tv_onoff);
        nameText = findViewById(R.id.tv_deliveryboy_name);

        // The name comes from the session, so it shows whatever was stored there and is not
        // fetched here.
        nameText.setText(sessionManager.getStringPreference("name"));
        Log.e("----d id-->", sessionManager.getStringPreference("uid"));

        // This is read and the switch is set before the listener is attached, so the initial
        // setChecked calls below send no request.
        onlineStatus = sessionManager.getIntPreference("active");

        // Only 0 and 1 are handled. Any other stored value leaves the label and the switch at
        // their layout defaults.
        if (onlineStatus == 0)
        {
            onOffText.setText("Offline");
            onlineSwitch.setChecked(false);
        }
        if (onlineStatus == 1)
        {
            onOffText.setText("Online");
            onlineSwitch.setChecked(true);
        }

        // The setChecked calls made by this class also fire this listener. They stop at the early
        // return because they set the switch to match onlineStatus. For example, with status 1 the
        // user turns the switch off, and false differs from true, so the listener continues. A
        // later setChecked(true) fires again with true, which matches, and returns.
        onlineSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            // Putting the switch back to the known state sends nothing.
            if (isChecked == (onlineStatus == 1))
            {
                return;
            }
            if (isNetworkConnected())
            {
                // A request is sent only when the stored value is 0 or 1. Any other value sends
                // nothing and leaves the switch where the user put it.
                if (onlineStatus ==1 || onlineStatus == 0)
                {
                    // Only "u_id" is sent, not the state the user wants. The new state is taken
                    // from the reply's active field.
                    updateOnlineStatus();

                }
            }
            else
            {
                // When offline, no request is sent, onlineStatus stays unchanged and the switch goes back.
                onlineSwitch.setChecked(onlineStatus == 1);
                AppHelper.showMessage(this, R.string.nointernet);
            }
        });

        // Every tile below follows the same pattern: check the connection, then start the target
        // screen with an explicit intent that carries no extras.
        pendingOrdersLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, PendingOrderPage.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        rejectedOrderLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DRejectedOrderPage.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        totalOrderLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DAllOrderPage.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        depositLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DepositActivity.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        completedOrderLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DCompletedOrderPage.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        onTrackLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, OnTrackOrderPage.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DeliveryProfile.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

        dailyWiseLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isNetworkConnected())
                {
                    Intent intent = new Intent(DeliveryBoyActivity.this, DailyWiseAmtCOD.class);
                    startActivity(intent);
                }
                else
                {
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.nointernet);
                }
            }
        });

    }

    /**
     * Empty override of the base class's onClick. Each tile has its own listener.
     */
    @Override
    public void onClick(View view)
    {

    }

    /**
     * Sends the user id to the server and applies the reply. No progress dialog is opened here,
     * and in this class it is called only from the switch listener.
     */
    public final void updateOnlineStatus()
    {
        JSONObject jsonObject =  new JSONObject();
        try
        {
            jsonObject.put("u_id", sessionManager.getStringPreference("uid"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        String string_RQ = jsonObject.toString();

        try
        {
            // The body is round-tripped through a string. If that throws, the catch below runs, no
            // request is sent, and the switch is not moved back.
            JSONObject jsonObject_RQ = new JSONObject(string_RQ);
            // The request is a POST with a JSON body, sent to "active_del" under
            // deliveryBaseUrl.
            final  JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiUrl.deliveryBaseUrl + "active_del", jsonObject_RQ, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    // Parses the reply into DOnlineOfflinePojo with the app's JSON parser.
                    DOnlineOfflinePojo availability=AppHelper.getJsonParser(DeliveryBoyActivity.this).fromJson(String.valueOf(response),DOnlineOfflinePojo.class);
                    // When the status is not 1, the session and the text stay as they are. Either
                    // way the switch then shows the known state.
                    if (availability.status == 1)
                    {

                        showToast( availability.message);
                        // The saved value is read back from the session rather than taken straight
                        // from the reply, so onlineStatus matches what is stored.
                        sessionManager.saveActive(availability.active);
                        onlineStatus = sessionManager.getIntPreference("active");

                        // For example, active 0 sets "Offline". The setChecked call below then
                        // unchecks the switch, and its listener returns early because false
                        // matches status 0.
                        if (onlineStatus ==0)
                        {
                            onOffText.setText("Offline");
                        }
                        if (onlineStatus ==1)
                        {
                            onOffText.setText("Online");
                        }

                    }
                    // This runs after the status check too, so a failed reply, or one whose active
                    // value did not change, still puts the switch back to the known state.
                    onlineSwitch.setChecked(onlineStatus == 1);

                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // No progress dialog is shown on this path; the switch goes back.
                    hideProgressDialog();
                    onlineSwitch.setChecked(onlineStatus == 1);
                    // The message appears after the switch has been reset, and onlineStatus and
                    // the session are left unchanged.
                    AppHelper.showMessage(DeliveryBoyActivity.this, R.string.servererror);
                }
            });
            RequestQueueHolder.getInstance(this).addToRequestQueue(jsonObjectRequest);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            hideProgressDialog();
            // Shown only when rebuilding the body fails. onlineStatus and the label keep their old
            // values.
            showToast(getResources().getString(R.string.servererror));
        }

    }
}
