/*
 * Supplies Retrofit with converters for request bodies, responses and string parameters. Every
 * request body goes through FastJsonRequestBodyConverter whatever its type. Responses declared as
 * byte[] are returned raw, and all other responses are parsed by fastjson into the declared type.
 */
package com.belneno.common.http.converter;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {
    @Override
    public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type, @NonNull Annotation[] annotations,
                                                  @NonNull Annotation[] annotations1, @NonNull Retrofit retrofit) {
        // Returning a converter for every type means Retrofit never asks any converter factory
        // added after this one.
        return new FastJsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                    @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Compares the type itself, so only exactly byte[] matches; Byte[] or a wrapped type still goes to
        // the JSON converter.
        if(type == byte[].class){
            //当定义接口方法的返回值为byte[]时，使用自定义实现的ByteResponseBodyConverter
            return new ByteResponseBodyConverter();
        }
        return new FastJsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, String> stringConverter(@NonNull Type type, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Used for values such as query, path and header parameters, which are turned into text
        // with String.valueOf.
        return new StringConverter<>();
    }
}
