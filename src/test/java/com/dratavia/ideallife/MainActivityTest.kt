/*
 * Robolectric tests that run MainActivity against a local mock server and check the applet grid,
 * tile clicks and error toasts. The server's address goes into the apiurl property as each test
 * instance is built, before any activity reads it. The real HTTP call finishes on another thread,
 * so waitFor keeps running the main looper. routedToLogin looks for the login path in log entries
 * tagged ARouter::.
 */
package com.dratavia.ideallife

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.*
import android.support.v7.widget.RecyclerView
import android.view.*
import android.widget.*
import com.dratavia.module_common_business.config.AppConfig
import com.yanzhenjie.album.*
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers.getField
import java.io.File

/**
 * Checks up to 300 times, running queued main-thread work and sleeping 10 ms in between, so it
 * fails after about three seconds.
 */
fun waitFor(check: () -> Boolean) {
    repeat(300) {
        if (check()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    fail("timed out")
}

fun routedToLogin() = ShadowLog.getLogsForTag("ARouter::").any { "/common/auth/login" in it.msg }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = MockWebServer().apply { System.setProperty("apiurl", url("/").toString()) }

    @After
    fun stopServer() = server.shutdown()

    private fun startHome(answer: MockResponse): RecyclerView {
        val content = Robolectric.setupActivity(MainActivity::class.java).findViewById<ViewGroup>(android.R.id.content)
        val grid = content.getChildAt(0) as RecyclerView
        // Before any answer is queued, the grid is still hidden and the progress bar is visible.
        assertEquals(View.INVISIBLE, grid.visibility)
        assertEquals(View.VISIBLE, content.findViewById<View>(android.R.id.progress).visibility)
        ShadowToast.reset()
        server.enqueue(answer)
        // Two children means both tiles are bound; any toast means the request failed instead.
        waitFor { grid.childCount == 2 || ShadowToast.shownToastCount() > 0 }
        return grid
    }

    private fun RecyclerView.name(position: Int) = getChildAt(position).findViewById<TextView>(R.id.txt_applet_name).text

    @Test
    fun appStartGivesAlbumAGlideLoader() {
        val picture = File.createTempFile("picked", ".png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Layout gives the view an 8 by 8 size for Album's configured loader to draw the picked
        // PNG into.
        val view = ImageView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 8, 8) }
        Album.getAlbumConfig().albumLoader.load(view, AlbumFile().apply { path = picture.path })
        waitFor { view.drawable != null }
    }

    @Test
    fun homeScreenShowsTheServersApplets() {
        val grid = startHome(MockResponse().setBody("""{"appletList":[{"applyName":"停车缴费"},{"applyName":"访客邀请"}]}"""))
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(View.GONE, grid.rootView.findViewById<View>(android.R.id.progress).visibility)
        assertEquals(listOf("停车缴费", "访客邀请"), listOf(grid.name(0), grid.name(1)))
    }

    @Test
    fun tilesOpenTheirPages() {
        val grid = startHome(MockResponse().setBody("""{"appletList":[{"applyName":"停车缴费","applyUrl":"/parking"},
            {"applyImgBackground":"#FF0000","isOther":true}]}"""))
        val started = shadowOf(grid.context as MainActivity)
        // The second tile has no name and isOther set, yet shows a fixed label.
        assertEquals("全部应用", grid.name(1))
        val vector = getField<Any>(grid.getChildAt(0).findViewById<ImageView>(R.id.img_background).drawable, "mDelegateDrawable")
        // Reflection reaches the first tile's vector background, whose tint -1 is opaque white as
        // an ARGB int.
        assertEquals(-1, getField<ColorStateList>(getField(vector, "mVectorState"), "mTint").defaultColor)

        grid.getChildAt(1).performClick()
        assertEquals("https://app.example/miniAppList", started.nextStartedActivity.dataString)
        grid.getChildAt(0).performClick()
        assertTrue(routedToLogin())
        AppConfig.applicationUser = "13800000000"
        grid.getChildAt(0).performClick()
        // This click comes less than 500 ms after the accepted signed-out click, so the debounce
        // drops it.
        assertNull(started.nextStartedActivity)
        SystemClock.sleep(500)
        grid.getChildAt(0).performClick()
        assertEquals("https://app.example/parking?urlTypeChild=APPLY_HOME", started.nextStartedActivity.dataString)
        // Reversing the adapter's list in place and rebinding checks that the plain tile, now
        // second, carries no leftover background.
        getField<MutableList<*>>(grid.adapter, "mDatas").reverse()
        grid.adapter!!.notifyDataSetChanged()
        waitFor { grid.name(0) == "全部应用" }
        assertNull(grid.getChildAt(1).findViewById<View>(R.id.img_background).background)
    }

    @Test
    fun failedRequestToastsTheServersMessage() {
        startHome(MockResponse().setResponseCode(500).setBody("""{"errorCode":500,"errorMessage":"服务繁忙"}"""))
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
    }
}
