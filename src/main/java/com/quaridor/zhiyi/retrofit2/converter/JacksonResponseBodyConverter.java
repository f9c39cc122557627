/*
 * Parses a response body into T. It reads all bytes, converts hex text to binary, lets the
 * optional data converter decode them, then has Jackson read the result. The body is closed
 * whether parsing succeeds or throws.
 */
package com.quaridor.zhiyi.retrofit2.converter;

import com.fasterxml.jackson.databind.ObjectReader;
import com.quaridor.zhiyi.retrofit2.utils.HexToBinary;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;
    private final IDataConverter<byte[], byte[]> dataConverter;

    JacksonResponseBodyConverter(ObjectReader aAdapter, IDataConverter<byte[], byte[]> aDataConverter) {
        this.adapter = aAdapter;
        this.dataConverter = aDataConverter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try {
            byte[] bytes = value.bytes();
            String bodyText = new String(bytes);
            // The pattern needs at least one hex digit, so an empty body skips this step. A body
            // such as 7B, or a bare number such as 123, takes it.
            if (bodyText.matches("^[A-Fa-f0-9]+$")){
                //判断是十六进制数据
                bytes = HexToBinary.toByte(new String(bytes));
            }
            if (null != dataConverter){
                //这里预留数据解析逻辑，用于数据解码
                byte[] source = dataConverter.decode(bytes);
                // A null from decode keeps the undecoded bytes instead of passing null to Jackson.
                if (null != source){
                    bytes = source;
                }
            }
            return adapter.readValue(bytes);
        } finally {
            value.close();
        }
    }
}
