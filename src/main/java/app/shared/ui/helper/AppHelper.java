package app.shared.ui.helper;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

/**
 * The app's one UI helper: a toast of a string resource, the Gson parser, a fragment swap that
 * goes on the back stack, and the prefix-then-value text builders of the list rows.
 */
public class AppHelper {

    /**
     * One shared Gson. Gson instances are thread-safe, so every caller reuses this one.
     */
    private static final Gson gson = new Gson();

    /**
     * context is unused, and the same parser comes back for any context.
     */
    public static Gson getJsonParser(Context context) {
        return gson;
    }

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_SHORT).show();
    }

    /** A fragment's toast, shown through the activity that hosts it. */
    public static void showMessage(Fragment fragment, int messageRes, Context context) {
        // The fragment is unused. The toast needs only the context.
        showMessage(context, messageRes);
    }

    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        // The swap goes on the back stack under tag, so Back restores the previous fragment.
        // commit is applied later, not at once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static StringBuilder newTextBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Appends to the builder it is given, so a second call shows both values. Start a new builder
     * for each text.
     */
    public static void appendAndSetText(StringBuilder builder, String value, TextView textView) {
        builder.append(value);
        textView.setText(builder.toString());
    }
}
