package app.util.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the empty lists of a list pool.
 */
public final class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @Override
  public List<T> create() {
    // Each call returns a new, empty, mutable list.
    return new ArrayList<>();
  }
}
