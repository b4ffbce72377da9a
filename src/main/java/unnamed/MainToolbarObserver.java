/*
 * LiveData observer for MainActivity that reacts to Boolean values. Kind 0 animates the app bar's
 * elevation. Kind 1 switches between the normal toolbar and the edit toolbar and locks the drawer
 * while editing.
 */
package unnamed;

import ai.telvabex.vito.ui.main.MainActivity;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.util.ViewUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class MainToolbarObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public MainToolbarObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            // In edit mode the normal toolbar is hidden, the edit toolbar is shown, and the drawer
            // is locked. A null value throws at the not-null check.
            Boolean editing = (Boolean) obj;
            View toolbarRoot = MainActivity.bindingOf((MainActivity) this.target).toolbar.getRoot();
            Intrinsics.checkNotNullExpressionValue(toolbarRoot, "binding.toolbar.root");
            Intrinsics.checkNotNullExpressionValue(editing, "it");
            ViewUtils.setVisible(toolbarRoot, !editing.booleanValue(), false);
            View toolbarEditRoot = MainActivity.bindingOf((MainActivity) this.target).editToolbar.getRoot();
            Intrinsics.checkNotNullExpressionValue(toolbarEditRoot, "binding.toolbarEdit.root");
            ViewUtils.setVisible(toolbarEditRoot, editing.booleanValue(), false);
            // DrawerLayout lock mode 1 is LOCK_MODE_LOCKED_CLOSED and 0 is LOCK_MODE_UNLOCKED, so
            // the drawer cannot be swiped open while editing.
            MainActivity.bindingOf((MainActivity) this.target).drawerLayout.setDrawerLockMode(editing.booleanValue() ? 1 : 0);
            return;
        }
        Boolean bool = (Boolean) obj;
        // Animates translationZ to 10 pixels when true and back to 0 when false, over 200 ms.
        ViewPropertyAnimator animate = MainActivity.bindingOf((MainActivity) this.target).appBarLayout.animate();
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        animate.translationZ(bool.booleanValue() ? 10.0f : 0.0f);
        animate.setDuration(200);
        animate.start();
    }
}
