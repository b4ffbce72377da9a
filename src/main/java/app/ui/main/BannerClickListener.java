/*
 * Handles taps on the event banner image. Each tap launches a coroutine in the host activity's
 * lifecycle scope that logs a promotion event and opens a web view screen with the tapped banner's
 * title and link, marking that screen as needing authentication. The banner and the observer that
 * built this listener are fixed at construction, and the activity is reached through that
 * observer.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Banner;
import ai.telvabex.vito.ui.activity.WebViewActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class BannerClickListener implements View.OnClickListener {
    public final Banner banner;
    public final BannerListObserver wrapper;

    /**
     * Coroutine body run once per tap. As an inner class it reads the enclosing listener's banner
     * and observer directly.
     */
    @DebugMetadata(c = "ai.telvabex.vito.ui.main.MainActivity$setupEventBanner$2$1$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
    public final class OpenPromotionAction extends SuspendLambda implements Function2<Object, Object, Object> {
        private Object result;

        public OpenPromotionAction(Continuation continuation) {
            super(2, continuation);
        }

        // Builds a fresh instance for each start and stores the incoming receiver object, the
        // coroutine scope, in result, because the coroutine machinery expects a new continuation
        // per run.
        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            Intrinsics.checkNotNullParameter(continuation, "completion");
            OpenPromotionAction openPromotionAction = new OpenPromotionAction(continuation);
            openPromotionAction.result = obj;
            return (Continuation<Unit>) (Continuation) openPromotionAction;
        }

        public final Object invoke(Object obj, Object obj2) {
            return ((OpenPromotionAction) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object obj) {
            // Rethrows first if the resumed value carries a failure, before any work is done.
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.result;
            // Any error while logging or starting the activity is caught here, and the body still
            // returns Unit, so the coroutine completes normally.
            try {
                BannerClickListener.this.wrapper.activity.logEvent("menu_promotion");
                Activity activity = BannerClickListener.this.wrapper.activity;
                Intent intent = new Intent(BannerClickListener.this.wrapper.activity, WebViewActivity.class);
                intent.putExtra("title", BannerClickListener.this.banner.title);
                intent.putExtra("url", BannerClickListener.this.banner.link);
                intent.putExtra("need_auth", true);
                activity.startActivity(intent);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            return Unit.INSTANCE;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The instance built here has a null continuation and serves only as a factory: launch
        // calls create to get a runnable copy bound to its own completion. The work is tied to the
        // activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.wrapper.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPromotionAction(null));
    }

    public BannerClickListener(Banner banner2, BannerListObserver wrapper2) {
        this.banner = banner2;
        this.wrapper = wrapper2;
    }
}
