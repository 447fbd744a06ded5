/*
 * FileSystem that passes each call to a delegate, checking most arguments for null first. Beyond
 * plain forwarding, it copies and sorts the paths from h and rebuilds the metadata from j when its
 * c field is set. It also calls c on a file's parent before forwarding m, and it names the
 * delegate in toString.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.Path;
import okio.Sink;
import okio.Source;

import r9.u_2;

public final class ForwardingFileSystem extends FileSystem {
   public final FileSystem delegate;


   public ForwardingFileSystem(u_2 delegate) {
      super();
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      this.delegate = delegate;
   }

   @Override
   public final Sink a(Path file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.a(file);
   }

   @Override
   public final void b(Path source, Path target) {
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(target, "target");
      this.delegate.b(source, target);
   }

   @Override
   public final void d(Path dir) {
      this.delegate.d(dir);
   }

   @Override
   public final void e(Path path) {
      Intrinsics.checkNotNullParameter(path, "path");
      this.delegate.e(path);
   }

   /**
    * Copies each path into a new list, checking it for null, and sorts the list by Path's natural
    * order when it has two or more entries; an empty or one-entry listing comes back as copied.
    */
   @Override
   public final List h(Path dir) {
      Intrinsics.checkNotNullParameter(dir, "dir");
      Iterable paths = (Iterable)this.delegate.h(dir);
      Collection result = (Collection)(new ArrayList());
      Iterator iterator = paths.iterator();

      while(iterator.hasNext()) {
         Path path = (Path)iterator.next();
         Intrinsics.checkNotNullParameter(path, "path");
         result.add(path);
      }

      if (result.size() > 1) {
         Collections.sort((List)result);
      }

      return (List)result;
   }

   @Override
   public final FileMetadata j(Path path) {
      Intrinsics.checkNotNullParameter(path, "path");
      // A null from the delegate is returned as null, and metadata with a null c comes back as the
      // same object. Otherwise a new FileMetadata is built from the same fields a through g and
      // the extras h.
      FileMetadata metadata = this.delegate.j(path);
      if (metadata == null) {
         return null;
      } else if (metadata.c == null) {
         return metadata;
      } else {
         Map extras = metadata.h;
         Intrinsics.checkNotNullParameter(extras, "extras");
         return new FileMetadata(metadata.a, metadata.b, metadata.c, metadata.d, metadata.e, metadata.f, metadata.g, extras);
      }
   }

   @Override
   public final FileHandle k(Path file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.k(file);
   }

   @Override
   public final FileHandle l(Path file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.l(file);
   }

   @Override
   public final Sink m(Path file) {
      Intrinsics.checkNotNullParameter(file, "file");
      // When the file has a parent, c is called on it before the delegate's m; without a parent
      // the call goes straight to the delegate.
      Path parent = file.g();
      if (parent != null) {
         this.c(parent);
      }

      return this.delegate.m(file);
   }

   @Override
   public final Source n(Path file) {
      Intrinsics.checkNotNullParameter(file, "file");
      return this.delegate.n(file);
   }

   @Override
   public final String toString() {
      // Gives the simple class name followed by the delegate's string in parentheses, for example
      // ForwardingFileSystem(delegate text).
      String name = Reflection.getOrCreateKotlinClass(this.getClass()).getSimpleName();
      return name + '(' + this.delegate + ')';
   }
}
