/*
 * A click handler for CallCatcherNotWorkingDialog that picks its behaviour from an integer action
 * code. Code 0 closes the dialog. Code 1 opens the auto-start app list, shows a toast if that
 * throws, and then closes the dialog. Both paths close through dismissWithCallback, so the
 * dialog's onClose callback runs on either one.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

import com.mingchuangyi.sujibao.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class CallCatcherClickListener implements View.OnClickListener
{
	// action 0: 닫기, 1: 자동 실행 앱 목록으로 이동
	public final int action;
	public final Object dialog;
	
	@Override
	final public void onClick(View view)
	{
		// The result stays null when the fragment has no context, so nothing is reported and the
		// dialog still closes.
		Object result = null;
		switch (action) {
			case 0 :	
				((CallCatcherNotWorkingDialog) dialog).dismissWithCallback();
				break;
			case 1 :	
                Fragment fragment = (CallCatcherNotWorkingDialog) dialog;
                try {
                    Context context = fragment.getContext();
                    if (context != null) {
                        AppExtensionsKt.gotoAutoStartAppList(context);
                        result = Unit.INSTANCE;
                    }
                } catch (Throwable throwable) {
                    // createFailure wraps the throwable in a Result.Failure, which the next check
                    // unpacks.
                    result = ResultKt.createFailure(throwable);
                }

                // Only a Result.Failure yields an error; a null result or Unit.INSTANCE gives null
                // here and skips the toast.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    AppLogger.INSTANCE.logWarning("CallCatcherNotWorkingDialog", error);
                    Toast.makeText(((CallCatcherNotWorkingDialog) dialog).getContext(),
                                   R.string.dialog_call_catcher_not_working_failure,
                                   Toast.LENGTH_SHORT)
                        .show();
                }

                ((CallCatcherNotWorkingDialog)dialog).dismissWithCallback();
				break;
			default:
				// Any code other than 0 or 1 ends in a NullPointerException, because throw null
				// raises one.
				throw null;
		}
	}
	
	public CallCatcherClickListener(int action, Object dialog) {
		super();
		this.action = action;
		this.dialog = dialog;
	}
}
