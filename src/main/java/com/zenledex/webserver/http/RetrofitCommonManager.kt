/*
 * Builds Retrofit service proxies from one shared, lazily created instance.
 * initOkHttpClientBuilder stores an OkHttp builder with 10-second timeouts and an optional
 * interceptor, and getApiService then builds a fresh Retrofit on that builder for the given base
 * URL, with lenient Gson and RxJava2 adapters.
 */
package com.zenledex.webserver.http

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @desc通信实现类
 */
class RetrofitCommonManager {

    companion object {
        //单例 保证实例唯一
        @JvmStatic
        val instance: RetrofitCommonManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitCommonManager() }
    }

    private var currentBuilder: OkHttpClient.Builder? = null
    private var currentApiClass: Class<*>? = null
    private var currentApiService: Any? = null


    /**
     * 初始化Retrofit
     */
    private fun initRetrofit(baseUrl: String): Retrofit {
        // Without an earlier initOkHttpClientBuilder call, a default builder with no interceptor
        // is made here, so the later !! cannot fail.
        if (currentBuilder == null) {
            initOkHttpClientBuilder(null)
        }
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .setLenient()
            .create()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .client(currentBuilder!!.build())
            .build()
    }

    /**
     * 初始化okHttpClientBuilder
     */
    fun initOkHttpClientBuilder(interceptor: Interceptor?): RetrofitCommonManager {

        val builder = OkHttpClient.Builder()
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)

        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }
        // This replaces any earlier builder: proxies created before keep their old client, and
        // only later getApiService calls use this one.
        currentBuilder = builder
        return this
    }

    fun <T> getApiService(apiClass: Class<T>, baseUrl: String): T {
        currentApiClass = apiClass
        // Every call builds a new Retrofit and client, so each call returns a new proxy, and only
        // the most recent one is kept in currentApiService.
        currentApiService = initRetrofit(baseUrl).create(apiClass)
        return currentApiService as T
    }
}
