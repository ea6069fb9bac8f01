package app.util.pool;

/**
 * Leaves a released object as it is.
 */
public final class NoOpResetter implements FactoryPools.Resetter<Object> {
  /**
   * Released objects keep their state, and whoever acquires one next sees the old values.
   */
  @Override
  public void reset(Object object) {
    // Nothing to reset.
  }
}
