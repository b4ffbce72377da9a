package app.ui.chat;

import ai.telvabex.vito.App;

import android.graphics.Bitmap;

import app.visible.model.VisiblePartner;

import com.mingchuangyi.sujibao.R;

import java.util.Objects;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that loads a partner's profile image as a 150x150 bitmap, falling back to the
 * placeholder drawable when there is no URL, no bitmap or any failure.
 */
@DebugMetadata(c = "ai.telvabex.vito.ui.chat.TranscriptListViewModel$makeProfileImage$3", f = "TranscriptListViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProfileImageLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final VisiblePartner userProfile;
    public final ProfileIconProvider viewModel;

    @Override
    public final Object invoke(Object scope, Object obj) {
        Continuation dVar = (Continuation) obj;
        Intrinsics.checkNotNullParameter(dVar, "completion");
        ProfileImageLoader profileImageLoader = new ProfileImageLoader(this.userProfile, this.viewModel, dVar);
        profileImageLoader.scope = scope;
        return profileImageLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e0.l.c.f.a.K2(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Object result;
        try {
            // A null profile image URL skips the network load and goes straight to the
            // placeholder.
            String str = this.userProfile.partner.profileImageUrl;
            if (str != null) {
                e0.d.a.i requestManager = e0.d.a.c_2.d(App.Companion.getInstance());
                Objects.requireNonNull(requestManager);
                e0.d.a.h builder = (e0.d.a.h) requestManager.e(Bitmap.class).a(e0.d.a.i.a_4)
                        .e(R.drawable.ic_profile);
                builder.F = str;
                builder.I = true;
                e0.d.a.h request = (e0.d.a.h) ((e0.d.a.h) builder.d(e0.d.a.m.n.k.a_4)).n(true);
                Objects.requireNonNull(request);
                // The target size fixes the loaded bitmap at 150x150, matching the placeholder
                // size used below.
                e0.d.a.q.d target = new e0.d.a.q.d<>(150, 150);
                request.t(target, target, request, e0.d.a.s.e.b);
                // Blocks this coroutine until the request finishes, so it has to run off the main
                // thread.
                result = (Bitmap) target.get();
                if (result == null) {
                    result = o.l.b.e.P(this.viewModel.getPlaceholderDrawable(), 150, 150, null, 4);
                }
            } else {
                result = o.l.b.e.P(this.viewModel.getPlaceholderDrawable(), 150, 150, null, 4);
            }
        } catch (Throwable th) {
            // Any throwable is wrapped as a Result failure instead of being rethrown.
            result = e0.l.c.f.a.x0(th);
        }
        // The placeholder is rendered on every call, even when it ends up unused.
        Bitmap fallback = o.l.b.e.P(this.viewModel.getPlaceholderDrawable(), 150, 150, null, 4);
        // A wrapped failure is swapped for the placeholder, so the caller always receives a
        // bitmap.
        return result instanceof Result.Failure ? fallback : result;
    }

    // Arity 2 matches invoke(scope, completion).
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
