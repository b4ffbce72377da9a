/*
 * Registers the app module's bindings into the Module that Koin passes in. These cover shared
 * singletons (link handling, audio, the scan processors and the tus upload client) and per-request
 * factories for paging sources and resumable uploads. View models are factory entries tagged
 * through setIsViewModel, and four background workers are qualified by their own class and also
 * bound as ListenableWorker. Each entry pairs a product type with a stateless definition callback
 * object, and all live in the root scope. Options turn off both overriding and eager creation, so
 * instances are built only on first request and a repeated type and qualifier is rejected.
 */
package app.di2;

import ai.telvabex.vito.work.InitialSyncWorker;
import ai.telvabex.vito.work.ScanSyncWorker;
import ai.telvabex.vito.work.ServerSyncWorker;
import ai.telvabex.vito.work.UploadWorker;

import android.media.AudioManager;

import androidx.work.ListenableWorker;

import app.scan.processor.ContactSyncProcessor;
import app.scan.processor.ScanFileProcessor;
import app.scan.processor.ScanSyncProcessor;
import app.scan.processor.ServerSyncProcessor;

import app.upload.ResumableUpload;

import app.ui.LinkJobHandler;
import app.ui.main.LinkHandler;
import app.ui.main.MainListViewModel;
import app.ui.main.MainViewModel;
import app.ui.main.RecordTimelineViewModel;
import app.ui.main.VisiblePartnerPagingSource;
import app.ui.main.VisibleRecordPagingSource;
import app.ui.search.PartnerListViewModel;
import app.ui.search.SearchListViewModel;
import app.ui.chat.ChatViewModel;
import app.ui.chat.LoadedRecordPagingSource;
import app.ui.chat.RecordFileExporter;
import app.ui.chat.RecordPlayerViewModel;
import app.ui.chat.RecordsViewModel;
import app.ui.chat.SearchViewModel;
import app.ui.chat.TranscriptEditViewModel;
import app.ui.chat.TranscriptListViewModel;
import app.ui.profile.ProfileViewModel;
import app.chat.samplepartner.SamplePartnerViewModel;
import app.launch.LaunchViewModel;
import app.settings.menu.ManageBlockViewModel;
import app.settings.menu.MarketingConsentViewModel;
import app.settings.menu.PinEntryViewModel;
import app.settings.menu.SettingsMenuViewModel;
import app.invite.tasks.GiftCodeViewModel;
import app.withdraw.WithdrawViewModel;
import app.eldelin.CoinHistoryViewModel;
import app.eldelin.CoinRefundViewModel;
import app.memo.edit.MemoEditViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.koin.core.definition.BeanDefinition;
import org.koin.dsl.DefinitionBindingKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import io.tus.java.client.TusClient;
import io.tus.java.client.TusURLStore;
import androidx.work.WorkManager;

/**
 * Function object that Koin's module DSL calls with the module being built. It keeps no fields, so
 * the single INSTANCE can be shared.
 */
