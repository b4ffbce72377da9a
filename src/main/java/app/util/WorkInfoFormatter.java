package app.util;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import androidx.work.WorkInfo;

/**
 * Shared stateless function that renders a WorkInfo as one log line: its tags, minus any dotted
 * ones, in brackets, then its state, its run attempt count and its id. Use FORMATTER rather than
 * new instances.
 */
public final class WorkInfoFormatter extends Lambda implements Function1 {
    public static final WorkInfoFormatter FORMATTER = new WorkInfoFormatter();

    @Override
    public Object invoke(Object value) {
        WorkInfo it = (WorkInfo) value;
        Intrinsics.checkNotNullParameter(it, "it");
        StringBuilder builder = new StringBuilder().append("work_info = ");
        Iterable tags = it.getTags();
        Intrinsics.checkNotNullExpressionValue(tags, "it.tags");
        // Leave out tags that start with a dot
        ArrayList list = new ArrayList<>();
        for (Object element : tags) {
            String tag = (String) element;
            Intrinsics.checkNotNullExpressionValue(tag, "it");
            // A dot anywhere in the tag drops it, not only a leading dot; for example "sync.daily"
            // is left out while "sync" stays.
            if (!StringsKt.contains(tag, ".", false)) {
                list.add(element);
            }
        }
        // Worked: tags [".a", "b"] print as "work_info = [b] " followed by it.getState(),
        // attemptCount=it.getRunAttemptCount() and it.getId().
        return builder.append(list)
                .append(' ')
                .append(it.getState())
                .append(", ")
                .append("attemptCount=")
                .append(it.getRunAttemptCount())
                .append(", ")
                .append(it.getId()).toString();
    }

    public WorkInfoFormatter() {
        super(1);
    }
}
