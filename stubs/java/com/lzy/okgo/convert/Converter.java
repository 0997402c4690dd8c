package com.lzy.okgo.convert;

import okhttp3.Response;

/** Stand-in for OkGo's Converter (com.lzy.okgo, served by no registry): turns a response into the wanted type. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
