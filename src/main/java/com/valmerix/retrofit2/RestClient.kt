/*
 * Builds a Retrofit service over one shared OkHttpClient, with RxJava 3 call adapters and Gson
 * conversion, so each endpoint returns an Observable of the server's JSON string list. getService
 * builds a fresh Retrofit on each call and reads baseUrl then, so a new baseUrl affects only
 * services built after the change.
 */
package com.valmerix.retrofit2

import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The app's server. */
object RestClient {
    private val client = OkHttpClient()

    /** The setting that names the server. */
    @JvmStatic
    var baseUrl = "http://localhost:8080/"

    @JvmStatic
    fun getService(): ApiService = Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(ApiService::class.java)

    interface ApiService {
        @GET("classes/top")
        fun getTopClasses(@QueryMap params: Map<String, String>): Observable<List<String>>

        @GET("tests/unattempted")
        fun getUnattemptedTests(@Query("category") categoryId: String, @Query("page") page: String): Observable<List<String>>

        @GET("discussions/recent")
        fun getRecentDiscussions(@Query("page") page: Int): Observable<List<String>>
    }
}
