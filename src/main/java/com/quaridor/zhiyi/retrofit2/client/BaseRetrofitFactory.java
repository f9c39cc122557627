/*
 * Builds a Retrofit client from overridable hooks: provideRetrofit asks provideOkHttpClient for
 * the HTTP client and converterFactory for the body converter, then adds the base URL and an
 * RxJava2 call adapter. Subclasses must supply timeout, connectTimeout and supportSSL. Read and
 * write timeouts fall back to timeout, and the other hooks have defaults. Bodies are mapped with
 * the shared Jackson ObjectMapper. When aesKey gives a non-empty key, they also pass through AES
 * via the inner DataConverter.
 */
package com.quaridor.zhiyi.retrofit2.client;

import android.text.TextUtils;
import android.util.Log;

import com.quaridor.zhiyi.retrofit2.converter.IDataConverter;
import com.quaridor.zhiyi.retrofit2.converter.JacksonConverterFactory;
import com.quaridor.zhiyi.retrofit2.ssl.HttpsHostnameVerifier;
import com.quaridor.zhiyi.retrofit2.ssl.SslContextFactory;
import com.quaridor.zhiyi.utils.AesUtil;
import com.quaridor.zhiyi.utils.json.JacksonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit Factory基类,根据需要派生
 */
public abstract class BaseRetrofitFactory implements RetrofitFactory {
    //设置统一的Timeout时间，须由子类提供
    public abstract long timeout();

    /**
     * Read as seconds, like every timeout here, because provideOkHttpClient passes each one with
     * TimeUnit.SECONDS.
     */
    public abstract long connectTimeout();

    /**
     * 设置ReadTimeout时间，如无特殊均可取timeout时间
     *
     * @return
     */
    public long readTimeout() {
        return timeout();
    }

    /**
     * 设置Writetimeout时间，如无特殊均可取timeout时间
     *
     * @return
     */
    public long writeTimeout() {
        return timeout();
    }

    /**
     * 是否使用SSL证书,须由子类提供
     *
     * @return
     */
    public abstract boolean supportSSL();

    //基础地址
    private String baseUrl = null;

    /**
     * The URL is only stored here and reaches Retrofit.Builder.baseUrl in provideRetrofit, so a
     * null or malformed URL fails there rather than at construction.
     */
    public BaseRetrofitFactory(final String aBaseUrl) {
        Log.i("BaseRetrofitFactory", "===========BaseRetrofitFactory====baseUrl====" + aBaseUrl);
        this.baseUrl = aBaseUrl;
    }

    /**
     * Each call builds a new OkHttpClient and converter factory with nothing cached, so callers
     * that want one shared instance must keep the result themselves, as LongRetrofitFactory does.
     */
    @Override
    public Retrofit provideRetrofit() {
        Log.i("BaseRetrofitFactory", "=====provideRetrofit==enter=");
        final OkHttpClient okHttpClient = provideOkHttpClient();
        final Converter.Factory factory = converterFactory();
        final Retrofit.Builder builder = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(this.baseUrl);
        // A subclass may return null from converterFactory to leave Retrofit with only its
        // built-in converters.
        if (null != factory) {
            Log.i("BaseRetrofitFactory", "=====factory is null =====");
            builder.addConverterFactory(factory);
        }
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * 用于数据格式转换的工厂类
     *
     * @return
     */
    public Converter.Factory converterFactory() {
        // A null or empty key gives no DataConverter, so bodies travel as plain JSON bytes. The
        // default key is non-empty, so the AES step is on unless a subclass overrides aesKey.
        final String aesKey = aesKey();
        final Converter.Factory factory = JacksonConverterFactory.create(JacksonUtils.shareJacksonUtils().getObjectMapper()
                , TextUtils.isEmpty(aesKey()) ? null : new DataConverter(aesKey));
        return factory;
    }

    /**
     * 获取OkHttpClient对象用于构建Retrofit对象
     *
     * @return
     */
    public OkHttpClient provideOkHttpClient() {
        Log.i("BaseRetrofitFactory", "=====1111=====135");
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(readTimeout(), TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout(), TimeUnit.SECONDS);
        builder.proxySelector(new IgnoreLocalHostProxySelector());
        builder.connectTimeout(connectTimeout(), TimeUnit.SECONDS);

        // When this is false, OkHttp keeps its own default socket factory and hostname verifier.
        if (supportSSL()) {
            builder.sslSocketFactory(sslSocketFactory());
            builder.hostnameVerifier(hostnameVerifier());
        }
        Log.i("BaseRetrofitFactory", "=====1111=====145");
        // The list is added first, in list order, and the single interceptor() result after it, so
        // that one runs last among the application interceptors.
        final List<Interceptor> iList = interceptors();
        if (null != iList && !iList.isEmpty()) {
            for (final Interceptor interceptor : iList) {
                builder.addInterceptor(interceptor);
            }
        }
        Log.i("BaseRetrofitFactory", "=====1111=====152");
        final Interceptor interceptor = interceptor();
        if (null != interceptor) {
            Log.i("BaseRetrofitFactory", "=====1111=====155");
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    public SSLSocketFactory sslSocketFactory() {
        return SslContextFactory.getSocketFactory();
    }

    public HostnameVerifier hostnameVerifier() {
        return new HttpsHostnameVerifier();
    }

    /**
     * 单个拦截器，在interceptors之后添加，只需要支持单个拦截器时可以用这个方法
     *
     * @return
     */
    public Interceptor interceptor() {
        return null;
    }

    /**
     * 返回拦截器数组,如果只有一个可以直接使用一个即可
     *
     * @return
     */
    public List<Interceptor> interceptors() {
        return null;
    }

    /**
     * 默认提供一个AesKey
     *
     * @return
     */
    public String aesKey() {
        return "YOUR_AES_KEY_HERE";
    }

    /**
     * Encrypts outgoing bytes and decrypts incoming bytes with AesUtil using one key. An empty key
     * passed in is replaced by the same fixed default that aesKey returns.
     */
    private class DataConverter implements IDataConverter<byte[], byte[]> {
        private String aesKey = null;

        private DataConverter(String aAesKey) {
            if (TextUtils.isEmpty(aAesKey)) {
                this.aesKey = "YOUR_AES_KEY_HERE";
            } else {
                this.aesKey = aAesKey;
            }

        }

        @Override
        public byte[] encode(byte[] source) {
            byte[] encrypt = AesUtil.encrypt(source, aesKey);
            return encrypt;
        }

        @Override
        public byte[] decode(byte[] result) {
            byte[] decrypt = AesUtil.decrypt(result, aesKey);
            return decrypt;
        }
    }
}
