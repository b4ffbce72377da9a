/*
 * Handles the two export items of a record list popup menu. Exporting to file or to text launches
 * a job in the fragment's lifecycle scope for the prepared record list, then clears the view
 * model's selection. When the relevant list is empty, nothing is exported and a toast explains
 * why. For text export, the explanation comes from scanning the selected entries: unfinished
 * transcription wins over a needed purchase, and otherwise the user is asked to select records.
 */
package app.ui.chat;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Record;

import android.content.Context;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.BaseFragment;

import com.mingchuangyi.sujibao.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry;

public final class RecordMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final RecordListFragment fragment;
    public final Context context;
    /**
     * fileRecords and textRecords are the records each export acts on; selectedEntries is the
     * whole selection and is read only to explain an empty text export.
     */
    public final List fileRecords;
    public final List textRecords;
    public final Collection selectedEntries;

    public RecordMenuListener(RecordListFragment fragment, Context context, List list, List list2, Collection collection) {
        this.fragment = fragment;
        this.context = context;
        this.fileRecords = list;
        this.textRecords = list2;
        this.selectedEntries = collection;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "it");
        switch (menuItem.getItemId()) {
            case R.id.action_export_to_file:
                BaseFragment.logEvent$default(this.fragment, "partner_menu_export_file", null, 2, null);
                // An empty file list shows no_file_exists and returns false, leaving the selection
                // untouched.
                if (!this.fileRecords.isEmpty()) {
                    RecordListFragment partnerFragment = this.fragment;
                    List files = this.fileRecords;
                    RecordListFragment.Companion companion = RecordListFragment.Companion;
                    Objects.requireNonNull(partnerFragment);
                    // The job runs in the fragment's lifecycle scope, so it is cancelled if that
                    // lifecycle is destroyed before the job finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(partnerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportFileJob(partnerFragment, files, null));
                    Context requireContext = partnerFragment.requireContext();
                    int i3 = R.string.export_file_toast;
                    Object[] objArr = new Object[2];
                    App instance = App.Companion.getInstance();
                    Objects.requireNonNull(instance);
                    String str = Environment.DIRECTORY_MUSIC;
                    Intrinsics.checkNotNullExpressionValue(str, "Environment.DIRECTORY_MUSIC");
                    objArr[0] = instance.getStorageDirectory(str);
                    objArr[1] = Integer.valueOf(files.size());
                    // The toast is shown right after launch, not after the job ends. It fills
                    // export_file_toast with the music storage directory and the file count, for
                    // example 3 for three files, and uses the long duration (1).
                    Toast.makeText(requireContext, partnerFragment.getString(i3, objArr), 1).show();
                    this.fragment.getViewModel().clearSelection(false);
                    break;
                } else {
                    Toast.makeText(this.context, this.fragment.getString(R.string.no_file_exists), 0).show();
                    return false;
                }
            case R.id.action_export_to_text:
                BaseFragment.logEvent$default(this.fragment, "partner_menu_export_text", null, 2, null);
                if (!this.textRecords.isEmpty()) {
                    RecordListFragment partnerFragment2 = this.fragment;
                    List texts = this.textRecords;
                    RecordListFragment.Companion companion2 = RecordListFragment.Companion;
                    Objects.requireNonNull(partnerFragment2);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(partnerFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportTextJob(partnerFragment2, texts, null));
                    this.fragment.getViewModel().clearSelection(false);
                    break;
                } else {
                    Context context = this.context;
                    Collection collection = this.selectedEntries;
                    String str2;
                    // true when any selected record has not finished transcribing
                    boolean z3 = false;
                    // An empty selection skips the scan and leaves the flag false.
                    if (!(collection instanceof Collection) || !collection.isEmpty()) {
                        Iterator it = collection.iterator();
                        while (it.hasNext()) {
                            if (((RecordEntry) it.next()).data.record.status != Record.RecordStatus.COMPLETE) {
                                z3 = true;
                                break;
                            }
                        }
                    }
                    // Example: with two selected entries, one COMPLETE and one still transcribing,
                    // retry_after_transcribe_complete is shown even if the other entry's buy type
                    // is Basic.
                    if (z3) {
                        str2 = this.fragment.getString(R.string.retry_after_transcribe_complete);
                    } else {
                        // true when any selected record still has to be bought
                        boolean z = false;
                        Collection collection2 = this.selectedEntries;
                        if (!(collection2 instanceof Collection) || !collection2.isEmpty()) {
                            Iterator it2 = collection2.iterator();
                            while (it2.hasNext()) {
                                // areEqual compares with equals, so any entry whose buyType equals
                                // Basic.INSTANCE sets the flag.
                                if (Intrinsics.areEqual(((RecordEntry) it2.next()).data.record.buyType, Record.BuyType.Basic.INSTANCE)) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                        if (z) {
                            str2 = this.fragment.getString(R.string.text_extract_buy_needed);
                        } else {
                            // Reached when every selected entry is COMPLETE and none is Basic,
                            // including when nothing is selected.
                            str2 = this.fragment.getString(R.string.please_select_any_records);
                        }
                    }
                    Toast.makeText(context, str2, 0).show();
                    return false;
                }
            // Other item ids are not handled here but still return true, marking the click as
            // consumed.
            default:
                break;
        }
        return true;
    }
}
