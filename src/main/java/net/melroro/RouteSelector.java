/*
 * Holds the proxies to try for an address's connection and reports whether routes remain. The
 * constructor fixes the proxy list once: the address's own proxy if set, otherwise a direct
 * connection when the URL has no host, otherwise what the proxy selector returns. hasNext stays
 * true while proxies remain unvisited or postponed routes are waiting.
 */
package net.melroro;

import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.measurement.a2_2;

import http.Address;
import http.Call;
import http.CookieRequest;
import http.EventListener;
import http.Route;

import httputil.Util;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class RouteSelector {
    public final Address address;
    public final Call call;
    public final EventListener eventListener;
    /**
     * Index of the next proxy in proxies; it starts at 0 after the list is chosen.
     */
    public int nextProxyIndex;
    public final a2_2 routeDatabase;
    public List<? extends InetSocketAddress> inetSocketAddresses = EmptyList.INSTANCE;
    public List<? extends Proxy> proxies = EmptyList.INSTANCE;
    public final ArrayList postponedRoutes = new ArrayList();

    public RouteSelector(Address address, a2_2 routeDatabase, Call call, EventListener eventListener) {
        List list;
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        CookieRequest cookieRequest = address.url;
        Proxy proxy = address.proxy;
        if (proxy != null) {
            list = CollectionsKt.listOf(proxy);
        } else {
            URI uri = cookieRequest.uri();
            if (uri.getHost() == null) {
                list = Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY});
            } else {
                List<Proxy> select = address.proxySelector.select(uri);
                // A null or empty selector result falls back to a single direct, no-proxy entry,
                // so the list never ends up empty here.
                list = (select == null || select.isEmpty()) ? Util.immutableListOf(new Proxy[]{Proxy.NO_PROXY}) : Util.toImmutableList(select);
            }
        }
        this.proxies = list;
        this.nextProxyIndex = 0;
    }

    public final boolean hasNext() {
        return this.nextProxyIndex < this.proxies.size() || !this.postponedRoutes.isEmpty();
    }

    /**
     * Cursor over one batch of routes. nextRouteIndex starts at 0, and hasNext is true until it
     * reaches the list size.
     */
    public static final class Selection {
        public int nextRouteIndex;
        public final List<Route> routes;

        public Selection(ArrayList routes) {
            this.routes = routes;
        }

        public final boolean hasNext() {
            return this.nextRouteIndex < this.routes.size();
        }
    }
}
