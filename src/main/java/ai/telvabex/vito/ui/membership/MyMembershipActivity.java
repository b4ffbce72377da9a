/*
 * Shows a membership status fragment as the whole screen and decides where Back leads. onCreate
 * reads a back_to_main flag from the launch intent, and onNewIntent refreshes it when a new intent
 * arrives. onBackPressed either returns to MainActivity with its drawer closed or does the normal
 * back. serviceLazy resolves a MembershipViewModel through Koin the first time it is read.
 */
package ai.telvabex.vito.ui.membership;

import ai.telvabex.vito.ui.main.MainActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseActivity;
import app.membership.ui.MembershipStatusFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MyMembershipActivity extends BaseActivity {

    /**
     * Synchronized mode makes concurrent first reads resolve the instance only once.
     */
    public final Lazy serviceLazy;
    public boolean backToMain;

    public static final Companion Companion = new Companion(null);

    public MyMembershipActivity() {
        this.serviceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLazyInit(this, null, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent, so Back then behaves normally.
        backToMain = getIntent().getBooleanExtra("back_to_main", false);

        if (savedInstanceState == null) {
            final FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Runs on first creation only; after recreation the fragment manager restores the
            // existing status fragment.
            final FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();

            // android.R.id.content is the activity's root container, so no layout of its own is
            // needed.
            backStackRecord.add(android.R.id.content, new MembershipStatusFragment());
            backStackRecord.commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (backToMain) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("drawer_state", "drawer_close");
            // An existing MainActivity is reused and activities above it, including this one, are
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Returns without calling the dispatcher, so removing this activity relies on the
            // CLEAR_TOP launch.
            startActivity(intent);
            return;
        }
        // Otherwise the dispatcher runs any registered callbacks or finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * 새 Intent 로 back_to_main 값을 갱신한다.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            // The flag is re-read from the new intent so that Back follows the most recent launch
            // request.
            backToMain = intent.getBooleanExtra("back_to_main", false);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {}
    }
}
