/*
 * Performs one-time setup of third-party services with an application context. It initializes the
 * clipboard and network helpers, sets up Umeng analytics with logging off and automatic page
 * collection, and registers WeChat platform credentials. It then configures the Album picker to
 * load images through Glide, and everything should run before any of these services is used.
 */
package com.sollenia.sdk

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sollenia.sdk.helper.ClipboardHelper
import com.sollenia.sdk.helper.NetworkHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader
import java.util.Locale

object MrSdk {
    fun initialize(context: Context) {
        ClipboardHelper.initialize(context)
        NetworkHelper.initialize()
        UMConfigure.setLogEnabled(false)
        // Umeng is set up with the "default" channel, the phone device type and null as its last
        // argument.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "default", UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        initAlbum(context)
    }
    private fun initAlbum(context: Context) {
        // The AlbumFile overload passes the file path to the URL overload, so both load paths go
        // through the same Glide call.
        val albumLoader = object : AlbumLoader {
            override fun load(imageView: ImageView, albumFile: AlbumFile) {
                load(imageView, albumFile.path)
            }

            override fun load(imageView: ImageView, url: String) {
                // Glide is bound to the ImageView's own context, so each request follows that
                // view's host lifecycle.
                Glide.with(imageView.context).load(url).into(imageView)
            }
        }
        val config = AlbumConfig.newBuilder(context)
            .setAlbumLoader(albumLoader)
            .setLocale(Locale.getDefault())
            .build()
        Album.initialize(config)
    }
}
