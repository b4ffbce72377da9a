/*
 * Zero-argument callback used by a launch dialog. Kind 0 only finishes the host activity. Kind 1
 * first opens the app's download link with an ACTION_VIEW intent and then finishes the host. Both
 * return Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.launch.LaunchActivityDialog;

import com.mingchuangyi.sujibao.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarketLinkAction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public MarketLinkAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((LaunchActivityDialog) this.target).host.finish();
                break;
            case 1:
                Context context = ((LaunchActivityDialog) this.target).host;
                Intrinsics.checkNotNullParameter(context, "$this$gotoMarket");
                // If no app can handle the link, startActivity throws ActivityNotFoundException
                // and the finish below is not reached.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.app_downloadable_link))));
                ((LaunchActivityDialog) this.target).host.finish();
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
