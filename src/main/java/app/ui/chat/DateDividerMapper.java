/*
 * Turns the list of records with cloud status into display rows, putting a date divider before the
 * first record and before each record created on a different day from the record before it. Rows
 * keep the input order. For example, records created on day A, day A and day B give: divider A,
 * entry, entry, divider B, entry. A record whose predecessor has no creation date also gets a
 * divider.
 */
package app.ui.chat;

import androidx.arch.core.util.Function;

import ai.telvabex.vito.data.model.Record;

import app.auth.AppExtensionsKt;
import app.visible.model.RecordWithCloudStatus;
import app.ui.chat.RecordsViewModel.RecordItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DateDividerMapper<I, O> implements Function {
    public static final DateDividerMapper INSTANCE = new DateDividerMapper<>();

    @Override
    public Object apply(Object input) {
        List list = (List) input;
        Intrinsics.checkNotNullExpressionValue(list, "recordWithClouds");
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            RecordItem.DateDivider divider = null;
            // Guards the counter against overflowing int on a list longer than Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RecordItem.RecordEntry entry = new RecordItem.RecordEntry((RecordWithCloudStatus) element);
            Record record = entry.data.record;
            // Looks back one element in the input list, so each record is compared with the record
            // before it, not with the last divider.
            Record previous = index > 0 ? ((RecordWithCloudStatus) list.get(index - 1)).record : null;
            // A divider starts the list and every new day.
            if ((previous != null ? previous.getCreatedAt() : null) == null || AppExtensionsKt.isDifferentDay(previous.getCreatedAt(), record.getCreatedAt())) {
                divider = new RecordItem.DateDivider(record.getCreatedAt());
            }
            // listOfNotNull drops the divider when it is null, so a record on the same day as the
            // previous one adds only its entry.
            CollectionsKt.addAll(arrayList, CollectionsKt.listOfNotNull(new RecordItem[]{divider, entry}));
            index = nextIndex;
        }
        return arrayList;
    }
}
