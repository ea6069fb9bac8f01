package app.common.text.builder;

/**
 * StringBuilder starters for messages and URLs that the caller goes on appending to.
 */
public final class AppHelper {

  /**
   * Each call returns a new builder that the caller owns and goes on appending to.
   */
  public static StringBuilder buildMessage(String start) {
    return new StringBuilder().append(start);
  }

  public static StringBuilder buildMessageWithValue(String prefix, Object value, String suffix) {
    // A null prefix, value or suffix is appended as the text "null".
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }

  public static StringBuilder buildUrl(String base, String tail) {
    return new StringBuilder().append(base).append(tail);
  }
}
