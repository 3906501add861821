/*
 * Parses a response body with fastjson into the generic type chosen when the converter was
 * created.
 */
package com.belneno.common.http.converter;

import com.alibaba.fastjson2.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Type type;

    @Override
    public T convert(final ResponseBody responseBody) throws IOException {
        final BufferedSource bufferedSource = Okio.buffer(responseBody.source());
        // The whole body is decoded as UTF-8, whatever charset the response declares.
        String tempStr = bufferedSource.readUtf8();
        // The source is closed before parsing, so a parse error still leaves the body released.
        bufferedSource.close();
        return JSON.parseObject(tempStr, type); //返回泛型类
    }

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }
}
