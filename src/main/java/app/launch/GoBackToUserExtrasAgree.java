/*
 * Coroutine body, launched from the launch screen's back handling, that rewinds the stored user to
 * the term-agreed status and re-runs the launch sequence. create builds a fresh copy bound to the
 * same view model for each start. invoke chains create and invokeSuspend. invokeSuspend does all
 * the work in one pass with no suspension points.
 */
package app.launch;

import ai.telvabex.vito.data.model.User;

import app.local.prefs.SecureLocalUserPrefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "ai.telvabex.vito.ui.launch.LaunchViewModel$goBackToUserExtrasAgree$1", f = "LaunchViewModel.kt", l = {}, m = "invokeSuspend")
public final class GoBackToUserExtrasAgree extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LaunchViewModel this$0;

    public GoBackToUserExtrasAgree(LaunchViewModel launchViewModel0, Continuation completion) {
        super(2, completion);
        this.this$0 = launchViewModel0;
    }

    @Override
    public final Continuation<Unit> create(Object object0, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new GoBackToUserExtrasAgree(this.this$0, completion);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        return ((GoBackToUserExtrasAgree) (Continuation) this.create(object0, (Continuation) object1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        // Rethrows first if the coroutine was resumed with a failure result, so nothing is written
        // in that case.
        ResultKt.throwOnFailure(object0);
        SecureLocalUserPrefs secureLocalUserPrefs0 = SecureLocalUserPrefs.INSTANCE;
        User user0 = secureLocalUserPrefs0.getUser2();
        // The copy keeps every field except status, set to TERM_AGREED, and the eleventh
        // constructor argument, forced to false; with no stored user, null is written back.
        secureLocalUserPrefs0.setUser((user0 == null ? null : new User(user0.id, user0.name, user0.email, user0.photo, user0.gender, user0.birth, user0.extras, User.UserStatus.TERM_AGREED, user0.budget, user0.cloudInfo, false, user0.inviteCode, user0.hostUserId, user0.membershipSpecId)));
        // Runs after the prefs write, so the re-run launch steps see the rewound status.
        LaunchViewModel.stepLaunch2(this.this$0);
        return Unit.INSTANCE;
    }
}
