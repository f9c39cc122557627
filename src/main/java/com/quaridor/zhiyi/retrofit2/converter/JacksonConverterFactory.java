/*
 * Retrofit converter factory that maps request and response bodies with a Jackson ObjectMapper and
 * can pass the raw bytes through an optional IDataConverter. For each endpoint type Retrofit asks
 * about, it builds a reader or writer for that exact type and wraps it in the matching body
 * converter. The same data converter goes with it, encoding outgoing bytes after serialization and
 * decoding incoming bytes before parsing.
 */
package com.quaridor.zhiyi.retrofit2.converter;

import android.util.Log;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Description:JacksonConverterFactory
 */

public final class JacksonConverterFactory extends Converter.Factory {
    
    public static JacksonConverterFactory create(ObjectMapper mapper,IDataConverter<byte[], byte[]> dataConverter) {
        return new JacksonConverterFactory(mapper,dataConverter);
    }
    private final ObjectMapper mapper;
    private final IDataConverter<byte[], byte[]> dataConverter;

    private JacksonConverterFactory(ObjectMapper aMapper,IDataConverter<byte[],byte[]> aDataConverter) {
        Log.i("","============JacksonConverterFactory=========");
        // The mapper is required. A null data converter is allowed and makes both body converters
        // skip the byte transform.
        if (aMapper == null) throw new NullPointerException("mapper == null");
        this.mapper = aMapper;
        this.dataConverter = aDataConverter;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Log.i("","============responseBodyConverter=========");
        // constructType keeps generic parameters, so a type such as List<User> is read as a list
        // of that element type rather than as raw maps.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader,dataConverter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        Log.i("","============requestBodyConverter=========");
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestBodyConverter<>(writer,dataConverter);
    }
}
