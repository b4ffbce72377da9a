/*
 * Routes one Observer callback to two separate screen updates, chosen by the kind fixed at
 * construction. Kind 0 stops a pull-to-refresh spinner. Kind 1 takes a pair of an empty flag and a
 * partner, then shows or hides the main screen's empty-state view and the guide card nested in it.
 * The target is cast on every call, so a target of the wrong class fails with ClassCastException
 * only when data arrives, not at construction. Kind 1 looks up the activity's binding three times
 * through MainActivity.bindingOf and reports a null binding as an uninitialized property.
 */
package unnamed;

import ai.telvabex.vito.data.model.SamplePartner;
import ai.telvabex.vito.ui.main.MainActivity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth.AppExtensionsKt;
import app.ui.binding.DrawerMainBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.ProfileGuideBinding;
import app.ui.main.SampleGuideClickListener;
import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer shared by several sources; kind picks the branch and fixes what target must be: 0
 * expects a MainBinding, 1 a MainActivity. Any other kind throws.
 */
public final class BindingObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public BindingObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        int kind = this.kind;
        if (kind == 0) {
            SwipeRefreshLayout swipeRefresh = ((MainBinding) this.target).swipeRefresh;
            // Any emission ends the refresh, whatever its value; t is not read in this branch.
            swipeRefresh.setRefreshing(false);
        } else if (kind == 1) {
            // t must be a kotlin Pair whose first item is a Boolean or null and whose second is a
            // SamplePartner or null; any other shape fails at these casts.
            Pair pair = (Pair) t;
            Boolean isEmpty = (Boolean) pair.getFirst();
            SamplePartner samplePartner = (SamplePartner) pair.getSecond();
            MainActivity activity = (MainActivity) this.target;
            DrawerMainBinding binding = MainActivity.bindingOf(activity);
            // A null binding is reported as an uninitialized 'binding' property; that Kotlin
            // runtime call throws, so the throw null after it is not reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewDataBinding emptyBinding = binding.contentInclude.emptyBinding;
            // areEqual treats a null flag like FALSE, so only an explicit TRUE logs the event and
            // shows the empty view; null or FALSE hides it.
            if (Intrinsics.areEqual(isEmpty, Boolean.TRUE)) {
                activity.logEvent("suji_page_partner_nolist", null);
                View root = emptyBinding.getRoot();
                ViewUtils.showView(root, false);
            } else {
                View root = emptyBinding.getRoot();
                ViewUtils.hideView(root, false);
            }
            DrawerMainBinding currentBinding = MainActivity.bindingOf(activity);
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProfileGuideBinding guide = currentBinding.contentInclude.emptyBinding.profileItem;
            // A null partner, or a partner of any type other than APP_GUIDE, hides the card; this
            // check also guarantees samplePartner is non-null for the fields read below.
            if ((samplePartner != null ? samplePartner.type : null) == SamplePartner.Type.APP_GUIDE) {
                View root = guide.getRoot();
                ViewUtils.showView(root, false);
                // setOnClickListener replaces any earlier listener, so each matching emission
                // binds the card to the latest partner.
                guide.getRoot().setOnClickListener(new SampleGuideClickListener(activity, samplePartner));
                TextView createdTime = guide.createdTime;
                createdTime.setText(AppExtensionsKt.toTimeWithoutDateString(samplePartner.createdAt));
                TextView message = guide.message;
                DrawerMainBinding rootBinding = MainActivity.bindingOf(activity);
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bindingRoot = rootBinding.getRoot();
                // The display name is resolved with the context of the binding's root view.
                Context context = bindingRoot.getContext();
                message.setText(samplePartner.getDisplayName(context));
            } else {
                View root = guide.getRoot();
                ViewUtils.hideView(root, false);
            }
        } else {
            throw null;
        }
    }
}
