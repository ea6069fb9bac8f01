package app.payment.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the payment SDK by "SECTION.name", such as "CASH_FREE.orientation". Nothing sets
 * one, so every value reads as null.
 */
public class ConfigManager {

  public static ConfigManager instance = null;

  public final Map<String, Object> values = new HashMap<>();

  public static ConfigManager getInstance() {
    if (instance == null) {
      instance = new ConfigManager();
    }
    return instance;
  }

  /**
   * Null for any key missing from values, so callers must handle null.
   */
  public Object getValue(String key) {
    return values.get(key);
  }
}
