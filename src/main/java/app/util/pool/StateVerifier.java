package app.util.pool;

/**
 * The pool state a {@link FactoryPools.Poolable} carries, set by the pool on acquire and release.
 */
public abstract class StateVerifier {

  /**
   * The default state is only a released flag, with no other checks.
   */
  public static class DefaultStateVerifier extends StateVerifier {
    // Written by the pool and may be read on another thread.
    public volatile boolean isReleased;
  }
}
