package app.ui.chat;

import android.graphics.drawable.Drawable;

import com.mingchuangyi.sujibao.R;

/**
 * Lazily loads the default profile icon from the view model's resources.
 */
public final class ProfileIconProvider extends h0.w.c.l<Drawable> implements h0.w.b.a<Drawable> {
    public final TranscriptListViewModel owner;

    public ProfileIconProvider(TranscriptListViewModel transcriptListViewModel) {
        super(0);
        this.owner = transcriptListViewModel;
    }

    @Override
    public final Drawable e() {
        Drawable drawable = this.owner.resources.getDrawable(R.drawable.ic_profile, null);
        // A null drawable fails here rather than being handed to views.
        h0.w.c.k.c(drawable);
        h0.w.c.k.d(drawable, "ResourcesCompat.getDrawa\u2026resources, resId, null)!!");
        return drawable;
    }
}
