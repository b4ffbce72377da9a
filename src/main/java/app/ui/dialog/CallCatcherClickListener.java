package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

import com.mingchuangyi.sujibao.R;

public final class CallCatcherClickListener implements View.OnClickListener
{
	// action 0: 닫기, 1: 자동 실행 앱 목록으로 이동
	public final int action;
	public final Object dialog;
	
	@Override
	final public void onClick(View view)
	{
		Object result = null;
		switch (action) {
			case 0 :	
				((CallCatcherNotWorkingDialog) dialog).dismissWithCallback();
				break;
			case 1 :	
                o.q.c.m fragment = (CallCatcherNotWorkingDialog) dialog;
                try {
                    Context context = fragment.H();
                    if (context != null) {
                        AppExtensionsKt.gotoAutoStartAppList(context);
                        // A non-null result marks success; if the context is null result stays
                        // null and no error is reported.
                        result = h0.o_2.a;
                    }
                } catch (Throwable throwable) {
                    // The throwable is wrapped as a failure result so the check below can extract
                    // it.
                    result = e0.l.c.f.a.x0(throwable);
                }

                // Yields the wrapped throwable only for a failure result; success and null give
                // null.
                Throwable error = h0.h.a(result);
                if (error != null) {
                    AppLogger.INSTANCE.logWarning("CallCatcherNotWorkingDialog", error);
                    Toast.makeText(((CallCatcherNotWorkingDialog) dialog).H(),
                                   R.string.dialog_call_catcher_not_working_failure,
                                   Toast.LENGTH_SHORT)
                        .show();
                }

                ((CallCatcherNotWorkingDialog)dialog).dismissWithCallback();
				break;
			default:
				// Any action other than 0 or 1 throws a NullPointerException.
				throw null;
		}
	}
	
	public CallCatcherClickListener(int action, Object dialog) {
		super();
		this.action = action;
		this.dialog = dialog;
	}
}
