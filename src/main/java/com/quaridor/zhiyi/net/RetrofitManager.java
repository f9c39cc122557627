package com.quaridor.zhiyi.net;

import com.quaridor.zhiyi.R;
import com.quaridor.zhiyi.ZhiyiApp;
import com.quaridor.zhiyi.helper.UserPrefsHelper;
import com.quaridor.zhiyi.retrofit2.client.LongRetrofitFactory;

import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit for ApiService. The base URL is the string resource server_base_url.
 */
public class RetrofitManager extends LongRetrofitFactory {
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        super(baseUrl);
        retrofit = provideRetrofit();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(getBaseUrl());
                }
            }
        }
        return instance;
    }

    public static String getBaseUrl() {
        return ZhiyiApp.getInstance().getString(R.string.server_base_url);
    }

    /**
     * The base URL without its trailing slash, for completing server-relative paths such as "/img/a.png".
     */
    public static String getHost() {
        String url = getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The beans keep the wire names in their fields, so they are read by Gson, field by field.
     */
    @Override
    public Converter.Factory converterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * OkHttp's own TLS setup (the platform's default trust) is used; the factory's single-argument
     * sslSocketFactory call is not supported on newer platforms.
     */
    @Override
    public boolean supportSSL() {
        return false;
    }

    @Override
    public List<Interceptor> interceptors() {
        Interceptor authorization = chain -> {
            Request request = chain.request();
            if (UserPrefsHelper.isLogin()) {
                request = request.newBuilder().header("Authorization", UserPrefsHelper.getAuthorization()).build();
            }
            return chain.proceed(request);
        };
        return Arrays.asList(authorization, new TokenInterceptor());
    }
}
