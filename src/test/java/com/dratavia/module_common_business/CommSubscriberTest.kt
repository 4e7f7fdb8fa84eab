/*
 * Tests CommSubscriber directly on a Robolectric activity: which hosts an answer reveals, which
 * errors toast, and how sign-in failures prompt, route and log out. fail clears toasts and logs,
 * sends one error to a fresh subscriber, runs queued main-thread work and returns the latest toast
 * text, or null when none was shown. httpError wraps any body in a Retrofit 400 error, so only the
 * body varies.
 */
package com.dratavia.module_common_business

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dratavia.commonservice.network.converter.ResultException
import com.dratavia.ideallife.routedToLogin
import com.dratavia.module_common_business.config.AppConfig
import com.dratavia.platform.eventbus.RxBusHelper
import com.dratavia.platform.eventbus.entities.BaseEvent
import com.sollenia.sdk.activity.*
import io.reactivex.disposables.Disposables
import okhttp3.ResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import retrofit2.*
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class CommSubscriberTest {
    /**
     * Setting a View as content adds the base activity's progress bar before any test runs.
     */
    private val activity = Robolectric.setupActivity(BaseLibActivity::class.java).apply { setContentView(View(this)) }
    private val answers = mutableListOf<String>()

    private fun subscriber(context: Context = activity, tip: String? = null) = object : CommSubscriber<String>(context, tip) {
        override fun onResponse(t: String) {
            answers += t
        }
    }

    private fun fail(e: Throwable, context: Context = activity): String? {
        ShadowToast.reset()
        ShadowLog.clear()
        subscriber(context).onError(e)
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun httpError(body: String) = HttpException(Response.error<Any>(400, ResponseBody.create(null, body)))

    @Test
    fun answerShowsTheActivityAndItsFragmentsOnly() {
        val fragment = BaseLibFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The activity and the application both pass answers to onResponse, and the fragment's
        // progress bar ends up hidden.
        subscriber().onNext("a")
        subscriber(activity.application).onNext("b")
        assertEquals(View.GONE, fragment.view!!.findViewById<View>(android.R.id.progress).visibility)
        assertEquals(listOf("a", "b"), answers)
    }

    @Test
    fun errorsThatToastOrNot() {
        val interrupted = subscriber(tip = "加载中…")
        interrupted.onSubscribe(Disposables.empty())
        // Cancelling the tip dialog sets interrupt, after which an error closes the dialog without
        // a toast.
        ShadowDialog.getLatestDialog().cancel()
        ShadowLooper.idleMainLooper()
        interrupted.onError(ResultException(1, "失败"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())

        assertEquals("余额不足", fail(ResultException(2001, "余额不足")))
        // An empty message, the text null, an empty errorMessage and a non-JSON body each give no
        // toast.
        assertNull(fail(ResultException(2001, "")))
        assertNull(fail(httpError("""{"errorCode":500,"errorMessage":"null"}""")))
        assertNull(fail(httpError("""{"errorCode":500,"errorMessage":""}""")))
        assertNull(fail(httpError("Bad Gateway")))
        // A network error toasts nothing with the application as context; with the activity, the
        // toast uses a custom view, read by its message id.
        fail(UnknownHostException(), activity.application)
        assertEquals(0, ShadowToast.shownToastCount())
        fail(UnknownHostException())
        assertEquals("刷新失败，请检查网络后重试", ShadowToast.getLatestToast().view.findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun signInErrors() {
        // Each pass triggers a 401 dialog and clicks one button; both buttons close it, and only
        // the ensure button routes to login.
        for ((button, text) in listOf(R.id.btn_cancel to "取消", R.id.btn_ensure to "登录")) {
            fail(httpError("""{"errorCode":401}"""))
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("需要体验该功能请先登录", dialog.findViewById<TextView>(R.id.txt_title).text)
            assertEquals(text, dialog.findViewById<TextView>(button).text)
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            assertEquals(button == R.id.btn_ensure, routedToLogin())
        }
        val events = mutableListOf<String>()
        RxBusHelper.toObservable(BaseEvent::class.java).subscribe { events += it.type }
        // Both codes do nothing while signed out; signed in, they toast, route to login, clear the
        // user and post commonlogout, even when the code is sent as a JSON string.
        for (code in listOf(100018, 999973)) {
            AppConfig.applicationUser = null
            assertNull(fail(httpError("""{"errorCode":$code}""")))
            assertFalse(routedToLogin())
            AppConfig.applicationUser = "13800000000"
            assertEquals("登录已过期，请重新登录", fail(httpError("""{"errorCode":"$code"}""")))
            assertTrue(routedToLogin())
            assertNull(AppConfig.applicationUser)
        }
        // 100017 routes to login with no user set, adding the third logout event.
        fail(httpError("""{"errorCode":100017}"""))
        assertTrue(routedToLogin())
        assertEquals(List(3) { "commonlogout" }, events)
    }
}
