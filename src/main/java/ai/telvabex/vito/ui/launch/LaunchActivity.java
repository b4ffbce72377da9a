package ai.telvabex.vito.ui.launch;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ViewDataBinding;

import app.auth.AppExtensionsKt;
import app.auth.AuthParam;
import app.auth.AuthResult;
import app.auth.AuthType;
import app.ui.binding.AbstractFrameContainerBinding;
import app.logging.AppLogger;
import app.launch.LaunchActivity2;
import app.launch.LaunchViewModel;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import h0.Lazy;
import h0.LazyThreadSafetyMode;

import o.o.DataBindingUtil;
import o.s.f0_2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Objects;

/**
 * Launch screen that starts QQ or WeChat login from the login type event. It turns each SDK's
 * reply into an authenticate() call or a messageEvent result.
 */
public final class LaunchActivity extends LaunchActivity2 {

    public static final int DEFAULT_FLAG = 0;

    public final Lazy tencentAuthLazy = e0.l.c.f.a.K1(LazyThreadSafetyMode.SYNCHRONIZED, new TencentAuthProvider(this, null, null));

    public final Lazy wxApiLazy = e0.l.c.f.a.K1(LazyThreadSafetyMode.SYNCHRONIZED, new WxApiProvider(this, null, null));

    @Override
    public boolean handleLaunchState(LaunchViewModel.LaunchStep next) {
        // Returns false for every launch step.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, com.mingchuangyi.sujibao.R.layout.activity_launch);
        AbstractFrameContainerBinding frameBinding = (AbstractFrameContainerBinding) binding;
        // This branches on the AuthType ordinal, so reordering AuthType constants changes which
        // login runs. Ordinals other than 3 and 4 do nothing.
        getViewModel().loginTypeEvent.f(this, o -> {
            AuthType loginType = (AuthType) o;
            if (loginType != null) {
                int ordinal = loginType.ordinal();
                switch (ordinal) {
                    case 3: {
                        LaunchActivity activity = LaunchActivity.this;
                        // Session validity is read once for the log line and again for the
                        // decision.
                        e0.m.c.b.m sessionAuth = activity.getTencentAuthHelper().b;
                        Objects.requireNonNull(sessionAuth);
                        e0.m.d.d.a.f("openSDK_LOG.QQAuth",
                                new StringBuilder().append("isSessionValid(), result = ")
                                        .append(sessionAuth.b.d() ? "true" : "false").toString());
                        boolean sessionValid = sessionAuth.b.d();
                        e0.m.d.d.a.f("openSDK_LOG.Tencent", "isSessionValid() isvalid =" + sessionValid);
                        // With a valid session, no login is started and no result is posted from
                        // here.
                        if (!sessionValid) {
                            activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", false);
                            e0.m.e.c_2 helper = activity.getTencentAuthHelper();
                            e0.m.e.b listener = activity.qqLoginListener;
                            Objects.requireNonNull(helper);
                            e0.m.d.d.a.f("openSDK_LOG.Tencent", "login() with activity, scope is all");
                            e0.m.c.b.m loginAuth = helper.b;
                            Objects.requireNonNull(loginAuth);
                            e0.m.d.d.a.f("openSDK_LOG.QQAuth", "login()");
                            String packageName = activity.getApplicationContext().getPackageName();
                            PackageManager packageManager = activity.getPackageManager();
                            String sourceDir = null;
                            // 설치된 APK에서 채널 ID를 읽을 수 있으면 OEM 로그인으로, 아니면 일반 로그인으로 진행합니다.
                            loginBlock:
                            {
                                try {
                                    // Looks up this package's own sourceDir. If the package is not
                                    // listed, sourceDir stays null and the plain login below runs.
                                    for (ApplicationInfo info : packageManager.getInstalledApplications(128)) {
                                        if (packageName.equals(info.packageName)) {
                                            sourceDir = info.sourceDir;
                                            break;
                                        }
                                    }
                                    if (sourceDir != null) {
                                        String channelId = e0.m.d.e.e.a(new File(sourceDir));
                                        // A null or empty channel id falls through to the plain
                                        // login.
                                        if (!TextUtils.isEmpty(channelId)) {
                                            e0.m.d.d.a.h("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                                            e0.m.d.d.a.f("openSDK_LOG.QQAuth", "loginWithOEM");
                                            // These static fields are set before e(...) runs. The
                                            // plain path resets only d, so the others keep their
                                            // last values.
                                            e0.m.c.c.a.d = true;
                                            // channelId is non-empty here, so both ternaries
                                            // always yield channelId itself.
                                            String oemChannel = channelId.equals("") ? "null" : channelId;
                                            e0.m.c.c.a.b_3 = channelId.equals("") ? "null" : channelId;
                                            e0.m.c.c.a.a_4 = oemChannel;
                                            e0.m.c.c.a.c = "null";
                                            loginAuth.a_4.e(activity, "all", listener, false, null, true);
                                            // Leaving the block skips the plain login, so exactly
                                            // one e(...) call is made per attempt.
                                            break loginBlock;
                                        }
                                    }
                                } catch (Throwable e) {
                                    e0.m.d.d.a.d("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
                                    e.printStackTrace();
                                }
                                e0.m.d.d.a.b("openSDK_LOG.QQAuth", "-->login channelId is null ");
                                e0.m.c.c.a.d = false;
                                loginAuth.a_4.e(activity, "all", listener, false, null, true);
                            }
                            // Uses elapsedRealtime, the same clock as the AuthorSwitch_SDK log in
                            // the listener, so the two timestamps can be compared.
                            Log.d("SDKQQAgentPref",
                                    e0.c.c.a.a.y("FirstLaunch_SDK:").append(SystemClock.elapsedRealtime()).toString());
                        }
                        break;
                    }
                    case 4: {
                        LaunchActivity activity = LaunchActivity.this;
                        // Without WeChat installed, a Fail with the localized message is posted
                        // and no request is sent.
                        if (!((IWXAPI) activity.wxApiLazy.getValue()).isWXAppInstalled()) {
                            f0_2<AuthResult> messageEvent = activity.getViewModel().messageEvent;
                            String message = activity.getString(com.mingchuangyi.sujibao.R.string.wechat_not_installed_error);
                            messageEvent.l(new AuthResult.Fail(message));
                        } else {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "YOUR_WECHAT_AUTH_STATE";
                            ((IWXAPI) activity.wxApiLazy.getValue()).sendReq(req);
                        }
                        break;
                    }
                }
            }
        });
        // Matched by the l(this) call in onDestroy, which runs before super.onDestroy().
        k0.b.a.c_2.b().j(this);

    }

    @Override
    public void onDestroy() {
        k0.b.a.c_2.b().l(this);
        super.onDestroy();
    }

    public final e0.m.e.c_2 getTencentAuthHelper() {
        return (e0.m.e.c_2) tencentAuthLazy.getValue();
    }


    /**
     * QQ login callbacks: c receives the response, a is cancel, b is error.
     */
    public final e0.m.e.b qqLoginListener = new e0.m.e.b() {

        @Override
        public void c(Object response) {
            JSONObject jsonObject = response instanceof JSONObject ? (JSONObject) response : null;

            // A null, non-JSON or empty response is ignored silently. onActivityResult passes an
            // empty JSONObject when the response text is missing, so that case posts no result.
            if (jsonObject != null && jsonObject.length() != 0) {
                Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());

                try {
                    // getString throws JSONException for a missing key. The catch below swallows
                    // it, so a partial response posts no result either.
                    String accessToken = jsonObject.getString("access_token");
                    String expiresIn = jsonObject.getString("expires_in");
                    String openID = jsonObject.getString("openid");
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openID)) {
                        return;
                    }

                    // Token and openid are stored in the helper before authenticate() is called.
                    LaunchActivity.this.getTencentAuthHelper().f(accessToken, expiresIn);
                    LaunchActivity.this.getTencentAuthHelper().g(openID);
                    LaunchViewModel viewModel = LaunchActivity.this.getViewModel();
                    AuthType authType = AuthType.QQ;

                    viewModel.authenticate(new AuthParam(authType, accessToken, openID));

                } catch (Throwable e) {
                    e0.l.c.f.a.x0(e);
                }
            }
        }

