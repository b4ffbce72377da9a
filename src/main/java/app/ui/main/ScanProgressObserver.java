/*
 * Turns the WorkManager states of scan sync jobs into main-screen UI. For each list of WorkInfo it
 * makes three passes, each keeping only entries tagged with ScanSyncWorker's class name. The first
 * pass checks whether any scan is still active, which decides if the pull-to-refresh spinner is
 * stopped. The second uses the first running scan's progress data to pick the loading label. The
 * third uses the first succeeded scan to make the title show the last scan time plus any stored
 * error code.
 */
package app.ui.main;

import ai.telvabex.vito.ui.main.MainActivity;
import ai.telvabex.vito.work.ScanSyncWorker;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import app.auth.AppExtensionsKt;
import app.ui.binding.MainBinding;
import app.logging.ProgressState;
import app.local.prefs.LocalUserPrefs;
import app.core.shared.sync.work.model.SyncStep;

import com.mingchuangyi.sujibao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScanProgressObserver<T> implements Observer {
    public final MainActivity activity;

    public ScanProgressObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onChanged(Object obj) {
        List<WorkInfo> workInfos = (List<WorkInfo>) obj;
        MainBinding binding = MainActivity.bindingOf(this.activity).content;

        // a scan is active while it runs or waits for its first attempt
        boolean scanActive = false;
        for (WorkInfo info : workInfos) {
            if (info.getTags().contains(ScanSyncWorker.class.getName())) {
                WorkInfo.State state = info.getState();
                // && binds tighter than ||, so this reads (ENQUEUED and never attempted) or
                // RUNNING; an enqueued job that has already had an attempt does not count.
                if (state == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() == 0 || state == WorkInfo.State.RUNNING) {
                    scanActive = true;
                    break;
                }
            }
        }
        // The spinner is only ever turned off here, never on.
        if (!scanActive) {
            SwipeRefreshLayout swipeRefresh = binding.swipeRefresh;
            swipeRefresh.setRefreshing(false);
        }

        TextView loadingText = binding.loadingView.labelText;
        WorkInfo running = null;
        for (WorkInfo info : workInfos) {
            if (info.getTags().contains(ScanSyncWorker.class.getName()) && info.getState() == WorkInfo.State.RUNNING) {
                running = info;
                break;
            }
        }
        String progressText;
        if (running != null) {
            // The progress Data is decoded into a ProgressState; when that gives null or no steps,
            // the generic uploading_normal label is shown.
            ProgressState progressState = AppExtensionsKt.fromData(ProgressState.Companion, running.getProgress());
            Iterable<String> steps = progressState != null ? progressState.steps : null;
            if (steps != null) {
                List<String> stepTexts = new ArrayList<>();
                for (String key : steps) {
                    SyncStep step = null;
                    // Each step key is matched to a SyncStep by its key field; a key with no match
                    // yields null and is skipped.
                    for (SyncStep candidate : SyncStep.values()) {
                        if (Intrinsics.areEqual(candidate.key, key)) {
                            step = candidate;
                            break;
                        }
                    }
                    String text;
                    if (step != null) {
                        Context context = this.activity;
                        // the steps are grouped by what is being scanned
                        switch (step.ordinal()) {
                            case 0:
                                text = context.getString(R.string.init_contact_progress_text);
                                break;
                            case 2:
                                text = context.getString(R.string.scan_file_progress_text);
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                text = context.getString(R.string.scan_partner_progress_text);
                                break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                text = context.getString(R.string.scan_record_progress_text);
                                break;
                            default:
                                text = "";
                                break;
                        }
                    } else {
                        text = null;
                    }
                    if (text != null) {
                        stepTexts.add(text);
                    }
                }
                // Only the first mapped step is shown, e.g. steps [unmatched key, key of the
                // ordinal 8 step] show scan_record_progress_text; with no mapped steps the
                // uploading_normal label is used.
                progressText = (String) CollectionsKt.firstOrNull(stepTexts);
                if (progressText == null) {
                    progressText = this.activity.getString(R.string.uploading_normal);
                }
            } else {
                progressText = this.activity.getString(R.string.uploading_normal);
            }
        } else {
            progressText = this.activity.getString(R.string.uploading_normal);
        }
        loadingText.setText(progressText);

        TextView lastScanAt = binding.titleText;
        WorkInfo succeeded = null;
        for (WorkInfo info : workInfos) {
            if (info.getTags().contains(ScanSyncWorker.class.getName()) && info.getState() == WorkInfo.State.SUCCEEDED) {
                succeeded = info;
                break;
            }
        }
        String lastScanText = null;
        if (succeeded != null) {
            // The time comes from the stored scan-done timestamp, not from the WorkInfo, and is
            // formatted with toTimeString.
            LocalUserPrefs prefs = LocalUserPrefs.instance;
            StringBuilder builder = new StringBuilder().append("\ub9c8\uc9c0\ub9c9\uc2a4\uce94: ")
                    .append(AppExtensionsKt.toTimeString(new Date(prefs.getScanDoneTo2())));
            String errorCode = (String) LocalUserPrefs.lastScanErrorCode.getValue(prefs, LocalUserPrefs.properties[3]);
            // A stored error code goes on a second line; with none, the text is just the fixed
            // prefix and the time.
            String suffix = errorCode != null ? "\n" + errorCode : "";
            lastScanText = builder.append(suffix).toString();
        }
        // With no succeeded scan in the list, the title text is cleared by setting null.
        lastScanAt.setText(lastScanText);
    }
}
