/*
 * Click handler for the partner chat screen, where kind chooses the action against the
 * PartnerActivity held in target. Kinds 0 and 8 open the memo editor, and 8 also logs an event.
 * Kind 1 goes back, 5 dials the loaded partner, 6 clears the record selection, and 7 toggles the
 * sliding pane. Kinds 2, 3 and 4 work on records selected in the activity's RecordListFragment: 2
 * launches a RecordsRemovalJob in the view model's scope, 3 shows an export popup menu, and 4 asks
 * for delete confirmation. Any other kind throws.
 */
package unnamed;

import ai.telvabex.vito.ui.chat.PartnerActivity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import app.ui.chat.DeleteSelectedRecords;
import app.ui.chat.RecordListFragment;
import app.ui.chat.RecordMenuListener;
import app.ui.chat.RecordsViewModel;
import app.ui.chat.RecordsViewModel.RecordItem.RecordEntry;
import app.ui.chat.RecordsRemovalJob;

import app.ui.BaseActivity;
import app.ui.binding.MainPaneBinding;
import app.ui.dialog.MessageDialog;
import app.logging.NoOpActionSix;
import app.visible.model.VisiblePartner;

import com.mingchuangyi.sujibao.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PartnerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PartnerClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Reused per branch. In kinds 2 and 4 it stays true when nothing is selected. In kind 3 it
        // stays true only when some selected record is opened.
        boolean flag = true;
        if (i != 0) {
            // Only kind 3 uses this. It stays null when the selection LiveData has no value and is
            // then replaced with an empty set, so the export code always iterates a non-null set.
            Set set = null;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            ((BaseActivity) ((PartnerActivity) this.target)).logEvent("partner_menu_delete");
                            RecordListFragment recordListFragment = ((PartnerActivity) this.target).getRecordListFragment();
                            // The selectedCount value is read as a Set. A null or empty value
                            // counts as nothing selected and ends the click with a short toast.
                            Set set2 = (Set) recordListFragment.getViewModel().selectedCount.getValue();
                            Context context = recordListFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            if (set2 != null && !set2.isEmpty()) {
                                flag = false;
                            }
                            if (flag) {
                                Toast.makeText(context, recordListFragment.getString(R.string.please_select_any_records), 0).show();
                                return;
                            }
                            // With no attached activity or fragment manager, the click ends
                            // silently after the log event.
                            FragmentActivity activity = recordListFragment.getActivity();
                            if (activity != null) {
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "it");
                                    // The callback receives the selected set and is paired with
                                    // the delete label in the dialog. The cancel label is paired
                                    // with a no-op action.
                                    DeleteSelectedRecords deleteSelectedRecords = new DeleteSelectedRecords(recordListFragment, context, set2);
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                                    Intrinsics.checkNotNullParameter(deleteSelectedRecords, "callback");
                                    String string = context.getString(R.string.confirm_delete_record);
                                    String string2 = context.getString(R.string.delete);
                                    MessageDialog messageDialog = new MessageDialog(null, null, string, null, new Pair(string2, deleteSelectedRecords), new Pair<>(context.getString(R.string.cancel), NoOpActionSix.INSTANCE), null, null);
                                    // The tag lookup stops a repeated tap from stacking a second
                                    // confirmation dialog while one is already showing.
                                    if (fragmentManager.findFragmentByTag("delete_records_confirm") == null) {
                                        messageDialog.show(fragmentManager, "delete_records_confirm");
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        } else if (i == 5) {
                            ((BaseActivity) ((PartnerActivity) this.target)).logEvent("partner_call");
                            // If no partner value has been loaded yet, the tap is only logged.
                            VisiblePartner visiblePartner = (VisiblePartner) ((PartnerActivity) this.target).getChatViewModel().partner.getValue();
                            if (visiblePartner != null) {
                                PartnerActivity partnerActivity = (PartnerActivity) this.target;
                                Intrinsics.checkNotNullExpressionValue(visiblePartner, "it");
                                partnerActivity.dialPartner(visiblePartner);
                                return;
                            }
                            return;
                        } else if (i == 6) {
                            ((BaseActivity) ((PartnerActivity) this.target)).logEvent("menu_record_select");
                            ((PartnerActivity) this.target).getRecordListFragment().getViewModel().clearSelection(true);
                            return;
                        } else if (i == 7) {
                            ((PartnerActivity) this.target).logEvent("partner_menu");
                            // Closes the pane if it is open and otherwise opens it, so each tap
                            // flips its state.
                            SlidingPaneLayout slidingPaneLayout = ((MainPaneBinding) ((PartnerActivity) this.target).getBinding()).slidingPane;
                            if (slidingPaneLayout.isOpen()) {
                                slidingPaneLayout.closePane();
                                return;
                            } else {
                                slidingPaneLayout.openPane();
                                return;
                            }
                        } else if (i == 8) {
                            ((PartnerActivity) this.target).logEvent("partner_memo");
                            ((PartnerActivity) this.target).openMemoEdit();
                            return;
                        } else {
                            throw null;
                        }
                    }
                    ((BaseActivity) ((PartnerActivity) this.target)).logEvent("partner_menu_export");
                    RecordListFragment recordListFragment2 = ((PartnerActivity) this.target).getRecordListFragment();
                    // The clicked view becomes the anchor of the export popup.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    Objects.requireNonNull(recordListFragment2);
                    Intrinsics.checkNotNullParameter(view, "anchor");
                    // Export reads the selection LiveData, not selectedItems as kind 2 does or
                    // selectedCount as kind 4 does.
                    Set<RecordEntry> set3 = (Set) recordListFragment2.getViewModel().selection.getValue();
                    if (set3 != null) {
                        set = set3;
                    }
                    if (set == null) {
                        set = SetsKt.emptySet();
                    }
                    // The first list keeps selected entries whose record is not missing and drives
                    // file export. The second list keeps entries whose record is opened and drives
                    // text export. For example, one missing opened record plus one present
                    // unopened record gives one entry in each list.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : set) {
                        if (!((RecordEntry) obj).data.record.isMissing()) {
                            arrayList.add(obj);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : set) {
                        if (((RecordEntry) obj2).data.record.isOpened()) {
                            arrayList2.add(obj2);
                        }
                    }
                    Context exportContext = recordListFragment2.requireContext();
                    Intrinsics.checkNotNullExpressionValue(exportContext, "requireContext()");
                    // When both lists are empty, a toast is shown instead of the menu.
                    if (arrayList.isEmpty() && arrayList2.isEmpty()) {
                        Toast.makeText(exportContext, recordListFragment2.getString(R.string.text_extract_buy_needed), 0).show();
                    } else {
                        PopupMenu popupMenu = new PopupMenu(exportContext, view, 0);
                        popupMenu.getMenuInflater().inflate(R.menu.export, popupMenu.getMenu());
                        MenuItem findItem = popupMenu.getMenu().findItem(R.id.action_export_to_file);
                        Intrinsics.checkNotNullExpressionValue(findItem, "menu.findItem(R.id.action_export_to_file)");
                        // Both menu items always stay in the menu. Only their title color changes
                        // to the disabled color when their list is empty. For example, if every
                        // record is missing but opened, file export is greyed and text export
                        // keeps the normal color.
                        boolean fileExportable = !arrayList.isEmpty();
                        Intrinsics.checkNotNullParameter(findItem, "$this$changeMenuItemTitleColor");
                        CharSequence title = findItem.getTitle();
                        Spannable spannableString = new SpannableString(title);
                        // The span covers the whole title, from 0 to its length.
                        spannableString.setSpan(new ForegroundColorSpan(exportContext.getColor(fileExportable ? R.color.font_222 : R.color.font_disable)), 0, spannableString.length(), 0);
                        findItem.setTitle(spannableString);
                        MenuItem findItem2 = popupMenu.getMenu().findItem(R.id.action_export_to_text);
                        Intrinsics.checkNotNullExpressionValue(findItem2, "menu.findItem(R.id.action_export_to_text)");
                        if (arrayList2.isEmpty()) {
                            flag = false;
                        }
                        Intrinsics.checkNotNullParameter(findItem2, "$this$changeMenuItemTitleColor");
                        CharSequence title2 = findItem2.getTitle();
                        Spannable spannableString2 = new SpannableString(title2);
                        int colorRes = R.color.font_222;
                        if (!flag) {
                            colorRes = R.color.font_disable;
                        }
                        spannableString2.setSpan(new ForegroundColorSpan(exportContext.getColor(colorRes)), 0, spannableString2.length(), 0);
                        findItem2.setTitle(spannableString2);
                        // The listener receives both filtered lists and the full selection, so a
                        // tap on a greyed item still reaches it.
                        popupMenu.setOnMenuItemClickListener(new RecordMenuListener(recordListFragment2, exportContext, arrayList, arrayList2, set));
                        popupMenu.show();
                    }
                } else {
                    ((BaseActivity) ((PartnerActivity) this.target)).logEvent("cloud_upload");
                    RecordListFragment recordListFragment3 = ((PartnerActivity) this.target).getRecordListFragment();
                    // Kind 2 reads selectedItems. A null or empty value shows the same toast and
                    // launches nothing.
                    Set<RecordEntry> set4 = (Set) recordListFragment3.getViewModel().selectedItems.getValue();
                    if (set4 != null && !set4.isEmpty()) {
                        flag = false;
                    }
                    if (flag) {
                        Toast.makeText(recordListFragment3.requireContext(), recordListFragment3.getString(R.string.please_select_any_records), 0).show();
                        return;
                    }
                    RecordsViewModel viewModel = recordListFragment3.getViewModel();
                    // toSet builds a new set, so the job works on the selection as it was at the
                    // time of the click.
                    Set selectedSet = CollectionsKt.toSet(set4);
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(selectedSet, "selectedSet");
                    // The job runs in viewModelScope with default start, so clearing the view
                    // model cancels it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordsRemovalJob(viewModel, selectedSet, null));
                }
            } else {
                ((PartnerActivity) this.target).onBackPressed();
            }
        } else {
            ((PartnerActivity) this.target).openMemoEdit();
        }
    }
}
