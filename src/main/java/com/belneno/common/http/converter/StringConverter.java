/*
 * Gives the String.valueOf text of any value and passes null through as null.
 */
package com.belneno.common.http.converter;

import java.io.IOException;

import retrofit2.Converter;

public class StringConverter<T> implements Converter<T, String> {
    @Override
    public String convert(final T value) throws IOException {
        return value!=null ? String.valueOf(value) : null;
    }
}
