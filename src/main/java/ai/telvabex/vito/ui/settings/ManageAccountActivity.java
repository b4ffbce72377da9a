/*
 * Gives a settings menu screen with one withdraw entry, built on SettingsMenuActivity. onCreate
 * replaces the toolbar title after the base setup. getMenuItems supplies the single item, whose
 * click opens WithdrawActivity while the screen is resumed. viewModelLazy resolves a
 * SettingsMenuViewModel through Koin when first read.
 */
package ai.telvabex.vito.ui.settings;

import ai.telvabex.vito.ui.withdraw.WithdrawActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.settings.menu.SettingsMenuActivity;
import app.settings.menu.SettingsMenuViewModel;

import com.mingchuangyi.sujibao.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ManageAccountActivity extends SettingsMenuActivity {

    public final Lazy viewModelLazy;

    public ManageAccountActivity() {
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLazyInit(this, null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the base class's setup is done before the title is
        // overwritten.
        TextView textView = getBinding().toolbarInclude.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.toolbar.title");
        textView.setText(getString(R.string.manage_account));
    }

    @Override
    public List<SettingsMenuViewModel.MenuItem2> getMenuItems() {
        String string = getString(R.string.withdraw);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.withdraw)");

        // The list holds exactly one item, whose second text is empty.
        return CollectionsKt.listOf(new SettingsMenuViewModel.ClickableMenuItem(string,"", () -> {
            // Clicks arriving while the activity is not resumed are ignored and start nothing.
            if (isResumed) {
                Intent intent = new Intent(ManageAccountActivity.this, WithdrawActivity.class);
                // setFlags replaces any flags already on the intent instead of adding to them.
                intent.setFlags(536870912);
                startActivity(intent);
            }
            return Unit.INSTANCE;
        }));
    }

}
