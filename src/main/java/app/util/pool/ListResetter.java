package app.util.pool;

import java.util.List;

/**
 * Empties a list before it goes back into its pool.
 */
public final class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(List<T> object) {
    // Clears in place, so a list handed out again starts empty. Anyone still holding it sees it
    // emptied.
    object.clear();
  }
}
