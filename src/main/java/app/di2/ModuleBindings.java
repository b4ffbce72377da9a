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

/**
 * Lists every definition of this module in a single lambda. Each entry binds the class token it is
 * given. The provider's name has no effect on that. For example, CoinDetailUseCaseFactory supplies
 * the RecordPlayerViewModel binding, so check the class token rather than the provider name when
 * changing an entry.
 */
public final class ModuleBindings extends Lambda implements Function1<k0.c.c.j.a, Unit> {
    /**
     * Keeps one shared instance, because the lambda holds no state and AppModule only ever passes
     * this one.
     */
    public static final ModuleBindings INSTANCE = new ModuleBindings();

    public ModuleBindings() {
        // Arity 1 matches the single module parameter of Function1.
        super(1);
    }

    /**
     * Runs against the module being built and always returns Unit. Adding the same class token
     * twice here would register two definitions for one type.
     */
    @Override
    public Unit invoke(k0.c.c.j.a module) {
        k0.c.c.j.a receiver = module;
        h0.w.c.k.e(receiver, "$receiver");
        ThumbnailProvider thumbnailProvider = ThumbnailProvider.INSTANCE;
        // Single-kind definitions keep one instance for the module. Factory-kind definitions build
        // a new instance on every lookup.
        k0.c.c.f.c_2 singleKind = k0.c.c.f.c_2.Single;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(LinkJobHandler.class), null, thumbnailProvider, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        LinkHandlerFactory linkHandlerFactory = LinkHandlerFactory.INSTANCE;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(LinkHandler.class), null, linkHandlerFactory, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        UploadRepositoryProvider uploadRepositoryProvider = UploadRepositoryProvider.INSTANCE;
        // Every view model below uses the factory kind. Each screen therefore gets its own
        // instance instead of sharing state with other screens.
        k0.c.c.f.c_2 factoryKind = k0.c.c.f.c_2.Factory;
        // Each view-model definition is passed to q2 right after it is added. Give any new
        // view-model entry the same two calls.
        k0.c.c.f.a mainViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(MainViewModel.class), null, uploadRepositoryProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, mainViewModelBean);
        e0.l.c.f.a.q2(mainViewModelBean);
        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        k0.c.c.f.a mainListViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(MainListViewModel.class), null, databaseDefinition, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, mainListViewModelBean);
        e0.l.c.f.a.q2(mainListViewModelBean);
        SettingsStoreFactory settingsStoreFactory = SettingsStoreFactory.INSTANCE;
        k0.c.c.f.a partnerListViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(PartnerListViewModel.class), null, settingsStoreFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, partnerListViewModelBean);
        e0.l.c.f.a.q2(partnerListViewModelBean);
        RecordingControllerFactory recordingControllerFactory = RecordingControllerFactory.INSTANCE;
        k0.c.c.f.a chatViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ChatViewModel.class), null, recordingControllerFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, chatViewModelBean);
        e0.l.c.f.a.q2(chatViewModelBean);
        RecordDetailFactory recordDetailFactory = RecordDetailFactory.INSTANCE;
        k0.c.c.f.a transcriptListViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(TranscriptListViewModel.class), null, recordDetailFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, transcriptListViewModelBean);
        e0.l.c.f.a.q2(transcriptListViewModelBean);
        AudioPlayerFactory audioPlayerFactory = AudioPlayerFactory.INSTANCE;
        k0.c.c.f.a samplePartnerViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(SamplePartnerViewModel.class), null, audioPlayerFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, samplePartnerViewModelBean);
        e0.l.c.f.a.q2(samplePartnerViewModelBean);
        TranscriptEditViewModelFactory transcriptEditViewModelFactory = TranscriptEditViewModelFactory.INSTANCE;
        k0.c.c.f.a transcriptEditViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(TranscriptEditViewModel.class), null, transcriptEditViewModelFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, transcriptEditViewModelBean);
        e0.l.c.f.a.q2(transcriptEditViewModelBean);
        CoinDetailUseCaseFactory coinDetailUseCaseFactory = CoinDetailUseCaseFactory.INSTANCE;
        k0.c.c.f.a recordPlayerViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(RecordPlayerViewModel.class), null, coinDetailUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, recordPlayerViewModelBean);
        e0.l.c.f.a.q2(recordPlayerViewModelBean);
        CoinListUseCaseFactory coinListUseCaseFactory = CoinListUseCaseFactory.INSTANCE;
        k0.c.c.f.a searchViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(SearchViewModel.class), null, coinListUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, searchViewModelBean);
        e0.l.c.f.a.q2(searchViewModelBean);
        PortfolioUseCaseFactory portfolioUseCaseFactory = PortfolioUseCaseFactory.INSTANCE;
        k0.c.c.f.a recordsViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(RecordsViewModel.class), null, portfolioUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, recordsViewModelBean);
        e0.l.c.f.a.q2(recordsViewModelBean);
        TradeUseCaseFactory tradeUseCaseFactory = TradeUseCaseFactory.INSTANCE;
        k0.c.c.f.a memoEditViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(MemoEditViewModel.class), null, tradeUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, memoEditViewModelBean);
        e0.l.c.f.a.q2(memoEditViewModelBean);
        SessionManagerProvider sessionManagerProvider = SessionManagerProvider.INSTANCE;
        // The paging source's Factory is single, so it is shared. The source it produces is bound
        // separately below with the factory kind, so each use gets a fresh one.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(LoadedRecordPagingSource.Factory.class), null, sessionManagerProvider, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        ApiUsageProvider apiUsageProvider = ApiUsageProvider.INSTANCE;
        // A paging source is used up once it has been consumed. A single binding here would hand
        // out the same exhausted source again.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(LoadedRecordPagingSource.class), null, apiUsageProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        LocalSourceProvider localSourceProvider = LocalSourceProvider.INSTANCE;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(RecordFileExporter.class), null, localSourceProvider, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        WorkManagerInitializer workManagerInitializer = WorkManagerInitializer.INSTANCE;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(o.h0.t.class), null, workManagerInitializer, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        SyncRepositoryProvider syncRepositoryProvider = SyncRepositoryProvider.INSTANCE;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(VisiblePartnerPagingSource.class), null, syncRepositoryProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        StatusRepositoryProvider statusRepositoryProvider = StatusRepositoryProvider.INSTANCE;
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(VisibleRecordPagingSource.class), null, statusRepositoryProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        ResultRepositoryProvider resultRepositoryProvider = ResultRepositoryProvider.INSTANCE;
        // The class is written out in full because the imported PartnerListViewModel from
        // app.ui.search has the same simple name. The main and search variants stay two separate
        // bindings.
        k0.c.c.f.a mainPartnerListViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(app.ui.main.PartnerListViewModel.class), null, resultRepositoryProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, mainPartnerListViewModelBean);
        e0.l.c.f.a.q2(mainPartnerListViewModelBean);
        ListRepositoryProvider listRepositoryProvider = ListRepositoryProvider.INSTANCE;
        k0.c.c.f.a recordTimelineViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(RecordTimelineViewModel.class), null, listRepositoryProvider, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, recordTimelineViewModelBean);
        e0.l.c.f.a.q2(recordTimelineViewModelBean);
        ScanSessionDefinition scanSessionDefinition = ScanSessionDefinition.INSTANCE;
        k0.c.c.f.a searchListViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(SearchListViewModel.class), null, scanSessionDefinition, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, searchListViewModelBean);
        e0.l.c.f.a.q2(searchListViewModelBean);
        TranscriptDefinition transcriptDefinition = TranscriptDefinition.INSTANCE;
        k0.c.c.f.a launchViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(LaunchViewModel.class), null, transcriptDefinition, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, launchViewModelBean);
        e0.l.c.f.a.q2(launchViewModelBean);
        LoggerDefinition loggerDefinition = LoggerDefinition.INSTANCE;
        k0.c.c.f.a profileViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ProfileViewModel.class), null, loggerDefinition, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, profileViewModelBean);
        e0.l.c.f.a.q2(profileViewModelBean);
        ReviewStoreFactory reviewStoreFactory = ReviewStoreFactory.INSTANCE;
        k0.c.c.f.a pinEntryViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(PinEntryViewModel.class), null, reviewStoreFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, pinEntryViewModelBean);
        e0.l.c.f.a.q2(pinEntryViewModelBean);
        ChargeFactory chargeFactory = ChargeFactory.INSTANCE;
        k0.c.c.f.a manageBlockViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ManageBlockViewModel.class), null, chargeFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, manageBlockViewModelBean);
        e0.l.c.f.a.q2(manageBlockViewModelBean);
        ReceiptFactory receiptFactory = ReceiptFactory.INSTANCE;
        k0.c.c.f.a settingsMenuViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(SettingsMenuViewModel.class), null, receiptFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, settingsMenuViewModelBean);
        e0.l.c.f.a.q2(settingsMenuViewModelBean);
        ProfileViewModelFactory profileViewModelFactory = ProfileViewModelFactory.INSTANCE;
        k0.c.c.f.a marketingConsentViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(MarketingConsentViewModel.class), null, profileViewModelFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, marketingConsentViewModelBean);
        e0.l.c.f.a.q2(marketingConsentViewModelBean);
        GiftCodeViewModelFactory giftCodeViewModelFactory = GiftCodeViewModelFactory.INSTANCE;
        k0.c.c.f.a giftCodeViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(GiftCodeViewModel.class), null, giftCodeViewModelFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, giftCodeViewModelBean);
        e0.l.c.f.a.q2(giftCodeViewModelBean);
        // Same pattern as the other view models, except the provider instance is passed inline.
        k0.c.c.f.a withdrawViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(WithdrawViewModel.class), null, ClientFactory.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, withdrawViewModelBean);
        e0.l.c.f.a.q2(withdrawViewModelBean);
        SummaryUseCaseFactory summaryUseCaseFactory = SummaryUseCaseFactory.INSTANCE;
        k0.c.c.f.a coinHistoryViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(CoinHistoryViewModel.class), null, summaryUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, coinHistoryViewModelBean);
        e0.l.c.f.a.q2(coinHistoryViewModelBean);
        HistoryUseCaseFactory historyUseCaseFactory = HistoryUseCaseFactory.INSTANCE;
        k0.c.c.f.a coinRefundViewModelBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(CoinRefundViewModel.class), null, historyUseCaseFactory, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, coinRefundViewModelBean);
        e0.l.c.f.a.q2(coinRefundViewModelBean);
        // AudioManager is single, so one system service handle is reused for the whole module.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(AudioManager.class), null, AudioManagerProvider.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        // The four processors are single, so callers that resolve the same processor share its
        // state.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ContactSyncProcessor.class), null, ChartRepositoryFactory.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ScanFileProcessor.class), null, FavoriteRepositoryFactory.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ScanSyncProcessor.class), null, SettlementRepositoryFactory.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ServerSyncProcessor.class), null, NotificationRepositoryFactory.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        // The upload factory is single and shared. Each ResumableUpload built below is a fresh
        // factory-kind instance.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ResumableUpload.UploadFactory.class), null, TusUploadCreatorProvider.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        // Unlike the view models, this definition is added without the q2 call.
        k0.c.c.f.a resumableUploadBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ResumableUpload.class), null, TusUploadProvider.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, resumableUploadBean);
        // The HTTP configuration and the client are both single, so one configured client is
        // shared.
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(g0.b.b.a.d.class), null, TokenHttpConfigProvider.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        e0.l.c.f.a.A(receiver.d, new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(g0.b.b.a.g.class), null, HttpClientProvider.INSTANCE, singleKind, h0.q.p.a_4, receiver.a(false, false), null, 128));
        // Workers are qualified by their own type and additionally bound as ListenableWorker.
        k0.c.c.f.a uploadWorkerBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(UploadWorker.class), new k0.c.c.l.c_2(h0.w.c.z_2.a(UploadWorker.class)), UploadWorkerProvider.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, uploadWorkerBean);
        // Binding to ListenableWorker as well lets a lookup by the base type find this definition.
        // A new worker needs both its qualifier and this call.
        e0.l.c.f.a.R(uploadWorkerBean, h0.w.c.z_2.a(ListenableWorker.class));
        k0.c.c.f.a scanSyncWorkerBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ScanSyncWorker.class), new k0.c.c.l.c_2(h0.w.c.z_2.a(ScanSyncWorker.class)), ScanSyncWorkerDefinition.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, scanSyncWorkerBean);
        e0.l.c.f.a.R(scanSyncWorkerBean, h0.w.c.z_2.a(ListenableWorker.class));
        k0.c.c.f.a serverSyncWorkerBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(ServerSyncWorker.class), new k0.c.c.l.c_2(h0.w.c.z_2.a(ServerSyncWorker.class)), ServerSyncWorkerDefinition.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, serverSyncWorkerBean);
        e0.l.c.f.a.R(serverSyncWorkerBean, h0.w.c.z_2.a(ListenableWorker.class));
        k0.c.c.f.a initialSyncWorkerBean = new k0.c.c.f.a<>(receiver.a, h0.w.c.z_2.a(InitialSyncWorker.class), new k0.c.c.l.c_2(h0.w.c.z_2.a(InitialSyncWorker.class)), InitialSyncWorkerDefinition.INSTANCE, factoryKind, h0.q.p.a_4, receiver.a(false, false), null, 128);
        e0.l.c.f.a.A(receiver.d, initialSyncWorkerBean);
        e0.l.c.f.a.R(initialSyncWorkerBean, h0.w.c.z_2.a(ListenableWorker.class));
        // Unit.INSTANCE is returned only to satisfy the Function1 signature.
        return Unit.INSTANCE;
    }
}
