/*
 * Declares abstract lookups and writes for read-list references and builds upsert logic on top of
 * them. replaceRefs first deletes the rows for the given ids and then upserts each item. upsert
 * inserts when findId finds no row and updates otherwise.
 */
package app.book;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.NamedEntity;
import lantelix.AbstractStore;

public abstract class ReadListRefUpserter extends AbstractStore {
   public ReadListRefUpserter() {
      super(0);
   }

   public abstract String findName(String bookId);

   public abstract Integer findId(String bookId, String subscriptionPackageId);

   public abstract void replaceByBookId(String subscriptionPackageId, List bookIds);

   public abstract void deleteByBookIds(ArrayList ids);

   public abstract void insertEntity(Object entity);

   public abstract void updateEntity(Object entity);

   public void replaceRefs(ArrayList ids, ArrayList items) {
      // Because the delete runs first, any item whose row this call removed finds no id in upsert
      // and is inserted rather than updated.
      this.deleteByBookIds(ids);
      this.upsertAll(items);
   }

   public void upsertAll(List<NamedEntity> items) {
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         NamedEntity item = (NamedEntity)iterator.next();
         this.upsert(item);
      }

   }

   public void upsert(NamedEntity item) {
      // insert when no row exists yet, otherwise update it
      if (this.findId(item.label, item.description) == null) {
         this.insertEntity(item);
      } else {
         this.updateEntity(item);
      }

   }
}
