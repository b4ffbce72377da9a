/*
 * A single Function1 handles two clicks in LockSettingActivity, selected by type. Type 0 sends a
 * back press through the owner's dispatcher. Type 1 opens LockActivity in CHANGE mode for a
 * result. The owner must be a LockSettingActivity, or the casts fail.
 */
package ai.telvabex.vito.ui.settings;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickHandler extends Lambda implements Function1 {
    public final int type;
    public final Object owner;


    public ClickHandler(int type, Object owner) {
        super(1);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((LockSettingActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ComponentActivity componentActivity = (LockSettingActivity) this.owner;
                // Because request code 1 is not 0, LockSettingActivity.onActivityResult passes
                // this result to super and does not touch the lock state.
                int requestCode = 1;
                componentActivity.startActivityForResult((Intent) new Intent((LockSettingActivity) this.owner, LockActivity.class)
                        .putExtra("mode", LockActivity.Mode.CHANGE), requestCode);
                return Unit.INSTANCE;
            default:
                // Any other type ends in a NullPointerException, because throw null raises one.
                throw null;
        }
    }
}
