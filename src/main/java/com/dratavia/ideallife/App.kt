/*
 * Starts the SDK and router when the process starts, and clears the signed-in user on every
 * commonlogout bus event.
 */
package com.dratavia.ideallife

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.dratavia.module_common_business.config.AppConfig
import com.dratavia.platform.eventbus.RxBusHelper
import com.dratavia.platform.eventbus.entities.BaseEvent
import com.sollenia.sdk.MrSdk

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        MrSdk.initialize(this)
        // ARouter's log and debug modes must be turned on before init; they are enabled in debug
        // builds only.
        if (BuildConfig.DEBUG) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
        RxBusHelper.toObservable(BaseEvent::class.java).filter { it.type == "commonlogout" }
            .subscribe { AppConfig.applicationUser = null }
    }
}
