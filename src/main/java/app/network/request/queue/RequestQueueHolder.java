/*
 * Holds one Volley request queue per application context, made lazily by getInstance;
 * getRequestQueue and addToRequestQueue both go through that queue.
 */
package app.network.request.queue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, made on first use for the application context.
 */
public class RequestQueueHolder {

    private static RequestQueueHolder instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        this.context = context;
        // Volley.newRequestQueue also starts the queue, so requests added later are sent without a
        // separate start call.
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so two threads asking at once cannot each build a holder and a queue.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The contexts are compared by reference, so a different application context object
        // replaces the holder and its queue.
        if (instance == null || instance.context != application) {
            instance = new RequestQueueHolder(application);
        }
        return instance;
    }

    public static RequestQueue getRequestQueue(Context context) {
        return getInstance(context).requestQueue;
    }

    public <T> Request<T> addToRequestQueue(Request<T> request) {
        return requestQueue.add(request);
    }
}
