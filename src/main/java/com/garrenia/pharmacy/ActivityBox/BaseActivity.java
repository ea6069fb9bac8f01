package com.garrenia.pharmacy.ActivityBox;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import b.b.a.n;

import c.d.b.o;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.utils.MyPicService;
import com.garrenia.pharmacy.utils.MyUploadPrecriptionService;
import com.garrenia.pharmacy.utils.NetworkConnection;
import com.garrenia.pharmacy.utils.SessionManager;

import d.F;
import d.a.e_2;

import f.L;
import f.P;
import f.c_2;
import f.j;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base for the app's screens: fullscreen window, a session, two HTTP services with 60-second
 * timeouts, and a shared progress dialog.
 */
@SuppressWarnings("ALL")
public abstract class BaseActivity extends n implements View.OnClickListener {

    public NetworkConnection networkConnection;
    public Dialog progressDialog;
    /**
     * Static, so the newest activity's onCreate replaces the session every other screen sees.
     */
    public static SessionManager sessionManager;
    public MyPicService picService;
    public MyUploadPrecriptionService uploadPrescriptionService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen and a hidden keyboard are applied to every subclass before it sets its
        // content.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sessionManager = new SessionManager(this);


        // Pic Call API...

        getApplicationContext();
        F httpMiddleClientPic = new F();
        // client copy with 60-second timeouts
        F.a_2 clientBuilder1 = new F.a_2(httpMiddleClientPic);
        // 60 seconds passes through the same helper with the field name "timeout" as its label, so
        // the value gets checked before it is stored.
        clientBuilder1.y = e_2.a("timeout", 60L, TimeUnit.SECONDS);
        clientBuilder1.a(60L, TimeUnit.SECONDS);
        clientBuilder1.b(60L, TimeUnit.SECONDS);
        F client1 = new F(clientBuilder1);

        L.a_2 retrofitBuilder1 = new L.a_2();
        // The pic service uses the user base URL, while the prescription service below uses the
        // orders base URL.
        retrofitBuilder1.a(ApiUrl.userBaseUrl);
        f.b.a.a_2 converterFactory1 = new f.b.a.a_2(new o());
        List<j.a_2> converterFactories1 = retrofitBuilder1.d_4;
        // Each factory is null-checked before it is added to the builder's list.
        P.a(converterFactory1, "factory == null");
        converterFactories1.add(converterFactory1);
        f.a.a.j callAdapterFactory1 = new f.a.a.j(null, false);
        List<c_2.a_2> callAdapterFactories1 = retrofitBuilder1.e;
        P.a(callAdapterFactory1, "factory == null");
        callAdapterFactories1.add(callAdapterFactory1);
        // Both services get their own client built the same way; changing a timeout in one block
        // leaves the other as it was.
        retrofitBuilder1.a(client1);
        L retrofit1 = retrofitBuilder1.a();

        picService = retrofit1.a(MyPicService.class);

        // Prescription Call API...

        getApplicationContext();
        // The same setup as above, repeated for the orders endpoint.
        F httpMiddleClient = new F();
        // client copy with 60-second timeouts
        F.a_2 clientBuilder = new F.a_2(httpMiddleClient);
        clientBuilder.y = e_2.a("timeout", 60L, TimeUnit.SECONDS);
        clientBuilder.a(60L, TimeUnit.SECONDS);
        clientBuilder.b(60L, TimeUnit.SECONDS);
        F client = new F(clientBuilder);

        L.a_2 retrofitBuilder = new L.a_2();
        retrofitBuilder.a(ApiUrl.ordersBaseUrl);
        f.b.a.a_2 converterFactory = new f.b.a.a_2(new o());
        List<j.a_2> converterFactories = retrofitBuilder.d_4;
        P.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        f.a.a.j callAdapterFactory = new f.a.a.j(null, false);
        List<c_2.a_2> callAdapterFactories = retrofitBuilder.e;
        P.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        retrofitBuilder.a(client);
        L retrofit = retrofitBuilder.a();

        uploadPrescriptionService = retrofit.a(MyUploadPrecriptionService.class);

        // Created last, so isNetworkConnected is usable only after onCreate has run.
        networkConnection = new NetworkConnection(this);

    }

    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //method to display the progress dialog
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen);
            View view = LayoutInflater.from(this).inflate(R.layout.progressbarlayouts, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            return;
        } else {
            // Reached only when a dialog exists but is hidden, which the hide method below never
            // leaves, since it clears the field.
            progressDialog.show();
        }
    }
    //method to hide the progressbar
    public void hideProgressDialog() {
        // Dismisses and drops the dialog, so the next show builds a new one; calling it with
        // nothing showing does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean isNetworkConnected() {
        return networkConnection.isConnected();
    }
}
