package app.ui.chat;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.ui.binding.RecyclerBinding;
import app.logging.AppLogger;
import app.ui.BaseFragment;
import app.ui.BindingFragment;
import app.visible.model.RecordWithCloudStatus;

import com.mingchuangyi.sujibao.R;

import java.util.Iterator;
import java.util.List;

/**
 * Lists a partner's records and forwards user actions to the host activity, which must implement
 * OnTitleChangeListener.
 */
public final class RecordListFragment extends BindingFragment<RecyclerBinding> implements RecordListAdapter.RecordListener {
    public static final Companion Companion = new Companion(null);
    public OnTitleChangeListener listener;
    public final h0.c_2 partnerId$delegate;
    public RecordListAdapter recordListAdapter;
    public final h0.c_2 service$delegate;
    public final h0.c_2 sharedViewModel$delegate;
    public final h0.c_2 viewModel$delegate;

    public static final class Companion {
        public Companion(h0.w.c.g marker) {
        }
    }

    public interface OnTitleChangeListener extends RecordListAdapter.RecordListener {
    }

    public RecordListFragment() {
        final class PartnerIdProvider extends h0.w.c.l implements h0.w.b.a {
            PartnerIdProvider() {
                super(0);
            }

            @Override
            public Object e() {
                // The partner id comes from the fragment arguments and falls back to 0 when no
                // arguments are set.
                Bundle bundle = RecordListFragment.this.g;
                return bundle != null ? bundle.getLong("partner_id") : 0L;
            }
        }
        this.partnerId$delegate = e0.l.c.f.a.L1(new PartnerIdProvider());
        // The shared view model is created lazily without locking, so it must only be read on the
        // main thread.
        this.sharedViewModel$delegate = e0.l.c.f.a.K1(h0.d.NONE, new SharedViewModelProvider(this, null, null));
        final class ViewModelParameters extends h0.w.c.l implements h0.w.b.a {
            ViewModelParameters() {
                super(0);
            }

            @Override
            public Object e() {
                // The partner id is passed as the construction parameter of RecordsViewModel.
                return e0.l.c.f.a.V1(((Number) RecordListFragment.this.partnerId$delegate.getValue()).longValue());
            }
        }
        ViewModelParameters parameters = new ViewModelParameters();
        h0.d mode = h0.d.SYNCHRONIZED;
        this.viewModel$delegate = e0.l.c.f.a.K1(mode, new RecordsViewModelProvider(this, null, parameters));
        this.service$delegate = e0.l.c.f.a.K1(mode, new ExporterProvider(this, null, null));
    }

