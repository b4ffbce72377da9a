/*
 * Screen that plays through a sample partner conversation for a partner type passed in the intent.
 * SamplePartnerViewModel is created lazily through Koin, with that type as its parameter. onCreate
 * connects the list adapter and observers: item changes refresh the list, and items plus partner
 * decide start button visibility (PartnerObserver id 0). Partner sets the banner text,
 * doNotShowAgain events go to PartnerObserver id 1, and finished shows a toast. Back presses and
 * the start button launch the view model's back handling in its coroutine scope instead of
 * finishing directly. onPause pauses the view model's player.
 */
package ai.telvabex.vito.ui.chat.sample;

import ai.telvabex.vito.data.model.SamplePartner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.chat.samplepartner.DialogAdapter;
import app.chat.samplepartner.OnBackPressedContinuation;
import app.chat.samplepartner.SamplePartnerBackListener;
import app.chat.samplepartner.SamplePartnerViewModel;
import app.ui.BindingActivity;
import app.ui.binding.ToolbarListBinding;

import com.mingchuangyi.sujibao.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.core.parameter.DefinitionParametersKt;

public final class SamplePartnerActivity extends BindingActivity<ToolbarListBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved on the first getViewModel call and then cached; SYNCHRONIZED makes concurrent first
     * access create one value.
     */
    public final Lazy viewModel;
    /**
     * Reads the welcome-scene flag from the intent once, on first use.
     */
    public final Lazy fromWelcomeScene;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public SamplePartnerActivity() {
        // Passes the partner type from the intent as view model parameters
        final class ParametersProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                Object[] parameters = new Object[1];
                Serializable serializableExtra = SamplePartnerActivity.this.getIntent()
                        .getSerializableExtra("sample_partner_type");
                // A missing or differently typed extra is passed as a null parameter rather than
                // failing here.
                parameters[0] = (SamplePartner.Type) (!(serializableExtra instanceof SamplePartner.Type) ? null
                        : serializableExtra);
                return DefinitionParametersKt.parametersOf(parameters);
            }

            public ParametersProvider() {
                super(0);
            }
        }
        ParametersProvider parametersProvider = new ParametersProvider();
        // Laziness matters here: the constructor runs before the intent is available, so the extra
        // is read only when onCreate first touches the view model.
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinViewModelProvider(this, null, parametersProvider));
        final class FromWelcomeSceneProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Defaults to false when the extra is absent, which keeps the start button hidden.
                return SamplePartnerActivity.this.getIntent().getBooleanExtra("from_welcome_scene", false);
            }

            public FromWelcomeSceneProvider() {
                super(0);
            }
        }
        this.fromWelcomeScene = LazyKt.lazy(new FromWelcomeSceneProvider());
    }

    /**
     * Static accessor that lets the observers and PartnerObserver reach the protected binding.
     */
    public static final ToolbarListBinding bindingOf(SamplePartnerActivity samplePartnerActivity) {
        return samplePartnerActivity.getBinding();
    }

    public final SamplePartnerViewModel getViewModel() {
        return (SamplePartnerViewModel) this.viewModel.getValue();
    }

    @Override
    public void onBackPressed() {
        SamplePartnerViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // Super is not called, so the activity is not finished here; the coroutine launched in the
        // view model's scope decides what follows.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OnBackPressedContinuation(viewModel).invoke(continuation));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_sample_partner;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ToolbarListBinding) getBinding()).backButton.setOnClickListener(new SamplePartnerBackListener(this));
        RecyclerView recyclerView = ((ToolbarListBinding) getBinding()).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        recyclerView.setAdapter(new DialogAdapter(getViewModel(), this));
        View view = ((ToolbarListBinding) getBinding()).actionButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.startVito");
        // 8 is View.GONE; the button stays hidden until the visibility mapping emits true.
        view.setVisibility(8);
        ((ToolbarListBinding) getBinding()).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // The start button reuses the back-press path, so it behaves exactly like pressing
                // back.
                SamplePartnerActivity.this.onBackPressed();
            }
        });
        getViewModel().items.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                RecyclerView recyclerView2 = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recycler");
                RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                if (adapter != null) {
                    // Any change in items triggers a full adapter refresh; the adapter reads its
                    // data from the view model.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LiveData map = Transformations.map(AppExtensionsKt.combineLatest(getViewModel().items, getViewModel().partner), new Function() {
            @Override
            public final Object apply(Object value) {
                Pair pair = (Pair) value;
                List items = (List) pair.getFirst();
                SamplePartner partner = (SamplePartner) pair.getSecond();
                // Example: 2 items, partner type APP_GUIDE and a welcome-scene launch give true; 1
                // item, a null list or any other type gives false.
                return (items != null ? items.size() : 0) > 1
                        && (partner != null ? partner.type : null) == SamplePartner.Type.APP_GUIDE
                        && (Boolean) SamplePartnerActivity.this.fromWelcomeScene.getValue();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "Transformations.map(this) { transform(it) }");
        map.observe(this, new PartnerObserver<>(0, this));
        getViewModel().partner.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                SamplePartner samplePartner = (SamplePartner) value;
                TextView textView = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.topBannerMessage");
                // Assumes a non-null partner; a null value would throw a NullPointerException
                // while reading its type.
                textView.setText(SamplePartnerActivity.this.getString(samplePartner.type.messageResId));
                View view2 = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).container;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.topBanner");
                // 0 is View.VISIBLE; the banner appears once the partner is known.
                view2.setVisibility(0);
            }
        });
        // Leave events go through observeDistinct to PartnerObserver id 1.
        AppExtensionsKt.observeDistinct(getViewModel().doNotShowAgain, this, new PartnerObserver<>(1, this));
        getViewModel().finished.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(SamplePartnerActivity.this, R.string.cannot_play_no_record, 0).show();
            }
        });
        logEvent("suji_page_guide", null);
    }

    @Override
    public void onPause() {
        // Playback is paused before super.onPause so audio stops as soon as the screen leaves the
        // foreground.
        getViewModel().player.pause();
        super.onPause();
    }
}
