/*
 * Coroutine body that turns a partner's photo into a 150x150 bitmap for a profile image. When the
 * partner has a photo string, Glide loads it synchronously with disk caching on and the memory
 * cache skipped. A null photo, a null result or any thrown error falls back to the provider's
 * drawable, drawn at the same size.
 */
package app.ui.chat;

import ai.telvabex.vito.App;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.DrawableKt;

import app.visible.model.VisiblePartner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.mingchuangyi.sujibao.R;

import java.util.Objects;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ai.telvabex.vito.ui.chat.TranscriptListViewModel$makeProfileImage$3", f = "TranscriptListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProfileImageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final VisiblePartner userProfile;
    public final ProfileIconProvider viewModel;

    @Override
    public final Object invoke(Object scope, Object obj) {
        Continuation dVar = (Continuation) obj;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        // Each invocation runs on a new instance that carries the given continuation and scope;
        // the captured partner and provider are shared between instances.
        ProfileImageLoader profileImageLoader = new ProfileImageLoader(this.userProfile, this.viewModel, dVar);
        profileImageLoader.scope = scope;
        return profileImageLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Object result;
        try {
            String str = this.userProfile.partner.photo;
            if (str != null) {
                RequestManager requestManager = Glide.with(App.Companion.getInstance());
                Objects.requireNonNull(requestManager);
                RequestBuilder<Bitmap> request = requestManager.asBitmap()
                        .error(R.drawable.ic_profile).load(str)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
                FutureTarget<Bitmap> target = request.submit(150, 150);
                // get() blocks the calling thread until Glide finishes, so this must run off the
                // main thread; a failed load throws and is caught below.
                result = (Bitmap) target.get();
                if (result == null) {
                    result = DrawableKt.toBitmap(this.viewModel.invoke(), 150, 150, null);
                }
            } else {
                result = DrawableKt.toBitmap(this.viewModel.invoke(), 150, 150, null);
            }
        } catch (Throwable th) {
            // Any throwable, including from an interrupted or failed get(), becomes a failure
            // value instead of escaping.
            result = ResultKt.createFailure(th);
        }
        Bitmap fallback = DrawableKt.toBitmap(this.viewModel.invoke(), 150, 150, null);
        // The placeholder bitmap is built on every run, but it replaces the result only when the
        // load failed; a successful bitmap is returned unchanged.
        return result instanceof Result.Failure ? fallback : result;
    }

    public ProfileImageLoader(VisiblePartner visiblePartner, ProfileIconProvider profileIconProvider, Continuation dVar) {
        super(2, dVar);
        this.userProfile = visiblePartner;
        this.viewModel = profileIconProvider;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        ProfileImageLoader profileImageLoader = new ProfileImageLoader(this.userProfile, this.viewModel, dVar);
        profileImageLoader.scope = obj;
        return (Continuation<Unit>) (Continuation) profileImageLoader;
    }
}
