package app.core.data;

/**
 * An object that decides for itself which other objects count as the same, where equals is too
 * strict.
 */
public interface Equivalent {
  /**
   * True when other counts as the same for this object, even where equals says no.
   */
  boolean isEquivalentTo(Object other);
}
