package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key whose identity is given by equals and hashCode, and which writes that identity into a
 * digest through updateDigest.
 */
public interface Key {
  Charset CHARSET = Charset.forName("UTF-8");

  /**
   * Must write exactly what equals compares, so that equal keys give equal digests.
   */
  void updateDigest(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
