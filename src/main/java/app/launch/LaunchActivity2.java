/*
 * Base activity for the launch flow that turns LaunchViewModel step events into screens: update
 * and maintenance dialogs, one of two login fragments in the content container, or a hand-off to
 * MainActivity. The view model and AppRepository are resolved lazily through Koin, and the view
 * model gets the intent's action extra as its parameter. onCreate subscribes to three LiveData
 * streams, and every step its switch does not handle goes to the subclass's handleLaunchStep.
 * onBackPressed rewinds some steps through the view model instead of leaving.
 */
package app.launch;

import ai.telvabex.vito.ui.main.MainActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.auth.AppExtensionsKt;
import app.auth.AuthResult;
import app.ui.BaseActivity;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.UnderMaintenanceDialog;
import app.launch.LaunchViewModel.LaunchStep;
import app.ui.launch.LaunchActivityDialog;

import com.mingchuangyi.sujibao.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import unnamed.MarketLinkAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.parameter.DefinitionParametersKt;
import androidx.fragment.app.DialogFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import androidx.lifecycle.ViewModelKt;

public abstract class LaunchActivity2 extends BaseActivity {
    /**
     * Holds the LaunchViewModel supplier; the first getViewModel call fetches it from, or creates
     * it in, this activity's ViewModelStore.
     */
    public final Lazy viewModel$delegate;
    /**
     * Resolves AppRepository from Koin the first time the value is read.
     */
    public final Lazy appRepository$delegate;

    public LaunchActivity2() {
        // Passes the "action" extra of the launching intent to the view model
        final class ActionParameters extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Object[] os = new Object[1];
                Intent intent = LaunchActivity2.this.getIntent();
                os[0] = intent != null ? intent.getStringExtra("action") : null;
                return DefinitionParametersKt.parametersOf(os);
            }

