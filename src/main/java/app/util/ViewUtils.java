/*
 * View helpers for fading views in and out, a set of aliases that all end in showAnimated or
 * hideAnimated, and bindElevation, which raises a view while a RecyclerView is below its top.
 * Showing sets VISIBLE when the fade-in starts, and hiding sets GONE only when the fade-out ends.
 * The $default methods set animate to true when their mask bit marks it as left out.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.logging.DeviceUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ViewUtils {
    /**
     * Fixed once when the class loads as the incremented DeviceUtil counter plus 33554432; a
     * counter moving from 0 to 1 gives 33554433.
     */
    public static final int ELEVATION_KEY_BASE;

    static {
        DeviceUtil counterHolder = DeviceUtil.INSTANCE;
        ELEVATION_KEY_BASE = DeviceUtil.counter.incrementAndGet() + 33554432;
    }

    /**
     * Replaces the RecyclerView's single OnScrollChangeListener, so binding a second view to the
     * same list leaves only the last view tracking its scroll.
     */
    public static final void bindElevation(View $this$applyElevationWith, final LifecycleOwner lifecycleOwner, final RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter((Object) $this$applyElevationWith, "$this$applyElevationWith");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Starts false, so the view stays flat until a scroll event reports that the list can
        // still scroll up, meaning it has left its top.
        final MutableStateFlow scrolled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // StateFlow ignores a value equal to its current one, so the animation starts only
                // when the flag flips, not on every scrolled pixel.
                scrolled.setValue(recyclerView.canScrollVertically(-1));
            }
        });
        // Raises the view while the list is scrolled away from its top
        @DebugMetadata(c = "ai.telvabex.vito.exts.ViewVisibilityExtKt$applyElevationWith$2", f = "ViewVisibilityExt.kt", l = {}, m = "invokeSuspend")
        final class ElevationUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
            public boolean elevated;

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                boolean elevated = this.elevated;
                // Animates translationZ to 10 pixels, or back to 0, over 200 ms; a flip during the
                // animation starts again from the view's current value.
                $this$applyElevationWith.animate().translationZ(elevated ? 10F : 0F).setDuration(200L).start();
                return Unit.INSTANCE;
            }

            ElevationUpdater(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                ElevationUpdater updater = new ElevationUpdater(completion);
                boolean elevated = (boolean) value;
                updater.elevated = elevated;
                return (Continuation<Unit>) (Continuation) updater;
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                ElevationUpdater updater = (ElevationUpdater) (Object) create(p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                // The body runs at once with Unit as its result and never suspends, so invoke
                // returns after the animation has started.
                updater.invokeSuspend(unit);
                return unit;
            }
        }
        // Passed with a null completion; create builds a new instance for each value.
        AppExtensionsKt.observeFlow(scrolled, lifecycleOwner, new ElevationUpdater(null));
    }

    public static final void hideAnimated(View $this$gone, boolean animate) {
        Intrinsics.checkNotNullParameter((Object) $this$gone, "$this$gone");
        if (animate) {
            // Fades to alpha 0 over 300 ms and sets GONE only when the fade ends, so the view
            // keeps its space until then; alpha stays at 0 afterwards.
            $this$gone.animate().alpha(0F).setDuration(300L).setListener(new VisibilityEndListener($this$gone, 8));
        } else {
            $this$gone.setVisibility(8);
        }

    }

    public static final void showAnimated(View $this$visible, boolean animate) {
        Intrinsics.checkNotNullParameter((Object) $this$visible, "$this$visible");
        if (animate) {
            // VISIBLE is set when the fade starts so that the fade-in can be seen; the fade begins
            // from the current alpha, for example 0 after an animated hide.
            $this$visible.animate().alpha(1F).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    super.onAnimationStart(animation);
                    $this$visible.setVisibility(0);
                }
            });
        } else {
            // Alpha is reset to 1 because an earlier animated hide leaves it at 0, which would
            // keep a VISIBLE view unseen.
            $this$visible.setAlpha(1F);
            $this$visible.setVisibility(0);
        }

    }

    public static void showAnimated$default(View view, boolean animate, int mask) {
        // Bit 0 of mask marks animate as left out and makes it true, so mask 1 with animate set to
        // false still fades.
        showAnimated(view, (mask & 1) != 0 ? true : animate);
    }

    public static final void setVisibleOrGone(View $this$visibleOrGone, boolean visible, boolean animate) {
        Intrinsics.checkNotNullParameter((Object) $this$visibleOrGone, "$this$visibleOrGone");
        if (visible) {
            showAnimated($this$visibleOrGone, animate);
        } else {
            hideAnimated($this$visibleOrGone, animate);
        }

    }

    /** setVisibleOrGone under the name most screens call it by; animate defaults to true. */
    public static final void setVisible(View view, boolean visible, boolean animate) {
        setVisibleOrGone(view, visible, animate);
    }

    public static final void setVisible(View view, boolean visible) {
        setVisibleOrGone(view, visible, true);
    }

    /** hideAnimated and showAnimated under the names the screens call them by. */
    public static final void hide(View view, boolean animate) {
        hideAnimated(view, animate);
    }

    public static final void hideView(View view, boolean animate) {
        hideAnimated(view, animate);
    }

    public static final void show(View view, boolean animate) {
        showAnimated(view, animate);
    }

    public static final void showView(View view, boolean animate) {
        showAnimated(view, animate);
    }

    /** Marks the view as selected, the state its background highlights; visibility is unchanged. */
    public static final void setHighlighted(View view, boolean highlighted) {
        view.setSelected(highlighted);
    }

    /** Sets VISIBLE or GONE at once, without animation. */
    public static final void setShown(View view, boolean shown) {
        setVisibleOrGone(view, shown, false);
    }

    public static void setVisibleOrGone$default(View view, boolean visible, boolean animate, int mask) {
        // Only bit 1 (value 2) is tested: mask 2 forces animate to true, and mask 0 keeps the
        // value passed in.
        setVisibleOrGone(view, visible, (mask & 2) != 0 ? true : animate);
    }
}
