package ai.telvabex.vito.ui.chat.sample;

import ai.telvabex.vito.data.model.SamplePartner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.chat.samplepartner.DialogAdapter;
import app.chat.samplepartner.OnBackPressedContinuation;
import app.chat.samplepartner.SamplePartnerBackListener;
import app.chat.samplepartner.SamplePartnerViewModel;
import app.ui.BindingActivity;
import app.ui.binding.ToolbarListBinding;

import com.mingchuangyi.sujibao.R;

import h0.d;
import h0.g;
import h0.w.c.k;
import h0.w.c.l;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import o.s.g0_2;

/**
 * Guide screen for a sample partner, showing a dialog list and a top banner for the partner type.
 */
public final class SamplePartnerActivity extends BindingActivity<ToolbarListBinding> {
    public static final Companion Companion = new Companion(null);
    public final h0.c_2 viewModel;
    public final h0.c_2 fromWelcomeScene;

    public static final class Companion {
        public Companion(h0.w.c.g marker) {
        }
    }

    public SamplePartnerActivity() {
        // Passes the partner type from the intent as view model parameters
        final class ParametersProvider extends l implements h0.w.b.a {
            @Override
            public Object e() {
                Object[] parameters = new Object[1];
                Serializable serializableExtra = SamplePartnerActivity.this.getIntent()
                        .getSerializableExtra("sample_partner_type");
                // A missing extra, or one of the wrong type, becomes a null parameter rather than
                // a cast failure.
                parameters[0] = (SamplePartner.Type) (!(serializableExtra instanceof SamplePartner.Type) ? null
                        : serializableExtra);
                return e0.l.c.f.a.V1(parameters);
            }

            public ParametersProvider() {
                super(0);
            }
        }
        ParametersProvider parametersProvider = new ParametersProvider();
        // The view model is resolved lazily under a lock on first use, so the intent is read only
        // after the activity has it.
        this.viewModel = e0.l.c.f.a.K1(d.SYNCHRONIZED, new KoinViewModelProvider(this, null, parametersProvider));
        final class FromWelcomeSceneProvider extends l implements h0.w.b.a {
            @Override
            public Object e() {
                return SamplePartnerActivity.this.getIntent().getBooleanExtra("from_welcome_scene", false);
            }

            public FromWelcomeSceneProvider() {
                super(0);
            }
        }
        // Read lazily because the intent is not available while the constructor runs.
        this.fromWelcomeScene = e0.l.c.f.a.L1(new FromWelcomeSceneProvider());
    }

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
        // Back handling goes through the view model, which decides through doNotShowAgain whether
        // to show the exit dialog or finish.
        e0.l.c.f.a.I1(o.q.a.z(viewModel), null, 0, new OnBackPressedContinuation(viewModel, null), 3, null);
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
        k.d(recyclerView, "binding.recycler");
        recyclerView.setAdapter(new DialogAdapter(getViewModel(), this));
        View view = ((ToolbarListBinding) getBinding()).actionButton;
        k.d(view, "binding.startVito");
        // Starts hidden, and the visibility observer below shows it only when its condition holds.
        view.setVisibility(8);
        ((ToolbarListBinding) getBinding()).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SamplePartnerActivity.this.onBackPressed();
            }
        });
        getViewModel().items.f(this, new g0_2() {
            @Override
            public void d(Object value) {
                List list = (List) value;
                RecyclerView recyclerView2 = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).recyclerView;
                k.d(recyclerView2, "binding.recycler");
                RecyclerView.e adapter = recyclerView2.getAdapter();
                if (adapter != null) {
                    // Any change to the item list redraws the whole adapter.
                    adapter.a_4.b();
                }
            }
        });
        // The start button shows only when there is more than one item, the partner is the app
        // guide, and the screen was opened from the welcome scene; a null list counts as zero
        // items.
        LiveData map = o.q.a.F(AppExtensionsKt.combineLatest(getViewModel().items, getViewModel().partner), new o.f.a.c.a() {
            @Override
            public final Object a(Object value) {
                g pair = (g) value;
                List items = (List) pair.a_4;
                SamplePartner partner = (SamplePartner) pair.b;
                return (items != null ? items.size() : 0) > 1
                        && (partner != null ? partner.type : null) == SamplePartner.Type.APP_GUIDE
                        && (Boolean) SamplePartnerActivity.this.fromWelcomeScene.getValue();
            }
        });
        k.b(map, "Transformations.map(this) { transform(it) }");
        map.f(this, new PartnerObserver<>(0, this));
        getViewModel().partner.f(this, new g0_2() {
            @Override
            public void d(Object value) {
                // The partner is assumed non-null here, because its type is read without a check.
                SamplePartner samplePartner = (SamplePartner) value;
                TextView textView = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).titleText;
                k.d(textView, "binding.topBannerMessage");
                textView.setText(SamplePartnerActivity.this.getString(samplePartner.type.messageResId));
                View view2 = SamplePartnerActivity.bindingOf(SamplePartnerActivity.this).container;
                k.d(view2, "binding.topBanner");
                view2.setVisibility(0);
            }
        });
        // Distinct observation keeps a repeated value from showing the dialog twice or finishing
        // twice.
        AppExtensionsKt.observeDistinct(getViewModel().doNotShowAgain, this, new PartnerObserver<>(1, this));
        getViewModel().finished.f(this, new g0_2() {
            @Override
            public void d(Object value) {
                Toast.makeText(SamplePartnerActivity.this, R.string.cannot_play_no_record, 0).show();
            }
        });
        logEvent("suji_page_guide", null);
    }

    @Override
    public void onPause() {
        // Playback stops whenever the screen leaves the foreground.
        getViewModel().player.pause();
        super.onPause();
    }
}