public final class ModuleBindings extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * AppModule passes this instance as the module body, so these bindings are declared when that
     * static field is initialised.
     */
    public static final ModuleBindings INSTANCE = new ModuleBindings();

    public ModuleBindings() {
        // Arity 1 matches the single Module argument taken by invoke.
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        Module receiver = module;
        // Fails at once if no module is passed, before any definition is touched.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Definition callbacks are stateless objects read from INSTANCE fields. The callback, not
        // the local's name, decides how the product type given beside it is built.
        ThumbnailProvider thumbnailProvider = ThumbnailProvider.INSTANCE;
        // Kind.Single makes Koin keep one instance per definition after the first request. This
        // local is reused for every singleton entry below.
        Kind singleKind = Kind.Single;
        // Arguments in order: root scope, primary type, no qualifier, definition callback, kind,
        // no secondary types, options with neither override nor start-up creation, and empty
        // properties. addDefinition inserts into the module's definition set and rejects an entry
        // whose type and qualifier are already present, because override is off.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LinkJobHandler.class), null, thumbnailProvider, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        LinkHandlerFactory linkHandlerFactory = LinkHandlerFactory.INSTANCE;
        // A second root singleton. Like the first, it is not created until something asks for it,
        // since start-up creation is off.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LinkHandler.class), null, linkHandlerFactory, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        UploadRepositoryProvider uploadRepositoryProvider = UploadRepositoryProvider.INSTANCE;
        // Kind.Factory makes Koin run the callback again on every request, so each caller gets a
        // new instance. All view models, the paging sources and the workers below use it.
        Kind factoryKind = Kind.Factory;
        // Each view-model definition is passed to setIsViewModel right after it is added. Give any new
        // view-model entry the same two calls.
        BeanDefinition mainViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MainViewModel.class), null, uploadRepositoryProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), mainViewModelBean);
        // Tagging after insertion still works because the set holds this same BeanDefinition
        // object, and the call writes into its properties in place.
        ModuleExtKt.setIsViewModel(mainViewModelBean);
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        // Every entry gets its own new Properties, which matters because setIsViewModel writes
        // into it. A shared object would tag every definition that used it.
        BeanDefinition mainListViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MainListViewModel.class), null, databaseDefinition, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), mainListViewModelBean);
        ModuleExtKt.setIsViewModel(mainListViewModelBean);
        SettingsStoreFactory settingsStoreFactory = SettingsStoreFactory.INSTANCE;
        // This is the PartnerListViewModel from app.ui.search. The app.ui.main class with the same
        // simple name gets its own entry further down.
        BeanDefinition partnerListViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(PartnerListViewModel.class), null, settingsStoreFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), partnerListViewModelBean);
        ModuleExtKt.setIsViewModel(partnerListViewModelBean);
        RecordingControllerFactory recordingControllerFactory = RecordingControllerFactory.INSTANCE;
        BeanDefinition chatViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ChatViewModel.class), null, recordingControllerFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), chatViewModelBean);
        ModuleExtKt.setIsViewModel(chatViewModelBean);
        RecordDetailFactory recordDetailFactory = RecordDetailFactory.INSTANCE;
        BeanDefinition transcriptListViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(TranscriptListViewModel.class), null, recordDetailFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), transcriptListViewModelBean);
        ModuleExtKt.setIsViewModel(transcriptListViewModelBean);
        AudioPlayerFactory audioPlayerFactory = AudioPlayerFactory.INSTANCE;
        BeanDefinition samplePartnerViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SamplePartnerViewModel.class), null, audioPlayerFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), samplePartnerViewModelBean);
        ModuleExtKt.setIsViewModel(samplePartnerViewModelBean);
        TranscriptEditViewModelFactory transcriptEditViewModelFactory = TranscriptEditViewModelFactory.INSTANCE;
        BeanDefinition transcriptEditViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(TranscriptEditViewModel.class), null, transcriptEditViewModelFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), transcriptEditViewModelBean);
        ModuleExtKt.setIsViewModel(transcriptEditViewModelBean);
        CoinDetailUseCaseFactory coinDetailUseCaseFactory = CoinDetailUseCaseFactory.INSTANCE;
        // The callback passed with each type must produce that type. Koin only casts the result
        // where a caller receives it, so a mismatch surfaces as a ClassCastException at that call
        // site, not at registration.
        BeanDefinition recordPlayerViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(RecordPlayerViewModel.class), null, coinDetailUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), recordPlayerViewModelBean);
        ModuleExtKt.setIsViewModel(recordPlayerViewModelBean);
        CoinListUseCaseFactory coinListUseCaseFactory = CoinListUseCaseFactory.INSTANCE;
        BeanDefinition searchViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, coinListUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), searchViewModelBean);
        ModuleExtKt.setIsViewModel(searchViewModelBean);
        PortfolioUseCaseFactory portfolioUseCaseFactory = PortfolioUseCaseFactory.INSTANCE;
        // In this method each callback object appears in exactly one entry, so changing a callback
        // affects only the product type registered beside it.
        BeanDefinition recordsViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(RecordsViewModel.class), null, portfolioUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), recordsViewModelBean);
        ModuleExtKt.setIsViewModel(recordsViewModelBean);
        TradeUseCaseFactory tradeUseCaseFactory = TradeUseCaseFactory.INSTANCE;
        BeanDefinition memoEditViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MemoEditViewModel.class), null, tradeUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), memoEditViewModelBean);
        ModuleExtKt.setIsViewModel(memoEditViewModelBean);
        SessionManagerProvider sessionManagerProvider = SessionManagerProvider.INSTANCE;
        // The nested Factory type is a separate key from LoadedRecordPagingSource itself, so both
        // can be registered. The Factory is shared as a singleton.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LoadedRecordPagingSource.Factory.class), null, sessionManagerProvider, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ApiUsageProvider apiUsageProvider = ApiUsageProvider.INSTANCE;
        // The paging source itself is a factory entry, so every request builds a fresh one. Unlike
        // the view models, it is not tagged.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LoadedRecordPagingSource.class), null, apiUsageProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        LocalSourceProvider localSourceProvider = LocalSourceProvider.INSTANCE;
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(RecordFileExporter.class), null, localSourceProvider, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        WorkManagerInitializer workManagerInitializer = WorkManagerInitializer.INSTANCE;
        // WorkManager is registered as a singleton, so every consumer resolving it from this
        // container shares the instance the callback returns on first use.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(WorkManager.class), null, workManagerInitializer, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        SyncRepositoryProvider syncRepositoryProvider = SyncRepositoryProvider.INSTANCE;
        // Both visible paging sources are plain factories: a new source per request and no
        // view-model tag.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(VisiblePartnerPagingSource.class), null, syncRepositoryProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        StatusRepositoryProvider statusRepositoryProvider = StatusRepositoryProvider.INSTANCE;
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(VisibleRecordPagingSource.class), null, statusRepositoryProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ResultRepositoryProvider resultRepositoryProvider = ResultRepositoryProvider.INSTANCE;
        // The fully qualified class is needed because the simple name PartnerListViewModel is
        // already imported from app.ui.search. The two classes are different keys, so this entry
        // does not collide with the earlier one even with override off.
        BeanDefinition mainPartnerListViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(app.ui.main.PartnerListViewModel.class), null, resultRepositoryProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), mainPartnerListViewModelBean);
        ModuleExtKt.setIsViewModel(mainPartnerListViewModelBean);
        ListRepositoryProvider listRepositoryProvider = ListRepositoryProvider.INSTANCE;
        BeanDefinition recordTimelineViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(RecordTimelineViewModel.class), null, listRepositoryProvider, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), recordTimelineViewModelBean);
        ModuleExtKt.setIsViewModel(recordTimelineViewModelBean);
        ScanSessionDefinition scanSessionDefinition = ScanSessionDefinition.INSTANCE;
        BeanDefinition searchListViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SearchListViewModel.class), null, scanSessionDefinition, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), searchListViewModelBean);
        ModuleExtKt.setIsViewModel(searchListViewModelBean);
        TranscriptDefinition transcriptDefinition = TranscriptDefinition.INSTANCE;
        BeanDefinition launchViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(LaunchViewModel.class), null, transcriptDefinition, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), launchViewModelBean);
        ModuleExtKt.setIsViewModel(launchViewModelBean);
        LoggerDefinition loggerDefinition = LoggerDefinition.INSTANCE;
        BeanDefinition profileViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, loggerDefinition, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), profileViewModelBean);
        ModuleExtKt.setIsViewModel(profileViewModelBean);
        ReviewStoreFactory reviewStoreFactory = ReviewStoreFactory.INSTANCE;
        BeanDefinition pinEntryViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(PinEntryViewModel.class), null, reviewStoreFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), pinEntryViewModelBean);
        ModuleExtKt.setIsViewModel(pinEntryViewModelBean);
        ChargeFactory chargeFactory = ChargeFactory.INSTANCE;
        BeanDefinition manageBlockViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ManageBlockViewModel.class), null, chargeFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), manageBlockViewModelBean);
        ModuleExtKt.setIsViewModel(manageBlockViewModelBean);
        ReceiptFactory receiptFactory = ReceiptFactory.INSTANCE;
        BeanDefinition settingsMenuViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(SettingsMenuViewModel.class), null, receiptFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), settingsMenuViewModelBean);
        ModuleExtKt.setIsViewModel(settingsMenuViewModelBean);
        ProfileViewModelFactory profileViewModelFactory = ProfileViewModelFactory.INSTANCE;
        BeanDefinition marketingConsentViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(MarketingConsentViewModel.class), null, profileViewModelFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), marketingConsentViewModelBean);
        ModuleExtKt.setIsViewModel(marketingConsentViewModelBean);
        GiftCodeViewModelFactory giftCodeViewModelFactory = GiftCodeViewModelFactory.INSTANCE;
        BeanDefinition giftCodeViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(GiftCodeViewModel.class), null, giftCodeViewModelFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), giftCodeViewModelBean);
        ModuleExtKt.setIsViewModel(giftCodeViewModelBean);
        // ClientFactory is referenced directly instead of through a local. It resolves an
        // unqualified UserRepository, so that type must be registered in the container before a
        // WithdrawViewModel is requested.
        BeanDefinition withdrawViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(WithdrawViewModel.class), null, ClientFactory.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), withdrawViewModelBean);
        ModuleExtKt.setIsViewModel(withdrawViewModelBean);
        SummaryUseCaseFactory summaryUseCaseFactory = SummaryUseCaseFactory.INSTANCE;
        BeanDefinition coinHistoryViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(CoinHistoryViewModel.class), null, summaryUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), coinHistoryViewModelBean);
        ModuleExtKt.setIsViewModel(coinHistoryViewModelBean);
        HistoryUseCaseFactory historyUseCaseFactory = HistoryUseCaseFactory.INSTANCE;
        BeanDefinition coinRefundViewModelBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(CoinRefundViewModel.class), null, historyUseCaseFactory, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), coinRefundViewModelBean);
        ModuleExtKt.setIsViewModel(coinRefundViewModelBean);
        // The AudioManager callback comes from a top-level getter rather than an INSTANCE field.
        // The definition keeps whatever that getter returns when this line runs.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(AudioManager.class), null, AudioManagerProviderKt.getAudioManagerProvider(), singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        // The four scan processors are root singletons, each with its own callback object. One
        // instance of each is shared once it is first built.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ContactSyncProcessor.class), null, ChartRepositoryFactory.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ScanFileProcessor.class), null, FavoriteRepositoryFactory.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ScanSyncProcessor.class), null, SettlementRepositoryFactory.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ServerSyncProcessor.class), null, NotificationRepositoryFactory.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        // The upload factory is shared, while ResumableUpload just below is a factory entry that
        // gives each request its own upload object.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ResumableUpload.UploadFactory.class), null, TusUploadCreatorProvider.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        // Unlike the view models, this definition is added without the setIsViewModel call.
        BeanDefinition resumableUploadBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ResumableUpload.class), null, TusUploadProvider.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), resumableUploadBean);
        // TusClient and TusURLStore are singletons, so everything resolved from this container
        // that needs them shares one client and one URL store.
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(TusClient.class), null, TokenHttpConfigProvider.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        ModuleKt.addDefinition(receiver.getDefinitions(), new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(TusURLStore.class), null, HttpClientProvider.INSTANCE, singleKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties()));
        // Workers are qualified by their own type and additionally bound as ListenableWorker.
        BeanDefinition uploadWorkerBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(UploadWorker.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(UploadWorker.class)), UploadWorkerProvider.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        // Worker entries are factories, so each lookup yields a new worker object, and they carry
        // no view-model tag.
        ModuleKt.addDefinition(receiver.getDefinitions(), uploadWorkerBean);
        // bind adds ListenableWorker to the definition's secondary types, so a lookup of
        // ListenableWorker with this class-derived qualifier finds this worker. The qualifier is
        // what tells the four bound workers apart.
        DefinitionBindingKt.bind(uploadWorkerBean, Reflection.getOrCreateKotlinClass(ListenableWorker.class));
        // The same three steps repeat for each worker: qualified construction, insertion and bind.
        // A new worker needs all three, or it cannot be found as a ListenableWorker.
        BeanDefinition scanSyncWorkerBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ScanSyncWorker.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(ScanSyncWorker.class)), ScanSyncWorkerDefinition.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), scanSyncWorkerBean);
        DefinitionBindingKt.bind(scanSyncWorkerBean, Reflection.getOrCreateKotlinClass(ListenableWorker.class));
        BeanDefinition serverSyncWorkerBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(ServerSyncWorker.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(ServerSyncWorker.class)), ServerSyncWorkerDefinition.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), serverSyncWorkerBean);
        DefinitionBindingKt.bind(serverSyncWorkerBean, Reflection.getOrCreateKotlinClass(ListenableWorker.class));
        BeanDefinition initialSyncWorkerBean = new BeanDefinition<>(receiver.getRootScope(), Reflection.getOrCreateKotlinClass(InitialSyncWorker.class), new TypeQualifier(Reflection.getOrCreateKotlinClass(InitialSyncWorker.class)), InitialSyncWorkerDefinition.INSTANCE, factoryKind, EmptyList.INSTANCE, receiver.makeOptions(false, false), new Properties());
        ModuleKt.addDefinition(receiver.getDefinitions(), initialSyncWorkerBean);
        DefinitionBindingKt.bind(initialSyncWorkerBean, Reflection.getOrCreateKotlinClass(ListenableWorker.class));
        // The module DSL expects a Kotlin function returning Unit. The bindings themselves are the
        // side effect on the module's definition set.
        return Unit.INSTANCE;
    }
}
