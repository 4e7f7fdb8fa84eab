/*
 * Home screen: a four-column grid of applets fetched once from the server. The grid is set as
 * content, so the base activity hides it behind a progress bar. The request runs asynchronously on
 * OkHttp, observeOn moves the answer to the main thread, and the adapter is attached only when the
 * answer arrives.
 */
package com.dratavia.ideallife

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.dratavia.module_common_business.CommSubscriber
import com.dratavia.module_common_business.data.homepage.MainHomepageEntity
import com.dratavia.module_common_business.view.adapter.AppletAdapter
import com.sollenia.sdk.activity.BaseLibActivity
import com.sollenia.sdk.helper.NetworkHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class MainActivity : BaseLibActivity() {
    interface HomeApi {
        @GET("home/applets")
        fun homepage(): Observable<MainHomepageEntity>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applets = RecyclerView(this)
        applets.layoutManager = GridLayoutManager(this, 4)
        setContentView(applets)
        // A set apiurl system property overrides the built-in base address; tests point it at a
        // local server.
        Retrofit.Builder().baseUrl(System.getProperty("apiurl", BuildConfig.APIURL)).client(NetworkHelper.client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build().create(HomeApi::class.java).homepage().observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommSubscriber<MainHomepageEntity>(this, "加载中…") {
                override fun onResponse(t: MainHomepageEntity) {
                    // A null applet list gives an empty grid instead of a crash.
                    applets.adapter = AppletAdapter(this@MainActivity, t.appletList.orEmpty(), R.layout.applet_item)
                }
            })
    }
}
