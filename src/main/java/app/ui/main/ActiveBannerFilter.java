/*
 * Maps a trigger value to the configured banners whose end time is still in the future. It reads
 * the banner list from the app config again on every run.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Banner;

import app.local.prefs.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import androidx.arch.core.util.Function;
import kotlin.Unit;

public final class ActiveBannerFilter<I, O> implements Function<Unit, List<Banner>> {
    @Override // androidx.arch.core.util.Function
    public final List<Banner> apply(Unit unit) {
        AppConfig appConfig = AppConfig.INSTANCE;
        Objects.requireNonNull(appConfig);
        Iterable<Banner> iterable = (List) AppConfig.bannersDelegate.getValue(appConfig, AppConfig.PROPERTIES[1]);
        Collection<Banner> arrayList = new ArrayList<>();
        for (Banner banner : iterable) {
            // A fresh current time is taken for each banner. Because after() is strict, a banner
            // ending exactly now is dropped.
            if (banner.endAt.after(new Date(System.currentTimeMillis()))) {
                arrayList.add(banner);
            }
        }
        return (List<Banner>) arrayList;
    }
}
