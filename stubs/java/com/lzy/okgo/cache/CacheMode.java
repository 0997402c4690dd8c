package com.lzy.okgo.cache;

/** Stand-in for OkGo's CacheMode (com.lzy.okgo, served by no registry): how a request uses the response cache. */
public enum CacheMode {
    /** Only the network; nothing is cached. */
    NO_CACHE,
    /** The network first; the cached response when the request fails. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached response at once, if any, then the network's. */
    FIRST_CACHE_THEN_REQUEST
}
