/*
 * Shows the splash layout for 3000 ms, then routes by session. A logged-in user goes to HomePage
 * for role "1" or DeliveryBoyActivity for role "4", anyone not logged in goes to LoginPage, and
 * the splash then finishes. When offline it only shows a no-internet message and stays open.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.shared.ui.helper.AppHelper;

import com.garrenia.pharmacy.R;

public class SplashPage extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashpage);
        // The Handler posts the check once after 3000 ms; nothing reschedules it, so the offline
        // branch leaves the splash showing.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isNetworkConnected())
                {
                    if (sessionManager.isLoggedIn())
                    {
                        // Any role other than "1" or "4" returns before finish(), so no screen is
                        // started and the splash stays.
                        if (sessionManager.getStringPreference("role").equals("1"))
                        {
                            startActivity(new Intent(SplashPage.this, HomePage.class));
                        }
                        else if (sessionManager.getStringPreference("role").equals("4"))
                        {
                            startActivity(new Intent(SplashPage.this, DeliveryBoyActivity.class));
                        }
                        else
                        {
                            return;
                        }
                    }
                    else
                    {
                        startActivity(new Intent(SplashPage.this, LoginPage.class));
                    }
                    finish();
                }
                else
                {
                    AppHelper.showMessage(SplashPage.this, R.string.nointernet);
                }
            }
        }, 3000);
    }

    @Override
    public void onClick(View view)
    {

    }
}
