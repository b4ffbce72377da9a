package app.launch;

import ai.telvabex.vito.data.model.User;

import app.local.prefs.SecureLocalUserPrefs;

import h0.o_2;
import h0.t.k.a.i;
import h0.w.b.p;
import h0.w.c.k;

/**
 * Coroutine body that moves the stored user back to TERM_AGREED and re-runs the launch step logic.
 */
@h0.t.k.a.e(c = "ai.telvabex.vito.ui.launch.LaunchViewModel$goBackToUserExtrasAgree$1", f = "LaunchViewModel.kt", l = {}, m = "invokeSuspend")
public final class GoBackToUserExtrasAgree extends i implements p {
    public final LaunchViewModel this$0;

    public GoBackToUserExtrasAgree(LaunchViewModel launchViewModel0, h0.t.d completion) {
        super(2, completion);
        this.this$0 = launchViewModel0;
    }

    @Override
    public final h0.t.d<o_2> f(Object object0, h0.t.d<?> completion) {
        k.e(completion, "completion");
        return (h0.t.d<o_2>) (h0.t.d) new GoBackToUserExtrasAgree(this.this$0, completion);
    }

    @Override
    public final Object l(Object object0, Object object1) {
        return ((GoBackToUserExtrasAgree) this.f(object0, (h0.t.d) object1)).p(o_2.a);
    }

    @Override
    public final Object p(Object object0) {
        // Rethrows a failure passed into the resume before any work is done.
        e0.l.c.f.a.K2(object0);
        SecureLocalUserPrefs secureLocalUserPrefs0 = SecureLocalUserPrefs.INSTANCE;
        User user0 = secureLocalUserPrefs0.getUser2();
        // Copies every field except status, set to TERM_AGREED, and the boolean flag, set to
        // false; with no stored user, null is stored.
        secureLocalUserPrefs0.setUser((user0 == null ? null : new User(user0.id, user0.name, user0.email, user0.photo, user0.gender, user0.birth, user0.extras, User.UserStatus.TERM_AGREED, user0.budget, user0.cloudInfo, false, user0.inviteCode, user0.hostUserId, user0.membershipSpecId)));
        // Must run after the write so the next step is worked out from the updated status.
        LaunchViewModel.stepLaunch2(this.this$0);
        return o_2.a;
    }
}
