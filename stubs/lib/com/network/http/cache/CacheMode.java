// Stand-in for the com.network.http HTTP facade's CacheMode: how replies may be cached. The
// facade keeps no cache, so NO_CACHE is the only mode.
package com.network.http.cache;

public enum CacheMode {
    NO_CACHE
}
