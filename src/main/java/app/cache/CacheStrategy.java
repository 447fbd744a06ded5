/*
 * Holds a request and response pair. Factory.isCacheable decides from the status code and from
 * both cache controls whether the response may be stored.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheStrategy {
   public final Response response;
   public final Request request;


   public CacheStrategy(Request request, Response response) {
      super();
      this.request = request;
      this.response = response;
   }

   public static final class Factory {
      public static boolean isCacheable(Request request, Response response) {
         Intrinsics.checkNotNullParameter(request, "request");
         boolean cacheable = false;
         // Status codes 200, 203, 204, 300, 301, 308, 404, 405, 410 and 414 and 501 pass on status
         // alone. 302 and 307 must also pass the check below, and any other code, such as 500,
         // returns false at once.
         int code = response.a0;
         statusCheck: {
            if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
               if (code != 307) {
                  if (code == 308 || code == 404 || code == 405) {
                     break statusCheck;
                  }
                  switch (code) {
                     case 300:
                     case 301:
                        break statusCheck;
                     case 302:
                        break;
                     default:
                        return false;
                  }
               }

               // 302 and 307 need explicit freshness information to be cached.
               if (Response.b(response, "Expires") == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                  return false;
               }
            }
         }

         // The response's and the request's cache control must both have b false. The request's
         // cache control is built from request.c on first use and stored in request.f so later
         // calls reuse it. A 404 whose two b flags are false returns true.
         if (!response.a().b) {
            CacheControl requestCacheControl = request.f;
            if (requestCacheControl == null) {
               CacheControl ignored = CacheControl.n;
               requestCacheControl = CacheControl.b_2.b(request.c);
               request.f = requestCacheControl;
            }
            if (!requestCacheControl.b) {
               cacheable = true;
            }
         }

         return cacheable;
      }
   }
}