        @Override
        public void a() {

            AppExtensionsKt.logDebug$default(AppLogger.INSTANCE, LaunchActivity.this.tag, "onCancel()", null, 4, null);

            LaunchActivity.this.getViewModel().messageEvent.l(AuthResult.Success.instance);
        }

        @Override
        public void b(e0.m.e.d e) {

            AppLogger logger = AppLogger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            builder.append("onError() - ");
            String errorMessage = e.b;
            builder.append(errorMessage);
            AppExtensionsKt.logDebug$default(logger, LaunchActivity.this.tag, builder.toString(), null, 4, null);
            f0_2<AuthResult> messageEvent = LaunchActivity.this.getViewModel().messageEvent;
            errorMessage = e.b;
            messageEvent.l(new AuthResult.Fail(errorMessage));
        }
    };

    /**
     * Only request code 11101 is routed to a listener. Other codes go straight to super.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // QQ 로그인 결과를 알맞은 리스너에 전달합니다.
        if (reqCode == 11101) {
            e0.m.e.b listener = this.qqLoginListener;
            e0.m.d.d.a.f("openSDK_LOG.Tencent",
                    e0.c.c.a.a.A("onActivityResultData() reqcode = ", reqCode, ", resultcode = ", resultCode, ", data = null ? ")
                            .append(data == null).append(", listener = null ? ").append(listener == null).toString());
            e0.m.c.c.c_2 listenerManager = e0.m.c.c.c_2.a();
            Objects.requireNonNull(listenerManager);
            e0.m.d.d.a.f("openSDK_LOG.UIListenerManager", "onActivityResult req=" + reqCode + " res=" + resultCode);
            // A listener registered for the request's action takes precedence over
            // qqLoginListener.
            String action = e0.m.d.e.k.c(reqCode);
            e0.m.e.b registeredListener;
            if (action == null) {
                e0.m.d.d.a.c("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + reqCode);
                registeredListener = null;
            } else {
                registeredListener = listenerManager.b(action);
            }
            if (registeredListener == null) {
                if (listener == null) {
                    e0.m.d.d.a.c("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                    super.onActivityResult(reqCode, resultCode, data);
                    return;
                }
                if (reqCode == 11101) {
                    e0.m.d.d.a.c("openSDK_LOG.UIListenerManager",
                            "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (reqCode == 11105) {
                    e0.m.d.d.a.c("openSDK_LOG.UIListenerManager",
                            "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (reqCode == 11106) {
                    e0.m.d.d.a.c("openSDK_LOG.UIListenerManager",
                            "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                }
            } else {
                listener = registeredListener;
            }
            // -1 is Activity.RESULT_OK. Any other result code is reported as a cancel.
            if (resultCode == -1) {
                if (data == null) {
                    e0.c.c.a.a.G(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null.",
                            listener);
                } else {
                    String keyAction = data.getStringExtra("key_action");
                    // On the login action, error code 0 with no response text becomes an empty
                    // JSONObject, which qqLoginListener ignores.
                    if ("action_login".equals(keyAction)) {
                        int errorCode = data.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String responseText = data.getStringExtra("key_response");
                            if (responseText != null) {
                                try {
                                    listener.c(e0.m.d.e.m.q(responseText));
                                } catch (JSONException e) {
                                    e0.c.c.a.a.G(-4,
                                            "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!",
                                            responseText, listener);
                                    e0.m.d.d.a.d("openSDK_LOG.UIListenerManager",
                                            "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                e0.m.d.d.a.b("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.c(new JSONObject());
                            }
                        } else {
                            e0.m.d.d.a.c("openSDK_LOG.UIListenerManager",
                                    "OpenUi, onActivityResult, onError = " + errorCode);
                            e0.c.c.a.a.G(errorCode, data.getStringExtra("key_error_msg"),
                                    data.getStringExtra("key_error_detail"), listener);
                        }
                    } else if (!"action_share".equals(keyAction) && !"action_request_avatar".equals(keyAction)
                            && !"action_request_dynamic_avatar".equals(keyAction)
                            && !"action_request_set_emotion".equals(keyAction)) {
                        int errorCode = data.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String responseText = data.getStringExtra("key_response");
                            if (responseText != null) {
                                try {
                                    listener.c(e0.m.d.e.m.q(responseText));
                                } catch (JSONException e) {
                                    e0.c.c.a.a.G(-4,
                                            "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!",
                                            responseText, listener);
                                }
                            } else {
                                listener.c(new JSONObject());
                            }
                        } else {
                            e0.c.c.a.a.G(errorCode, data.getStringExtra("key_error_msg"),
                                    data.getStringExtra("key_error_detail"), listener);
                        }
                    } else {
                        // Share, avatar and emotion actions report through the result and response
                        // extras instead of key_error_code.
                        String result = data.getStringExtra("result");
                        String responseText = data.getStringExtra("response");
                        // A result other than cancel, error or complete leaves the listener
                        // uncalled.
                        if ("cancel".equals(result)) {
                            listener.a();
                        } else if ("error".equals(result)) {
                            listener.b(new e0.m.e.d(-6, "unknown error", e0.c.c.a.a.j(responseText, "")));
                        } else if ("complete".equals(result)) {
                            try {
                                // A complete result without response text is treated as {"ret":
                                // 0}.
                                listener.c(new JSONObject(responseText == null ? "{\"ret\": 0}" : responseText));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.b(new e0.m.e.d(-4, "json error", e0.c.c.a.a.j(responseText, "")));
                            }
                        }
                    }
                }
            } else {
                listener.a();
            }
        }

        // Reached for every request code, including 11101 after routing. The only exception is the
        // early return when no listener is found.
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * ThreadMode.MAIN asks for delivery on the main thread, so the messageEvent posts below happen
     * there.
     */
    @k0.b.a.m(
            threadMode = ThreadMode.MAIN
    )
    public final void onReceiveWechatAuthResponse(SendAuth.Resp resp) {
        AppLogger logger = AppLogger.INSTANCE;
        StringBuilder builder = new StringBuilder();
        builder.append("errCode = ");
        builder.append(resp.errCode);
        builder.append(" / errStr = ");
        builder.append(resp.errStr);
        builder.append('\n');
        builder.append("code = ");
        // The auth code is masked in the log; only whether it is null is recorded.
        builder.append(resp.code == null ? "null" : "***");
        AppExtensionsKt.logDebug$default(logger, "WXEntryActivity", builder.toString(), null, 4, null);
        int errCode = resp.errCode;
        // -4 posts Fail with errStr, -2 posts Success.instance, and 0 authenticates with the code.
        // Any other errCode is only logged.
        switch (errCode) {
            case -4: {
                f0_2<AuthResult> messageEvent = getViewModel().messageEvent;
                String errStr = resp.errStr;
                messageEvent.l(new AuthResult.Fail(errStr));
                break;
            }
            case -2:
                getViewModel().messageEvent.l(AuthResult.Success.instance);
                break;
            case 0: {
                LaunchViewModel viewModel = getViewModel();
                AuthType authType = AuthType.WECHAT;
                String code = resp.code;
                viewModel.authenticate(new AuthParam(authType, code, null, 4));
                break;
            }
        }
    }
}
