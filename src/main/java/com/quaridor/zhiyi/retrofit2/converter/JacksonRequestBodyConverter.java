/*
 * Turns a request value into a body: Jackson writes it to bytes, the optional data converter
 * encodes those bytes, and the result is sent with a JSON UTF-8 media type.
 */
package com.quaridor.zhiyi.retrofit2.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final ObjectWriter adapter;
    private final IDataConverter<byte[],byte[]> dataConverter;

    JacksonRequestBodyConverter(ObjectWriter aAdapter,IDataConverter<byte[], byte[]> aDataConverter) {
        this.adapter = aAdapter;
        this.dataConverter = aDataConverter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        byte[] bytes = adapter.writeValueAsBytes(value);
        byte[] result = bytes;
        // With a converter present, the body holds the encoded output, yet the content type still
        // declares JSON.
        if (null != dataConverter){
            result = dataConverter.encode(bytes);
        }
        return RequestBody.create(MEDIA_TYPE, result);
    }
}
