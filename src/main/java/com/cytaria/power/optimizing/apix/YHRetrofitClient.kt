/*
 * Retrofit client whose service is built lazily on first access for the given host type, and which
 * adds the shared interceptor to the OkHttp builder it is handed.
 */
package com.cytaria.power.optimizing.apix

import com.cytaria.power.optimizing.network.HttpInterceptors
import okhttp3.OkHttpClient

class YHRetrofitClient(hostType: Int) : YHBaseRetrofitClient() {

    val service by lazy { getService(YHApiService::class.java, hostType) }

    override fun handleBuilder(builder: OkHttpClient.Builder) {

        builder.addInterceptor(HttpInterceptors.provide())
    }
}
