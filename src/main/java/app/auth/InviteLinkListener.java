/*
 * Resumes the suspended invite-link request from ChinaAppDelegate. A generated link resumes it
 * with the URL. Any error string is dropped, and the request fails with an
 * InviteActivity.OneLinkGenException instead. Each instance wraps one continuation, which can be
 * resumed only once.
 */
package app.auth;

import ai.telvabex.vito.ui.invite.InviteActivity;

import com.appsflyer.CreateOneLinkHttpTask;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class InviteLinkListener implements CreateOneLinkHttpTask.ResponseListener {
    public final Continuation<? super String> continuation;

    public InviteLinkListener(Continuation<? super String> continuation) {
        this.continuation = continuation;
    }

    @Override // com.appsflyer.CreateOneLinkHttpTask.ResponseListener
    public void onResponse(String link) {
        this.continuation.resumeWith(link);
    }

    @Override // com.appsflyer.CreateOneLinkHttpTask.ResponseListener
    public void onResponseError(String error) {
        this.continuation.resumeWith(ResultKt.createFailure(new InviteActivity.OneLinkGenException()));
    }
}
