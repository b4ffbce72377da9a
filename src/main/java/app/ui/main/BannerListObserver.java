/*
 * Reacts to each new banner list by advancing a shared index, loading that banner's image into the
 * event banner view with Glide, wiring its tap handler and updating the page indicator. It then
 * sizes the banner wrapper from the screen width and gives the wrapper a negative bottom margin of
 * the same size. The main content is padded by that amount so the banner does not hide it. An
 * empty list hides the wrapper and removes the padding.
 */
package app.ui.main;

import ai.telvabex.vito.data.model.Banner;
import ai.telvabex.vito.ui.main.MainActivity;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.util.UtilsKt;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mingchuangyi.sujibao.R;

import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BannerListObserver<T> implements Observer<T> {
    public final MainActivity activity;
    /**
     * Shared, mutable index of the banner last shown. Every non-empty emission advances it, so
     * repeated updates rotate through the list.
     */
    public final Ref.IntRef index;

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        List<Banner> list = (List) t;
        Intrinsics.checkNotNullExpressionValue(list, "banners");
        if (!list.isEmpty()) {
            Ref.IntRef intRef = this.index;
            // The modulo keeps the index inside the list even if the list shrank. For example,
            // index 2 with a new list of 3 becomes (2+1)%3 = 0.
            intRef.element = (intRef.element + 1) % list.size();
            Banner banner = list.get(this.index.element);
            Glide.with(MainActivity.bindingOf(this.activity).eventBanner).load(banner.imageUrl)
                    .transform(new CenterCrop(), new RoundedCorners(UtilsKt.dpToPx(8.0f)))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(MainActivity.bindingOf(this.activity).eventBanner);
            MainActivity.bindingOf(this.activity).eventBanner.setOnClickListener(new BannerClickListener(banner, this));
            MainActivity.bindingOf(this.activity).pageIndicator.setup(list.size(), R.drawable.page_indicator_off, R.drawable.page_indicator_on_2, this.index.element, 5.0f, 5.0f, 3.0f, false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = this.activity.getWindowManager();
            Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Height is a quarter of the width left after 40dp, plus 35dp. On a 1080px-wide screen
            // where 40dp and 35dp come to 120 and 105 px, this gives (1080-120)/4+105 = 345 px.
            int dpToPx = (((displayMetrics.widthPixels - UtilsKt.dpToPx(40.0f)) / 4) + UtilsKt.dpToPx(35.0f));
            LinearLayout linearLayout = MainActivity.bindingOf(this.activity).eventBannerWrap;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.eventBannerWrap");
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.height = dpToPx;
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = -dpToPx;
            LinearLayout linearLayout2 = MainActivity.bindingOf(this.activity).eventBannerWrap;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.eventBannerWrap");
            ViewUtils.showAnimated$default(linearLayout2, false, 1);
            MainActivity.bindingOf(this.activity).mainContent.setPadding(0, 0, 0, dpToPx);
            return;
        }
        LinearLayout linearLayout3 = MainActivity.bindingOf(this.activity).eventBannerWrap;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.eventBannerWrap");
        ViewUtils.hideView(linearLayout3, false);
        MainActivity.bindingOf(this.activity).mainContent.setPadding(0, 0, 0, 0);
    }

    public BannerListObserver(MainActivity mainActivity, Ref.IntRef intRef) {
        this.activity = mainActivity;
        this.index = intRef;
    }
}
