/*
 * Contract for objects that build a configured Retrofit instance.
 */
package com.quaridor.zhiyi.retrofit2.client;

import retrofit2.Retrofit;

/**
 * Description:Retrofit 创建工厂类，
 */

public interface RetrofitFactory {
    Retrofit provideRetrofit();
}
