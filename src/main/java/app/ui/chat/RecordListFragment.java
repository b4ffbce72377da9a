/*
 * Shows a partner's records in a RecyclerView and forwards user actions on them to the hosting
 * activity. The partner id comes from the fragment arguments and is passed to a fragment-scoped
 * records view model, while a chat view model is shared with the activity. Once the view exists,
 * the fragment builds the adapter and then observes three things: the record count, to close the
 * activity when none remain; the item list, to refill the adapter; and the shared view model's
 * shown record id, to scroll to that record. The host must implement OnTitleChangeListener, which
 * is checked on attach.
 */
package app.ui.chat;

import ai.telvabex.vito.data.model.Record;
import ai.telvabex.vito.ui.view.RecordBuyButton;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppExtensionsKt;
import app.ui.binding.RecyclerScreenBindingBase;
import app.logging.AppLogger;
import app.ui.BaseFragment;
import app.ui.BindingFragment;
import app.visible.model.RecordWithCloudStatus;

import com.mingchuangyi.sujibao.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.compat.SharedViewModelCompat;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;

public final class RecordListFragment extends BindingFragment<RecyclerScreenBindingBase> implements RecordListAdapter.RecordListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Set on attach to the host activity and cleared on detach, so callbacks between those points
     * reach the host and later ones are dropped.
     */
    public OnTitleChangeListener listener;
    /**
     * Partner id read lazily from the arguments; it is 0 when the fragment has no arguments or the
     * key is absent.
     */
    public final Lazy partnerId$delegate;
    public RecordListAdapter recordListAdapter;
    public final Lazy service$delegate;
    /**
     * Built without locking, so reads are expected on the main thread; both reads here happen in
     * onViewCreated.
     */
    public final Lazy sharedViewModel$delegate;
    /**
     * Built on first access under a lock; its Koin parameters carry the partner id, so the
     * arguments must be set before the view model is first read.
     */
    public final Lazy viewModel$delegate;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface OnTitleChangeListener extends RecordListAdapter.RecordListener {
    }

    public RecordListFragment() {
        final class PartnerIdProvider extends Lambda implements Function0 {
            PartnerIdProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                Bundle bundle = RecordListFragment.this.getArguments();
                return bundle != null ? bundle.getLong("partner_id") : 0L;
            }
        }
        this.partnerId$delegate = LazyKt.lazy(new PartnerIdProvider());
        this.sharedViewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SharedViewModelProvider(this, null, null));
        final class ViewModelParameters extends Lambda implements Function0 {
            ViewModelParameters() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Reading the partner id here triggers its lazy lookup of the arguments.
                return DefinitionParametersKt.parametersOf(((Number) RecordListFragment.this.partnerId$delegate.getValue()).longValue());
            }
        }
        ViewModelParameters parameters = new ViewModelParameters();
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.viewModel$delegate = LazyKt.lazy(mode, new RecordsViewModelProvider(this, null, parameters));
        // Resolves a RecordFileExporter from Koin on first access.
        this.service$delegate = LazyKt.lazy(mode, new ExporterProvider(this, null, null));
    }

    /**
     * Creates the view model on first call; DeleteSelectedRecords also reaches it through here.
     */
    public final RecordsViewModel getViewModel() {
        return (RecordsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_record_list;
    }

    @Override
    public void onBuyClicked(Record record) {
        Intrinsics.checkNotNullParameter(record, "record");
        // The event is logged before forwarding, so it is recorded even when no listener is
        // attached.
        BaseFragment.logEvent$default(this, "partner_menu_record_buy_confirm", null, 2, null);
        RecordBuyButton.Listener buyListener = this.listener;
        if (buyListener != null) {
            buyListener.onBuyClicked(record);
        }
    }

    @Override
    public void onConfirmClicked(Record record) {
        Intrinsics.checkNotNullParameter(record, "record");
        // A record without its file posts a notice to exportTitle and stops, with no event logged
        // and nothing forwarded to the host.
        if (record.isMissing()) {
            getViewModel().exportTitle.postValue(getString(R.string.no_file_exists));
            return;
        }
        BaseFragment.logEvent$default(this, "partner_menu_record_retry", null, 2, null);
        RecordBuyButton.Listener buyListener = this.listener;
        if (buyListener != null) {
            buyListener.onConfirmClicked(record);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Hosts that do not implement OnTitleChangeListener fail here at once with a
        // RuntimeException naming the context.
        if (context instanceof OnTitleChangeListener) {
            this.listener = (OnTitleChangeListener) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnTitleChangeListener");
    }

    @Override
    public void onRecordLongPress(RecordWithCloudStatus recordWithCloudStatus) {
        Intrinsics.checkNotNullParameter(recordWithCloudStatus, "recordWithCloudStatus");
        RecordListAdapter.RecordListener recordListener = this.listener;
        if (recordListener != null) {
            recordListener.onRecordLongPress(recordWithCloudStatus);
        }
    }

    @Override
    public void onRecordSelected(Record record) {
        Intrinsics.checkNotNullParameter(record, "record");
        RecordListAdapter.RecordListener recordListener = this.listener;
        if (recordListener != null) {
            recordListener.onRecordSelected(record);
        }
        // Clears any shown export error after the host has handled the selection; setValue
        // requires the main thread.
        getViewModel().exportError.setValue(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter is built before any observer is registered, because the observers below feed
        // it and read from it.
        this.recordListAdapter = new RecordListAdapter((ChatViewModel) this.sharedViewModel$delegate.getValue(), getViewModel(), this, this);
        RecyclerView recyclerView = ((RecyclerScreenBindingBase) getBinding()).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        RecordListAdapter recordListAdapter = this.recordListAdapter;
        if (recordListAdapter != null) {
            recyclerView.setAdapter(recordListAdapter);
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and are registered again on the next onViewCreated.
            getViewModel().recordCount.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    Integer num = (Integer) obj;
                    // Only a count of exactly 0 closes the activity; null or any other count is
                    // ignored.
                    if (num != null && num.intValue() == 0) {
                        Activity activity = RecordListFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
            getViewModel().items.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    List list = (List) obj;
                    RecordListAdapter recordListAdapter2 = RecordListFragment.this.recordListAdapter;
                    if (recordListAdapter2 != null) {
                        // Each emitted list replaces what the adapter shows.
                        recordListAdapter2.submitList(list);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recordListAdapter");
                        throw null;
                    }
                }
            });
            // distinctUntilChanged drops repeated equal values, so scrolling only happens when the
            // shown record id actually changes.
            LiveData shownRecordId = Transformations.distinctUntilChanged(((ChatViewModel) this.sharedViewModel$delegate.getValue()).playPositionMs);
            Intrinsics.checkExpressionValueIsNotNull(shownRecordId, "Transformations.distinctUntilChanged(this)");
            shownRecordId.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    Long recordId = (Long) obj;
                    AppLogger appLogger = AppLogger.INSTANCE;
                    String tag = RecordListFragment.this.logTag;
                    AppExtensionsKt.logDebug2(appLogger, tag, "currentShownRecordId = " + recordId);
                    RecordListFragment recordListFragment = RecordListFragment.this;
                    // A null id throws here rather than being treated as no record.
                    Intrinsics.checkNotNullExpressionValue(recordId, "it");
                    long longValue = recordId.longValue();
                    RecordListAdapter recordListAdapter2 = recordListFragment.recordListAdapter;
                    if (recordListAdapter2 != null) {
                        List<RecordsViewModel.RecordItem> currentList = recordListAdapter2.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(currentList, "recordListAdapter.currentList");
                        // i counts every adapter item, not only record entries, so it ends as the
                        // adapter position of the first entry whose record id matches, or -1 when
                        // none does. For example, with items [non-entry, entry id 5, entry id 9]
                        // and id 9, i stops at 2.
                        int i = 0;
                        Iterator<RecordsViewModel.RecordItem> it = currentList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                i = -1;
                                break;
                            }
                            RecordsViewModel.RecordItem next = it.next();
                            // Items that are not record entries, and entries without a record, are
                            // stepped over but still counted.
                            if (!(next instanceof RecordsViewModel.RecordItem.RecordEntry)) {
                                next = null;
                            }
                            RecordsViewModel.RecordItem.RecordEntry recordEntry = (RecordsViewModel.RecordItem.RecordEntry) next;
                            Record record;
                            if (recordEntry != null && (record = recordEntry.data.record) != null && record.id == longValue) {
                                break;
                            }
                            i++;
                        }
                        // No match leaves the list where it is.
                        if (i >= 0) {
                            ((RecyclerScreenBindingBase) recordListFragment.getBinding()).recyclerView.smoothScrollToPosition(i);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("recordListAdapter");
                    throw null;
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recordListAdapter");
        throw null;
    }

    /**
     * Lazy resolver for the exporter; the lookup uses no qualifier or parameters, whatever the
     * constructor receives.
     */
    public static final class ExporterProvider extends Lambda implements Function0 {
        public final ComponentCallbacks callbacks;

        public ExporterProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
        }

        @Override
        public Object invoke() {
            return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(RecordFileExporter.class), null, null);
        }
    }

    /**
     * Fetches the ChatViewModel through Koin's shared view model lookup, so it is the instance
     * held by the host activity and seen by its other fragments.
     */
    public static final class SharedViewModelProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public SharedViewModelProvider(Fragment fragment, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return SharedViewModelCompat.getSharedViewModel(this.fragment, ChatViewModel.class, null, null);
        }
    }

    /**
     * Fetches the RecordsViewModel from the given owner's store, which here is the fragment
     * itself, and passes the parameters function so Koin can build it with the partner id.
     */
    public static final class RecordsViewModelProvider extends Lambda implements Function0 {
        public final ViewModelStoreOwner owner;
        public final Function0 parameters;

        public RecordsViewModelProvider(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.parameters = parameters;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner viewModelOwner = this.owner;
            Function0 viewModelParameters = this.parameters;
            return ViewModelCompat.getViewModel(viewModelOwner, RecordsViewModel.class, null, viewModelParameters);
        }
    }
}
