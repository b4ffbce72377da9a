/*
 * Launch screen that signs the user in with QQ or WeChat. The view model's loginTypeEvent picks
 * the provider. QQ goes through the Tencent SDK with qqLoginListener, whose result can also arrive
 * through onActivityResult. WeChat sends an auth request through IWXAPI, and its reply comes back
 * as an EventBus event handled by onReceiveWechatAuthResponse. Each path ends by calling the view
 * model's authenticate or by posting an AuthResult to messageEvent. The EventBus subscription
 * lasts from onCreate to onDestroy.
 */
package ai.telvabex.vito.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.auth.AppExtensionsKt;
import app.auth.AuthParam;
import app.auth.AuthResult;
import app.auth.AuthType;
import app.ui.binding.AbstractFrameContainerBinding;
import app.logging.AppLogger;
import app.launch.LaunchActivity2;
import app.launch.LaunchViewModel;
import app.launch.SignUpStepFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.Objects;

public final class LaunchActivity extends LaunchActivity2 {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Both SDK objects come from Koin on first use and are then cached for this activity.
     */
    public final Lazy tencentAuthLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TencentAuthProvider(this, null, null));

    public final Lazy wxApiLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new WxApiProvider(this, null, null));

    @Override
    public boolean handleLaunchStep(LaunchViewModel.LaunchStep next) {
        // The sign-up steps get their screens; any other step finishes the activity.
        return SignUpStepFragment.show(this, next);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, com.mingchuangyi.sujibao.R.layout.activity_launch);
        AbstractFrameContainerBinding frameBinding = (AbstractFrameContainerBinding) binding;
        getViewModel().loginTypeEvent.observe(this, o -> {
            AuthType loginType = (AuthType) o;
            // A null event is ignored.
            if (loginType != null) {
                int ordinal = loginType.ordinal();
                // Ordinal 3 runs the QQ login and ordinal 4 the WeChat request; any other type
                // does nothing here.
                switch (ordinal) {
                    case 3: {
                        LaunchActivity activity = LaunchActivity.this;
                        boolean sessionValid = activity.getTencentAuthHelper().isSessionValid();
                        // With a still-valid QQ session no login is started, and nothing else
                        // happens in this branch.
                        if (!sessionValid) {
                            Tencent helper = activity.getTencentAuthHelper();
                            IUiListener listener = activity.qqLoginListener;
                            Objects.requireNonNull(helper);
                            helper.login(activity, "all", listener);
                            Log.d("SDKQQAgentPref",
                                    new StringBuilder("FirstLaunch_SDK:").append(SystemClock.elapsedRealtime()).toString());
                        }
                        break;
                    }
                    case 4: {
                        LaunchActivity activity = LaunchActivity.this;
                        // Without the WeChat app installed, no request is sent and the view model
                        // gets a Fail carrying the localized message.
                        if (!((IWXAPI) activity.wxApiLazy.getValue()).isWXAppInstalled()) {
                            MutableLiveData<AuthResult> messageEvent = activity.getViewModel().messageEvent;
                            String message = activity.getString(com.mingchuangyi.sujibao.R.string.wechat_not_installed_error);
                            messageEvent.setValue(new AuthResult.Fail(message));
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
        // Registration is needed for onReceiveWechatAuthResponse to be called; onDestroy removes
        // it so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final Tencent getTencentAuthHelper() {
        return (Tencent) tencentAuthLazy.getValue();
    }


    /**
     * Receives the QQ SDK's login outcome, both from helper.login and from results forwarded by
     * onActivityResult.
     */
    public final IUiListener qqLoginListener = new IUiListener() {

        @Override
        public void onComplete(Object response) {
            // A response that is not JSON, or is an empty object, is ignored and no result is
            // posted.
            JSONObject jsonObject = response instanceof JSONObject ? (JSONObject) response : null;

            if (jsonObject != null && jsonObject.length() != 0) {
                Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());

                try {
                    String accessToken = jsonObject.getString("access_token");
                    String expiresIn = jsonObject.getString("expires_in");
                    String openID = jsonObject.getString("openid");
                    // All three fields must be non-empty to continue; a missing key makes
                    // getString throw JSONException, which is caught below.
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openID)) {
                        return;
                    }

                    // The token and openid are stored on the shared Tencent object before the view
                    // model authenticates with the same token and openid.
                    LaunchActivity.this.getTencentAuthHelper().setAccessToken(accessToken, expiresIn);
                    LaunchActivity.this.getTencentAuthHelper().setOpenId(openID);
                    LaunchViewModel viewModel = LaunchActivity.this.getViewModel();
                    AuthType authType = AuthType.QQ;

                    viewModel.authenticate(new AuthParam(authType, accessToken, openID));

                } catch (Throwable e) {
                    // Any exception, such as a missing key, ends here; the wrapped failure is
                    // dropped, so nothing is posted to messageEvent.
                    ResultKt.createFailure(e);
                }
            }
        }

        @Override
        public void onCancel() {

            AppExtensionsKt.logDebug(AppLogger.INSTANCE, LaunchActivity.this.tag, "onCancel()");

            // A cancel posts the shared AuthResult.Success instance, the same value that the
            // WeChat -2 case posts.
            LaunchActivity.this.getViewModel().messageEvent.setValue(AuthResult.Success.instance);
        }

        @Override
        public void onError(UiError e) {

            AppLogger logger = AppLogger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            builder.append("onError() - ");
            // The SDK's error message is logged and then passed on in a Fail.
            String errorMessage = e.errorMessage;
            builder.append(errorMessage);
            AppExtensionsKt.logDebug(logger, LaunchActivity.this.tag, builder.toString());
            MutableLiveData<AuthResult> messageEvent = LaunchActivity.this.getViewModel().messageEvent;
            errorMessage = e.errorMessage;
            messageEvent.setValue(new AuthResult.Fail(errorMessage));
        }
    };

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // QQ 로그인 결과를 알맞은 리스너에 전달합니다.
        if (reqCode == 11101) {
            // Only results with request code 11101 are forwarded to qqLoginListener, and every
            // result still reaches the superclass afterwards.
            Tencent.onActivityResultData(reqCode, resultCode, data, this.qqLoginListener);
        }

        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * EventBus delivers this on the main thread, which lets it call setValue on the LiveData
     * below.
     */
    @Subscribe(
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
        // Only whether a code exists is logged, never the code itself.
        builder.append(resp.code == null ? "null" : "***");
        AppExtensionsKt.logDebug(logger, "WXEntryActivity", builder.toString());
        int errCode = resp.errCode;
        // Code 0 authenticates with the returned code, -2 posts the Success instance, and -4 posts
        // a Fail with errStr; any other code is only logged.
        switch (errCode) {
            case -4: {
                MutableLiveData<AuthResult> messageEvent = getViewModel().messageEvent;
                String errStr = resp.errStr;
                messageEvent.setValue(new AuthResult.Fail(errStr));
                break;
            }
            case -2:
                getViewModel().messageEvent.setValue(AuthResult.Success.instance);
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