    public final RecordsViewModel getViewModel() {
        return (RecordsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record_list;
    }

    @Override
    public void onBuyClicked(Record record) {
        h0.w.c.k.e(record, "record");
        BaseFragment.logEvent(this, "partner_menu_record_buy_confirm", null, 2, null);
        RecordBuyButton.Listener buyListener = this.listener;
        if (buyListener != null) {
            buyListener.onBuyClicked(record);
        }
    }

    @Override
    public void onConfirmClicked(Record record) {
        h0.w.c.k.e(record, "record");
        // A record whose file is missing only posts a message to exportTitle; the retry event and
        // the listener are skipped.
        if (record.isFileMissing()) {
            getViewModel().exportTitle.j(a0(R.string.no_file_exists));
            return;
        }
        BaseFragment.logEvent(this, "partner_menu_record_retry", null, 2, null);
        RecordBuyButton.Listener buyListener = this.listener;
        if (buyListener != null) {
            buyListener.onConfirmClicked(record);
        }
    }

    @Override
    public void l0(Context context) {
        h0.w.c.k.e(context, "context");
        super.l0(context);
        if (context instanceof OnTitleChangeListener) {
            this.listener = (OnTitleChangeListener) context;
            return;
        }
        // Attaching the fragment to a context that does not implement the listener fails at once
        // instead of dropping callbacks later.
        throw new RuntimeException(context + " must implement OnTitleChangeListener");
    }

    @Override
    public void onRecordLongPress(RecordWithCloudStatus recordWithCloudStatus) {
        h0.w.c.k.e(recordWithCloudStatus, "recordWithCloudStatus");
        RecordListAdapter.RecordListener recordListener = this.listener;
        if (recordListener != null) {
            recordListener.onRecordLongPress(recordWithCloudStatus);
        }
    }

    @Override
    public void onRecordSelected(Record record) {
        h0.w.c.k.e(record, "record");
        RecordListAdapter.RecordListener recordListener = this.listener;
        if (recordListener != null) {
            recordListener.onRecordSelected(record);
        }
        // Any previous export error is cleared after a record is selected.
        getViewModel().exportError.l(null);
    }

    @Override
    public void u0() {
        super.u0();
        // The listener is dropped on detach so the fragment no longer holds the activity.
        this.listener = null;
    }

    @Override
    public void I0(View view, Bundle bundle) {
        h0.w.c.k.e(view, "view");
        super.I0(view, bundle);
        // The fragment serves as both listener arguments of the adapter.
        this.recordListAdapter = new RecordListAdapter((PartnerViewModel) this.sharedViewModel$delegate.getValue(), getViewModel(), this, this);
        RecyclerView recyclerView = ((RecyclerBinding) getBinding()).recyclerView;
        h0.w.c.k.d(recyclerView, "binding.recyclerView");
        RecordListAdapter recordListAdapter = this.recordListAdapter;
        if (recordListAdapter != null) {
            recyclerView.setAdapter(recordListAdapter);
            getViewModel().recordCount.f(d0(), new o.s.g0_2() {
                @Override
                public void d(Object obj) {
                    Integer num = (Integer) obj;
                    // Once the record count reaches zero the activity closes; a null count is
                    // ignored.
                    if (num != null && num.intValue() == 0) {
                        Activity activity = RecordListFragment.this.E();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
            getViewModel().items.f(d0(), new o.s.g0_2() {
                @Override
                public void d(Object obj) {
                    List list = (List) obj;
                    RecordListAdapter recordListAdapter2 = RecordListFragment.this.recordListAdapter;
                    if (recordListAdapter2 != null) {
                        recordListAdapter2.q(list);
                    } else {
                        h0.w.c.k.l("recordListAdapter");
                        throw null;
                    }
                }
            });
            // distinctUntilChanged means a repeated id does not scroll the list again.
            LiveData shownRecordId = o.q.a.q(((PartnerViewModel) this.sharedViewModel$delegate.getValue()).currentShownRecordId);
            h0.w.c.k.b(shownRecordId, "Transformations.distinctUntilChanged(this)");
            shownRecordId.f(d0(), new o.s.g0_2() {
                @Override
                public void d(Object obj) {
                    Long recordId = (Long) obj;
                    AppLogger appLogger = AppLogger.INSTANCE;
                    String tag = RecordListFragment.this.tag;
                    AppExtensionsKt.logDebug2(appLogger, tag, "currentShownRecordId = " + recordId, null, 4, null);
                    RecordListFragment recordListFragment = RecordListFragment.this;
                    // A null record id fails this check, so the shared view model must post
                    // non-null ids.
                    h0.w.c.k.d(recordId, "it");
                    long longValue = recordId.longValue();
                    RecordListAdapter recordListAdapter2 = recordListFragment.recordListAdapter;
                    if (recordListAdapter2 != null) {
                        List<RecordsViewModel.RecordItem> currentList = recordListAdapter2.d_3.g;
                        h0.w.c.k.d(currentList, "recordListAdapter.currentList");
                        int i = 0;
                        Iterator<RecordsViewModel.RecordItem> it = currentList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                i = -1;
                                break;
                            }
                            RecordsViewModel.RecordItem next = it.next();
                            if (!(next instanceof RecordsViewModel.RecordItem.RecordEntry)) {
                                next = null;
                            }
                            RecordsViewModel.RecordItem.RecordEntry recordEntry = (RecordsViewModel.RecordItem.RecordEntry) next;
                            Record record;
                            // Only RecordEntry rows are compared; other row types are counted in
                            // the index but never match.
                            if (recordEntry != null && (record = recordEntry.item.record) != null && record.id == longValue) {
                                break;
                            }
                            i++;
                        }
                        // An id that is not in the current list gives -1 and leaves the scroll
                        // position unchanged.
                        if (i >= 0) {
                            ((RecyclerBinding) recordListFragment.getBinding()).recyclerView.l0(i);
                            return;
                        }
                        return;
                    }
                    h0.w.c.k.l("recordListAdapter");
                    throw null;
                }
            });
            return;
        }
        h0.w.c.k.l("recordListAdapter");
        throw null;
    }

    /**
     * Lazily resolves a RecordFileExporter from the component's scope; the qualifier and
     * parameters are ignored.
     */
    public static final class ExporterProvider extends h0.w.c.l implements h0.w.b.a {
        public final ComponentCallbacks callbacks;

        public ExporterProvider(ComponentCallbacks callbacks, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public Object e() {
            return e0.l.c.f.a.W0(this.callbacks).b(h0.w.c.z_2.a(RecordFileExporter.class), null, null);
        }
    }

    public static final class SharedViewModelProvider extends h0.w.c.l implements h0.w.b.a {
        public final o.q.c.m fragment;

        public SharedViewModelProvider(o.q.c.m fragment, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object e() {
            return e0.l.c.f.a.p1(this.fragment, null, h0.w.c.z_2.a(PartnerViewModel.class), null);
        }
    }

    public static final class RecordsViewModelProvider extends h0.w.c.l implements h0.w.b.a {
        public final o.s.w0 owner;
        public final h0.w.b.a parameters;

        public RecordsViewModelProvider(o.s.w0 owner, k0.c.c.l.a qualifier, h0.w.b.a parameters) {
            super(0);
            this.owner = owner;
            this.parameters = parameters;
        }

        @Override
        public Object e() {
            o.s.w0 viewModelOwner = this.owner;
            h0.w.b.a viewModelParameters = this.parameters;
            return e0.l.c.f.a.q1(viewModelOwner, null, h0.w.c.z_2.a(RecordsViewModel.class), viewModelParameters);
        }
    }
}
