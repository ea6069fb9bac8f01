/*
 * Wraps a plain pool so that acquire creates an object through a factory when the pool is empty,
 * and release runs a resetter before handing the object back to the pool. For Poolable objects the
 * pair also sets a released flag on the object's state verifier: false on acquire, true on
 * release. Callers build pools through the createPool overloads, including a list pool with a
 * fixed capacity.
 */
package app.util.pool;

import android.util.Log;

import app.common.text.builder.AppHelper;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.List;

/**
 * Provides implementations of {@link Pool} that use {@link Resetter Resetters} to reset
 * pooled objects on release.
 */
public final class FactoryPools {
  // Public API.
  @SuppressWarnings("PMD.ClassNamingConventions")
  public interface Poolable {
    StateVerifier getPoolState();
  }

  // Public API.
  public interface Resetter<T> {
    void reset(T object);
  }

  // Public API.
  public interface Factory<T> {
    T create();
  }

  /**
   * One shared instance serves every type, through the unchecked cast in getNoOpResetter.
   */
  public static final Resetter<Object> NOOP_RESETTER = new NoOpResetter();

  public static <T extends Poolable> Pool<T> createPool(int size, Factory<T> factory) {
    // Pools built here keep at most size idle objects and reset nothing on release.
    return createPool(new SimplePool<T>(size), factory, FactoryPools.<T>getNoOpResetter());
  }

  /**
   * Returns a {@link Pool} that creates and resets lists for use.
   *
   * <p> The pool holds up to 20 lists. </p>
   */
  public static <T> Pool<List<T>> createListPool() {
    Factory<List<T>> factory = new ListFactory<>();
    Resetter<List<T>> resetter = new ListResetter<>();
    // Up to 20 released lists are kept; once the pool is full, release returns false and the list
    // is dropped.
    return createPool(new SimplePool<List<T>>(20), factory, resetter);
  }

  public static <T> Pool<T> createPool(
      Pool<T> pool, Factory<T> factory, Resetter<T>
                                           resetter) {
    return new FactoryPoolImpl<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NOOP_RESETTER;
  }


  private static final class FactoryPoolImpl<T> implements Pool<T> {
    public final Pool<T> pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

      public FactoryPoolImpl(Pool<T> pool, Factory<T> factory,
                      Resetter<T> resetter) {
          this.pool = pool;
          this.factory = factory;
          this.resetter = resetter;
      }

    @Override
    public T acquire() {
      // An empty inner pool gives null, so a new object is made; the pool size limits only idle
      // objects, not how many can be created.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", AppHelper.buildMessage("Created new ").append(result.getClass()).toString());
        }
      }
      // getPoolState must return a DefaultStateVerifier, or the cast on the next line throws
      // ClassCastException.
      if (result instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getPoolState()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getPoolState()).isReleased = true;
      }
      // The reset runs even when the inner pool is full and release returns false, so a dropped
      // object is reset too. With SimplePool, releasing an object already in the pool throws
      // IllegalStateException after the reset.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
