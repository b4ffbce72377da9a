/*
 * Supplies the profile icon drawable when invoked, loading it from the application instance's
 * resources.
 */
package app.ui.chat;

import android.graphics.drawable.Drawable;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileIconProvider extends Lambda<Drawable> implements Function0<Drawable> {
    public final TranscriptListViewModel owner;

    public ProfileIconProvider(TranscriptListViewModel transcriptListViewModel) {
        super(0);
        this.owner = transcriptListViewModel;
    }

    @Override
    public final Drawable invoke() {
        // Each call asks the resources again; a null result throws at the next line instead of
        // being returned.
        Drawable drawable = ai.telvabex.vito.App.Companion.getInstance().getResources().getDrawable(R.drawable.ic_profile, null);
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "ResourcesCompat.getDrawa\u2026resources, resId, null)!!");
        return drawable;
    }
}
