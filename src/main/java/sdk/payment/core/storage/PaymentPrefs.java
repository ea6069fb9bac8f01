package sdk.payment.core.storage;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The payment SDK's key/value store, kept for the life of the process: the stage, the intent
 * extras of the running payment, the provider's transaction id and token, and the in-progress
 * flags.
 */
public final class PaymentPrefs {

  private static final Map<String, Object> values = new HashMap<>();

  public static void putString(String key, String value) {
    values.put(key, value);
  }

  /** Null when the key was never written. */
  public static String getString(String key) {
    // A key that holds a Boolean makes this cast throw.
    return (String) values.get(key);
  }

  public static void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  /** False when the key was never written. */
  public static boolean getBoolean(String key) {
    // A String "true" stored under the key still reads as false.
    return Boolean.TRUE.equals(values.get(key));
  }

  public static void remove(String key) {
    values.remove(key);
  }

  /** Forgets the ended payment, so the next payment screen creates its own order. */
  public static void reset(Context context) {
    // This clears every key, including ones the ended payment never wrote.
    values.clear();
  }
}
