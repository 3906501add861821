/*
 * Reads the whole response body into memory as a byte array. The factory uses it for endpoints
 * declared to return byte[].
 */
package com.belneno.common.http.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ByteResponseBodyConverter implements Converter<ResponseBody, byte[]> {
    @Override
    public byte[] convert(ResponseBody responseBody) throws IOException {
        return responseBody.bytes(); //在相应数据中取得byte[]
    }
}
