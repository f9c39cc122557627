/*
 * Configures a client with a 20 second connect timeout, 40 second read and write timeouts and SSL
 * on, and keeps one shared Retrofit that getRetrofit builds lazily.
 */
package com.quaridor.zhiyi.retrofit2.client;

import retrofit2.Retrofit;

public class LongRetrofitFactory extends BaseRetrofitFactory {
    private static Retrofit retrofit = null;
    public LongRetrofitFactory(String aUrl) {
        super(aUrl);
    }

    /**
     * 单例生成Retrofit对象
     * @param aBaseUrl
     * @return
     */
    public static Retrofit getRetrofit(String aBaseUrl){
        // The URL argument only matters on the call that first builds the instance. Later calls
        // get the cached Retrofit whatever URL they pass.
        if (null == retrofit){
            synchronized (LongRetrofitFactory.class){
                if (null == retrofit){
                    RetrofitFactory factory = new LongRetrofitFactory(aBaseUrl);
                    retrofit  = factory.provideRetrofit();
                }
            }
        }
        return retrofit;
    }

    @Override
    public long connectTimeout() {
        return 20;
    }

    @Override
    public boolean supportSSL() {
        return true;
    }

    @Override
    public long timeout() {
        return 40;
    }
}
