/*
 * Maps the current selection set to a Boolean: false for an empty set, true as soon as any
 * selected entry is uploading or its record is processing, and false when none of them is.
 */
package app.ui.chat;

import androidx.arch.core.util.Function;

import app.ui.chat.RecordsViewModel.RecordItem;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CanSelectAllMapper<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        Set set = (Set) input;
        Intrinsics.checkNotNullExpressionValue(set, "it");
        if (set.isEmpty()) {
            return false;
        }
        // True as soon as one selected entry is uploading or processing.
        for (Object element : set) {
            RecordItem.RecordEntry entry = (RecordItem.RecordEntry) element;
            if (entry.data.isUploading() || entry.data.record.isProcessing()) {
                return true;
            }
        }
        return false;
    }
}
