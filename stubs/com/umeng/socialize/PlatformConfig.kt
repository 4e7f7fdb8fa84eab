// Stand-in for Umeng's share library (com.umeng.umsdk:share-core), which no registry here serves: keeps the WeChat id and secret.
package com.umeng.socialize

object PlatformConfig {
    var weixinId: String? = null
    var weixinSecret: String? = null

    fun setWeixin(id: String, secret: String) {
        weixinId = id
        weixinSecret = secret
    }
}
