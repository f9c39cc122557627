/*
 * Holds one preconfigured Jackson ObjectMapper with the Kotlin module, created eagerly in a static
 * field and handed out through shareJacksonUtils and getObjectMapper. Every caller of that
 * instance shares the same mapper and its settings.
 */
package com.quaridor.zhiyi.utils.json;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public class JacksonUtils {
    private ObjectMapper mObjectMapper;
    private static JacksonUtils mJacksonUtils = new JacksonUtils();
    public enum FeatureType {
        DEFAULT,
        IGNORE_ANNOTATIONS;
    }

    public JacksonUtils() {
        this.mObjectMapper = new ObjectMapper().registerModule(new KotlinModule());
        // Writing skips null fields and null map values and tolerates beans with no properties.
        // Reading ignores unknown fields and invalid subtypes, fails on unresolved object ids, and
        // turns an empty array or empty string into null for object targets.
        this.mObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        this.mObjectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        this.mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        this.mObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        this.mObjectMapper.configure(DeserializationFeature.FAIL_ON_UNRESOLVED_OBJECT_IDS, true);
        this.mObjectMapper.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, false);
        this.mObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
        this.mObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        Log.v("JacksonUtils", "JacksonUtils() 构造 new - ThreadID:" + Thread.currentThread().getId());
    }

    public static JacksonUtils shareJacksonUtils() {
        if (mJacksonUtils == null) {
            synchronized ("JacksonUtils") {
                if (mJacksonUtils == null) {
                    mJacksonUtils = new JacksonUtils();
                }
            }
        }

        return mJacksonUtils;
    }

    /**
     * Configuration changes made on the returned mapper reach every other user of this instance.
     */
    public ObjectMapper getObjectMapper() {
        return this.mObjectMapper;
    }
}
