package com.quaridor.zhiyi.mvp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps a JSON string as a request body.
 */
public class BaseJsonParam {
    public static RequestBody create(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
    }
}
