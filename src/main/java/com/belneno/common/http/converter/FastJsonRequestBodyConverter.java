/*
 * Serializes each Retrofit request body with fastjson2 into bytes that are sent as UTF-8 JSON.
 */
package com.belneno.common.http.converter;

import com.alibaba.fastjson2.JSON;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request body as fastjson2 JSON text.
 */
public class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // The value is serialized eagerly, so serialization errors surface here rather than while
        // the request is being sent.
        return RequestBody.create(JSON.toJSONBytes(value), MEDIA_TYPE);
    }
}