            public ActionParameters() {
                super(0);
            }
        }
        ActionParameters parameters = new ActionParameters();
        // SYNCHRONIZED makes each delegate resolve exactly once even if several threads reach it
        // at the same time.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.viewModel$delegate = LazyKt.lazy(mode, new LaunchViewModelLazy(this, null, parameters));
        this.appRepository$delegate = LazyKt.lazy(mode, new AppRepositoryLazy(this, null, null));
    }

    /**
     * Receives every step the built-in switch leaves unhandled; returning false makes the activity
     * finish.
     */
    public abstract boolean handleLaunchStep(LaunchStep step);

    public final LaunchViewModel getViewModel() {
        return (LaunchViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void onBackPressed() {
        // Reads the step stepEvent currently holds; with no step yet, the default back handling
        // runs.
        LaunchStep launchStep0 = this.getViewModel().stepEvent.getValue();
        if(launchStep0 != null) {
            // Ordinals follow the declaration order of the LaunchStep constants, so reordering
            // those constants changes which steps rewind here.
            switch(launchStep0.ordinal()) {
                case 3: {
                    this.getViewModel().goBackToAuth();
                    return;
                }
                case 5: {
                    // Steps back one stage by posting USER_EXTRA_AGREE again, which the step
                    // observer then handles like any new step.
                    this.getViewModel().stepEvent.setValue(LaunchStep.USER_EXTRA_AGREE);
                    return;
                }
                case 6: {
                    LaunchViewModel viewModel0 = this.getViewModel();
                    Objects.requireNonNull(viewModel0);
                    // The rewind runs in the view model's scope, so it is tied to the view model's
                    // lifetime rather than to this activity instance.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GoBackToUserExtrasAgree(viewModel0, null));
                    return;
                }
            }
        }
        // Any other step, or no step at all, falls through to the platform back dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle0) {
        super.onCreate(bundle0);
        // Each error string is shown as a short toast; duration 0 is Toast.LENGTH_SHORT.
        this.getViewModel().errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object object0) {
                String s = (String)object0;
                Toast.makeText(LaunchActivity2.this, s, 0).show();
            }
        });
        // Every handled case returns, so only steps the switch does not match reach
        // handleLaunchStep at the end.
        this.getViewModel().stepEvent.observe(this, new LaunchActivityDialog(this) {
            @Override
            public void onChanged(Object object0) {
                LaunchStep launchStep0 = (LaunchStep)object0;
                if(launchStep0 != null) {
                    switch(launchStep0.ordinal()) {
                        case 0: {
                            LaunchActivity2 activity0 = LaunchActivity2.this;
                            FragmentManager fragmentManager = activity0.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                            MarketLinkAction callback = new MarketLinkAction(1, this);
                            Intrinsics.checkNotNullParameter(activity0, "context");
                            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                            Intrinsics.checkNotNullParameter(callback, "callback");
                            String string0 = activity0.getString(R.string.need_update);
                            String s1 = activity0.getString(R.string.OK);
                            Pair button = new Pair<>(s1, callback);
                            DialogFragment mD = new MessageDialog(null, null, string0, null, button, null, null, null);
                            // Non-cancelable, so back presses and outside taps do not dismiss the
                            // update prompt.
                            mD.setCancelable(false);
                            // The tag check keeps a second copy off screen when the step is posted
                            // again or re-delivered after recreation.
                            if(fragmentManager.findFragmentByTag("need_update_app") == null) {
                                mD.show(fragmentManager, "need_update_app");
                            }
                            return;
                        }
                        case 1: {
                            LaunchActivity2 activity0 = LaunchActivity2.this;
                            Objects.requireNonNull(LoginFragment.Companion);
                            // Puts LoginFragment into content_container; the next case does the
                            // same with LoginFragment2.
                            AppExtensionsKt.replaceFragmentInActivity(activity0, new LoginFragment(), R.id.content_container);
                            return;
                        }
                        case 2: {
                            LaunchActivity2 activity0 = LaunchActivity2.this;
                            Objects.requireNonNull(LoginFragment2.Companion);
                            AppExtensionsKt.replaceFragmentInActivity(activity0, new LoginFragment2(), R.id.content_container);
                            return;
                        }
                        case 8: {
                            Activity activity0 = LaunchActivity2.this;
                            Intent intent0 = new Intent(LaunchActivity2.this, MainActivity.class);
                            // Only an explicit FALSE forwards the launching intent's data URI and
                            // extras; TRUE, or a value that is still null, starts MainActivity
                            // without them.
                            if(Intrinsics.areEqual((Boolean) LaunchActivity2.this.getViewModel().isMigrationChecked.getValue(), Boolean.FALSE)) {
                                Intent intent1 = LaunchActivity2.this.getIntent();
                                Intrinsics.checkNotNullExpressionValue(intent1, "intent");
                                intent0.setData(intent1.getData());
                                Intent intent2 = LaunchActivity2.this.getIntent();
                                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                                Bundle bundle0 = intent2.getExtras();
                                if(bundle0 != null) {
                                    intent0.putExtras(bundle0);
                                }
                            }
                            // 0x24000000 is FLAG_ACTIVITY_SINGLE_TOP together with
                            // FLAG_ACTIVITY_CLEAR_TOP, so an existing MainActivity in the task is
                            // brought to the top and reused rather than created again.
                            intent0.setFlags(0x24000000);
                            Intent intent3 = LaunchActivity2.this.getIntent();
                            // Carries over the launched-from-history flag
                            if(intent3 == null || (intent3.getFlags() & 0x100000) != 0) {
                                // A null launch intent also gets 0x100000
                                // (FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY); OR-ing keeps the two
                                // flags set above.
                                intent0.setFlags(intent0.getFlags() | 0x100000);
                            }
                            activity0.startActivity(intent0);
                            // Finishing right after startActivity drops the launch screen from the
                            // back stack; the transition then fades it out with no enter
                            // animation.
                            LaunchActivity2.this.finish();
                            LaunchActivity2.this.overridePendingTransition(0, R.anim.fade_out_anim);
                            return;
                        }
                        case 9: {
                            FragmentManager fragmentManager = LaunchActivity2.this.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                            MarketLinkAction callback = new MarketLinkAction(0, this);
                            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                            Intrinsics.checkNotNullParameter(callback, "callback");
                            DialogFragment mD = new UnderMaintenanceDialog(callback);
                            // Guarded by its tag the same way as the update dialog, so repeated
                            // maintenance steps show one dialog.
                            if(fragmentManager.findFragmentByTag("under_maintenance") == null) {
                                mD.show(fragmentManager, "under_maintenance");
                            }
                            return;
                        }
                    }
                }
                LaunchActivity2 activity1 = LaunchActivity2.this;
                // The switch only runs for non-null steps, so a null step reaches this not-null
                // check and throws here.
                Intrinsics.checkNotNullExpressionValue(launchStep0, "it");
                // A false answer from the subclass finishes the launch activity.
                if(!activity1.handleLaunchStep(launchStep0)) {
                    LaunchActivity2.this.finish();
                }
            }
        });
        this.getViewModel().messageEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object object0) {
                AuthResult authResult0 = (AuthResult)object0;
                // A Cancelled result shows nothing, a Fail result shows its message as a short
                // toast, and any other result is ignored here.
                if(!(authResult0 instanceof AuthResult.Cancelled) && (authResult0 instanceof AuthResult.Fail)) {
                    Toast.makeText(LaunchActivity2.this, ((AuthResult.Fail)authResult0).message, 0).show();
                }
            }
        });
    }
}
