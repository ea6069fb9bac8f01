package app.keys;

import app.common.text.builder.AppHelper;
import app.core.Key;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Allows arbitrary {@link Object}s to be used as part of a {@link Key}
 *
 * <p>The object must implement {@link Object#hashCode()} and {@link Object#equals(Object)}.
 * Its {@link Object#toString()} value is what gets written to the digest.
 */
public final class ObjectKey implements Key {

  /**
   * Equality and hashing delegate to this object, while the digest uses its toString, so equal
   * objects with differing toString values give equal keys but different digests.
   */
  public final Object object;

  public ObjectKey(Object object) {
      // Null is rejected here because updateDigest, equals and hashCode all dereference the object
      // without a check.
      Objects.requireNonNull(object, "Argument must not be null");
      this.object = object;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return AppHelper.buildMessage("ObjectKey{object=").append(object)
          .append('}').toString();
  }
}
