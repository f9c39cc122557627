/*
 * Lets each request through, then inspects successful responses whose JSON code is 1402, 1403,
 * 1404 or 1408. For ordinary calls made while a token is stored, it refreshes the token
 * synchronously, saves the new pair in UserPrefsHelper and replays the request with a new
 * Authorization header. The refresh endpoint itself is exempt, and a refresh that yields no token
 * posts a ReLogin event instead. The refresh runs under tokenRefreshLock, so other threads
 * reaching that block queue on the monitor until it ends. A parse or refresh exception is printed,
 * and the response at hand is returned.
 */
package com.quaridor.zhiyi.net;

import com.google.gson.Gson;
import com.quaridor.zhiyi.api.ApiService;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.mvp.BaseJsonParam;
import com.quaridor.zhiyi.mvp.model.bean.BaseRsp2;
import com.quaridor.zhiyi.mvp.model.bean.RefreshToken;
import com.quaridor.zhiyi.mvp.model.eventbus.ReLogin;
import com.quaridor.zhiyi.utils.JsonParamUtils;
import com.quaridor.zhiyi.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 每次请求时查看token是否过期,过期时更新。
 */

public class TokenInterceptor implements Interceptor {
    /**
     * Set while a refresh is in progress. It is read and written only inside tokenRefreshLock, and
     * cleared in a finally that also wakes the waiters, so a failed or throwing refresh never
     * leaves it set.
     */
    private boolean isRefreshingToken = false;
    /**
     * Monitor guarding isRefreshingToken and used for wait/notifyAll between the refreshing thread
     * and waiting ones.
     */
    private final Object tokenRefreshLock = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();

        // Error responses and bodiless ones pass through untouched; only 2xx bodies are inspected.
        if (response.isSuccessful() && responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            String bodyString;

            // 得到响应body的字符串
            try {
                // Reading a clone leaves the buffered bytes in place, so the caller can still read
                // the full body afterwards.
                Buffer responseBuffer = buffer.clone();
                bodyString = responseBuffer.readString(StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(bodyString);

                // getString throws if the body is not a JSON object or has no code field; the
                // catch below then leads to returning the original response.
                String code = jsonObject.getString("code");

                // 刷新token的接口本身返回以下错误码时，需要重新登录：不再刷新，由发起刷新的请求发送ReLogin（只发一次）
                if (request.url().toString().endsWith("sys/refresh")
                        && (StringUtil.equalsString(code, "1403")
                        || StringUtil.equalsString(code, "1404")
                        || StringUtil.equalsString(code, "1408")
                        || StringUtil.equalsString(code, "1402"))) {
                    return response;
                }
                // 其他接口返回以下错误码时，尝试刷新token
                if (StringUtil.equalsString(code, "1403")
                        || StringUtil.equalsString(code, "1404")
                        || StringUtil.equalsString(code, "1408")
                        || StringUtil.equalsString(code, "1402")) {

                    // 没有登录过 直接返回
                    if (StringUtil.isEmpty(UserPrefsHelper.getToken())) {
                        // With no stored token there is nothing to refresh with, so the error
                        // response goes back as is.
                        return response;
                    }

                    synchronized (tokenRefreshLock) {
                        if (!isRefreshingToken) {
                            isRefreshingToken = true;
                            try {
                            // Blocking network call made while holding the lock; a null result or
                            // an empty token leads to the ReLogin branch.
                            RefreshToken refreshToken = refreshToken();
                            if (refreshToken != null && !StringUtil.isEmpty(refreshToken.getToken())) {
                                UserPrefsHelper.setToken(refreshToken.getToken());
                                UserPrefsHelper.setRefreshToken(refreshToken.getRefresh_token());

                                // 更新一下请求
                                Request.Builder builder = request.newBuilder();
                                builder.header("Authorization", "Bearer " + refreshToken.getToken());
                                Request anotherRequest = builder.build();
                                // The first response is closed before the retry because only the
                                // retried response is handed back to the caller.
                                response.close();

                                isRefreshingToken = false;
                                // The retry runs inside both the lock and the try, so the finally
                                // below still clears the flag and wakes waiters after it returns.
                                return chain.proceed(anotherRequest);
                            } else {
                                // 发送事件
                                EventBus.getDefault().post(new ReLogin(true));
                                // After ReLogin is posted, control leaves the lock and the
                                // original error response is returned at the end.
                                isRefreshingToken = false;
                            }
                            } finally {
                                isRefreshingToken = false;
                                // notifyAll must be called while holding the monitor, which the
                                // enclosing synchronized block guarantees.
                                tokenRefreshLock.notifyAll();
                            }
                        } else {
                            try {
                                // Once woken, the thread does not retry; it falls through and
                                // returns its original response.
                                tokenRefreshLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // JSON, refresh and retry exceptions all end here and fall through to the final
                // return.
                e.printStackTrace();
            }
        }

        return response;
    }


    /**
     * 刷新token
     */
    private RefreshToken refreshToken() {
        // Sends the stored token and refresh token to the refresh endpoint with a synchronous
        // execute, so the call runs on the interceptor's own thread.
        try {
            BaseRsp2<Object> rsp = RetrofitManager.getInstance().create(ApiService.class)
                    .refreshToken(BaseJsonParam.create(JsonParamUtils.refreshInfo(UserPrefsHelper.getToken(),
                            UserPrefsHelper.getRefreshToken()))).execute().body();
            if (rsp != null) {
                Object data = rsp.getData();
                Gson gson = new Gson();
                // The untyped data is round-tripped through JSON to map it onto RefreshToken; null
                // data serializes to "null" and comes back as null.
                return gson.fromJson(gson.toJson(data), RefreshToken.class);
            } else {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An IO failure returns null, which the caller treats the same as a refresh that
            // produced no token.
            return null;
        }
    }

}
