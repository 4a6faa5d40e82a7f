/*
 * Builds a Retrofit service over OkHttp with 10-second connect and read timeouts, Gson parsing and
 * a base URL picked by host type. Subclasses add to the client through handleBuilder.
 */
package com.cytaria.power.optimizing.apix

import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.app.YHMyxApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class YHBaseRetrofitClient {

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    /**
     * Each host type's base URL is a setting in res/values/strings.xml.
     */
    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder().connectTimeout(TIME_OUT, TimeUnit.SECONDS).readTimeout(TIME_OUT, TimeUnit.SECONDS)
        // Runs after the timeouts are set and before build, so a subclass's settings reach this
        // call's client. A new client is made on every getService call.
        handleBuilder(builder)
        // Only 2 picks host_url_2; every other value, 0 included, falls back to host_url_1.
        val host = if (hostType == 2) R.string.host_url_2 else R.string.host_url_1
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(YHMyxApplication.CONTEXT.getString(host))
            .build()
            .create(serviceClass)
    }

    companion object {
        private const val TIME_OUT = 10L
    }
}
