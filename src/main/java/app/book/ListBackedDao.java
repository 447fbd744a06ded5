/*
 * Declares a list-based store whose bulk update and insert each have a wrapper that passes the
 * subclass a copy of the caller's list.
 */
package app.book;

import java.util.ArrayList;

import lantelix.AbstractStore;

public abstract class ListBackedDao extends AbstractStore {
  public ListBackedDao() {
    super(0);
  }

  public abstract void clearAll();

  /**
   * A null list throws here, before updateAll runs.
   */
  public void updateAllSafely(ArrayList entities) {
    final ArrayList safeCopy = new ArrayList<>(entities);
    updateAll(safeCopy);
  }

  public abstract void updateAll(ArrayList entities);

  public void insertAllSafely(ArrayList entities) {
    final ArrayList safeCopy = new ArrayList<>(entities);
    insertAll(safeCopy);
  }

  public abstract void insertAll(ArrayList entities);

  public abstract ArrayList getAll();
}
