package app.ui.chat;

import androidx.arch.core.util.Function;

import ai.telvabex.vito.data.model.RecordCloud;

import app.visible.model.RecordWithCloudStatus;
import app.ui.chat.RecordsViewModel.RecordItem;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the selection set to a list, either filtered or whole depending on mode.
 */
public final class SelectionSetMapper<I, O> implements Function {
    // 0: only entries not yet synced or uploaded, 1: every selected entry.
    public final int mode;

    public SelectionSetMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            Set set = (Set) input;
            Intrinsics.checkNotNullExpressionValue(set, "it");
            return CollectionsKt.toSet(set);
        }
        Iterable iterable = (Set) input;
        Intrinsics.checkNotNullExpressionValue(iterable, "it");
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            RecordWithCloudStatus data = ((RecordItem.RecordEntry) element).data;
            // An entry is kept only when its file is on the phone and not already uploaded to the cloud.
            if (!data.record.isRemoteOnly() && data.cloudStatus != RecordCloud.Status.UPLOADED) {
                list.add(element);
            }
        }
        return CollectionsKt.toSet(list);
    }
}
