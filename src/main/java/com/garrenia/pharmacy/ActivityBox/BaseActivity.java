/*
 * Abstract base for the app's screens. Its onCreate makes the window full screen with the soft
 * keyboard hidden, creates a session manager, and builds two Retrofit services that use Gson
 * conversion and 60-second timeouts. The picture service targets ApiUrl's user base URL and the
 * prescription upload service its orders base URL; a network-connection helper is set up last.
 * Subclasses must call super.onCreate before using picService, uploadPrescriptionService,
 * networkConnection or isNetworkConnected, because these fields are null until then. The progress
 * dialog helpers share one Dialog field that is created lazily and cleared on hide.
 */
package com.garrenia.pharmacy.ActivityBox;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.garrenia.pharmacy.APIS.ApiUrl;
import com.garrenia.pharmacy.R;
import com.garrenia.pharmacy.utils.MyPicService;
import com.garrenia.pharmacy.utils.MyUploadPrecriptionService;
import com.garrenia.pharmacy.utils.NetworkConnection;
import com.garrenia.pharmacy.utils.SessionManager;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public NetworkConnection networkConnection;
    public Dialog progressDialog;
    /**
     * Static, so each activity's onCreate replaces the one instance shared by all subclasses; the
     * most recently created activity's context is the one held.
     */
    public static SessionManager sessionManager;
    public MyPicService picService;
    public MyUploadPrecriptionService uploadPrescriptionService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sessionManager = new SessionManager(this);


        // Pic Call API...

        OkHttpClient httpMiddleClientPic = new OkHttpClient();
        // client copy with 60-second timeouts
        OkHttpClient.Builder clientBuilder1 = httpMiddleClientPic.newBuilder();
        // Connect, read and write each get 60 seconds, so a stalled request fails only after a
        // minute in that phase.
        clientBuilder1.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder1.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder1.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client1 = clientBuilder1.build();

        Retrofit.Builder retrofitBuilder1 = new Retrofit.Builder();
        // Taken from ApiUrl's static field, which is fixed when ApiUrl loads; Retrofit requires a
        // base URL ending in a slash, which each ApiUrl value has.
        retrofitBuilder1.baseUrl(ApiUrl.userBaseUrl);
        Converter.Factory converterFactory1 = GsonConverterFactory.create(new Gson());
        retrofitBuilder1.addConverterFactory(converterFactory1);
        retrofitBuilder1.client(client1);
        Retrofit retrofit1 = retrofitBuilder1.build();

        // Retrofit returns a proxy that implements the interface's declared calls against the user
        // base URL.
        picService = retrofit1.create(MyPicService.class);

        // Prescription Call API...

        OkHttpClient httpMiddleClient = new OkHttpClient();
        // client copy with 60-second timeouts
        OkHttpClient.Builder clientBuilder = httpMiddleClient.newBuilder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Same client setup as above but pointed at the orders base URL, so prescription uploads
        // go to the orders service.
        retrofitBuilder.baseUrl(ApiUrl.ordersBaseUrl);
        Converter.Factory converterFactory = GsonConverterFactory.create(new Gson());
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        Retrofit retrofit = retrofitBuilder.build();

        uploadPrescriptionService = retrofit.create(MyUploadPrecriptionService.class);

        networkConnection = new NetworkConnection(this);

    }

    public void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //method to display the progress dialog
    public void showProgressDialog() {
        // Three cases: with no dialog yet, a full-screen, non-cancelable dialog is inflated from
        // the progress layout and shown; one already showing is left alone, so repeated calls
        // don't stack; an existing hidden one is shown again.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen);
            View view = LayoutInflater.from(this).inflate(R.layout.progressbarlayouts, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            return;
        } else {
            progressDialog.show();
        }
    }
    //method to hide the progressbar
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field means the next showProgressDialog inflates a fresh dialog; a
            // dialog that exists but is not showing is not cleared here.
            progressDialog = null;
        }
    }

    public boolean isNetworkConnected() {
        // Delegates to the helper created in onCreate; before onCreate the field is null and this
        // call throws NullPointerException.
        return networkConnection.isConnected();
    }
}
