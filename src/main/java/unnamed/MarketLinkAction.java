package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.launch.LaunchActivityDialog;

import com.mingchuangyi.sujibao.R;

import h0.o_2;

/**
 * Kind 0 just finishes the host; kind 1 opens the app's download link first and then finishes.
 */
public final class MarketLinkAction extends h0.w.c.l implements h0.w.b.a {
    public final int kind;
    public final Object target;

    public MarketLinkAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // h0.w.b.a
    public final Object e() {
        switch (this.kind) {
            case 0:
                ((LaunchActivityDialog) this.target).host.finish();
                break;
            case 1:
                Context context = ((LaunchActivityDialog) this.target).host;
                h0.w.c.k.e(context, "$this$gotoMarket");
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.app_downloadable_link))));
                ((LaunchActivityDialog) this.target).host.finish();
                break;
            default:
                throw null;
        }
        // Returns the unit value so it can serve as a no-result callback.
        return o_2.a;
    }
}
