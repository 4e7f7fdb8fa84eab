/*
 * Extends the base network subscriber so every request outcome passes through shared UI handling
 * before reaching subclasses. On success, onNext reveals the content layout of a hosting
 * BaseLibActivity and of its BaseLibFragment children, then passes the value to the abstract
 * onResponse. On failure, onError does nothing more than dismiss the dialog and log when the
 * request was interrupted. Otherwise the base class acts first, then server ResultException
 * messages are toasted and HTTP error bodies are parsed as JSON so their errorCode picks a login,
 * logout or toast path. Unknown-host failures show a network toast only in an activity context.
 */
package com.dratavia.module_common_business;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dratavia.basiclib.toast.ToastManager;
import com.dratavia.basiclib.utils.LogUtil;
import com.dratavia.commonlib.utils.GsonUtils;
import com.dratavia.commonservice.network.converter.ResultException;
import com.dratavia.platform.eventbus.RxBusHelper;
import com.dratavia.platform.eventbus.entities.BaseEvent;
import com.dratavia.platform.network.BaseSubscriber;
import com.dratavia.platform.router.NavRouter;
import com.dratavia.uikit.dialog.MultiChoiceDialog;
import com.sollenia.sdk.activity.BaseLibActivity;
import com.sollenia.sdk.activity.BaseLibFragment;

import java.net.UnknownHostException;
import java.util.Objects;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class CommSubscriber<T> extends BaseSubscriber<T> {
    /**
     * These codes are read from the errorCode field of HTTP error bodies. 100017 opens login and
     * posts a logout event, while 100018 logs out only a logged-in user.
     */
    private static final int EXPIRED_ACCESS_TOKEN = 100017;

    private static final int EXPIRED_REFRESH_TOKEN = 100018;


    //无效token
    private static final String ERROR_TOKEN = "aa";

    public CommSubscriber(Context context) {
        super(context);
    }

    public CommSubscriber(Context context, String tip) {
        super(context, tip);
    }


    //请求成功后显示内容布局
    @Override
    public void onNext(T t) {
        // The base class sees the value before any layout is shown or onResponse runs.
        super.onNext(t);

        // For a non-activity context the value goes straight to onResponse.
        if (mContext instanceof BaseLibActivity) {
            ((BaseLibActivity) mContext).showLayoutContent();
            for(Fragment fragment: ((BaseLibActivity) mContext).getSupportFragmentManager().getFragments()){
                // Fragments of other types are skipped.
                if(fragment instanceof BaseLibFragment){
                    ((BaseLibFragment)fragment).showLayoutContent();

                }
            }
        }


        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {


        //请求被中断时不处理错误
        if (interrupt) {
            // An interrupted request skips super.onError and every toast.
            progressDialog.dismiss();
            LogUtil.d("CommSubscriber", String.format("Response content:{ %s }", e.getMessage()));
            return;
        }

        // The base handler runs before any of the type-specific branches below.
        super.onError(e);

        //服务器返回错误时toast展示错误信息
        if (e instanceof ResultException) {
            try {
                ResultException rE = (ResultException) e;

                switch (rE.getCode()) {


                }

                // An empty message gives no toast. The 3 is passed to showToast unchanged.
                if(!StringUtils.isEmpty(e.getMessage())){
                    ToastManager.getInstance(mContext).showToast(e.getMessage(), 3);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } else if (e instanceof HttpException) {

            String errorStr = "";
            LogUtil.e("HttpException", Objects.requireNonNull(((HttpException) e).response().errorBody()).toString());
            JSONObject jsonObject;
            try {

                HttpException httpException = (HttpException) e;

                Response<?> response = httpException.response();

                // The body is read once into a string, and all JSON fields below come from this
                // copy.
                errorStr = response.errorBody().string();



                       jsonObject = GsonUtils.fromJson(errorStr,JSONObject.class);

                // For example "100017" becomes 100017. A missing, empty or non-digit value such as
                // "-5" gives 0, which falls to the default branch. An all-digit value too large
                // for int makes parseInt throw, and the catch below handles it.
                int errCode = !TextUtils.isEmpty(jsonObject.getString("errorCode")) && TextUtils.isDigitsOnly(jsonObject.getString("errorCode")) ? Integer.parseInt(jsonObject.getString("errorCode")) : 0;

                switch (errCode) {
                    // A 401 asks first in a dialog instead of opening login directly.
                    case INVALID_LOGIN:
                        loginWithDialog();
                         return;
                    // Only a logged-in user is sent to login and logged out.
                    case EXPIRED_REFRESH_TOKEN:
                        if (UserInfoHelper.isLogin()) {
                            loginInvalid();
                            RxBusHelper.post(BaseEvent.withType("commonlogout"));
                        }
                         return;
                    case UNAUTHENTICATION:
                        if (UserInfoHelper.isLogin()) {
                            loginInvalid();
                            RxBusHelper.post(BaseEvent.withType("commonlogout"));
                        }
                        return;

                    case EXPIRED_ACCESS_TOKEN:
                        // Unlike the two cases above, this runs without a login check and always
                        // posts the logout event.
                        refreshLogin();
                        RxBusHelper.post(BaseEvent.withType("commonlogout"));
                        return;
                    default:

                        // The literal text "null" counts as no message.
                        if (!StringUtils.isEmpty(jsonObject.getString("errorMessage")) && !"null".equals(jsonObject.getString("errorMessage"))) {
                            ToastManager.getInstance(mContext).showToast(jsonObject.getString("errorMessage"), 3);
                        }

                          return;
                }

            } catch (Exception exception) {
                // Read or parse failures are only printed, and no toast appears.
                exception.printStackTrace();
            }

        }else if (e instanceof UnknownHostException) {
            if(mContext instanceof BaseLibActivity){
                // Outside an activity context this failure is silent.
                ToastUtils.showShort("刷新失败，请检查网络后重试");

            }
            return;


        }

    }

    //未登录
    public static final int INVALID_LOGIN = 401;

    //Token失效
    public static final int UNAUTHENTICATION = 999973;



    /**
     * Cancel does nothing. Confirm opens the login URI through NavRouter with the current context.
     */
    private void loginWithDialog() {
        new MultiChoiceDialog.Builder(mContext)
                .setTitle("需要体验该功能请先登录")
                .setLayoutId(R.layout.common_multi_dialog)
                .setOnCancelListener("取消", new MultiChoiceDialog.OnCancelListener() {

                    @Override
                    public void onCancel() {
                    }
                }).setOnEnsureListener("登录", new MultiChoiceDialog.OnEnsureListener() {
            @Override
            public void onEnsure() {
                NavRouter.getInstance().toUri(mContext, "/common/auth/login");
            }
        }).show();
    }

    /**
     * 登录失效：跳转登录页并提示
     */
    private void loginInvalid() {
       // Navigation starts before the expiry toast is shown.
       login();
        ToastManager.getInstance(mContext).showToast("登录已过期，请重新登录",3);

    }


    /**
     * In this class it is called only from onNext, after layouts are shown. Errors never reach it.
     */
    protected abstract void onResponse(T t);

    protected void login(){
        // ARouter navigates here without a context, unlike loginWithDialog.
        ARouter.getInstance().build("/common/auth/login").navigation();
    }



    /**
     * This locks on the subscriber instance and only opens the login page.
     */
    private synchronized void refreshLogin() {
        login();
    }

}
