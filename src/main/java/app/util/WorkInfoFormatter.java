package app.util;

import java.util.ArrayList;

import h0.w.b.Function1;
import h0.w.c.Intrinsics;
import h0.w.c.Lambda;
import o.h0.WorkInfo;

public final class WorkInfoFormatter extends Lambda implements Function1 {
    /**
     * One shared instance; the formatter holds no state between calls.
     */
    public static final WorkInfoFormatter FORMATTER = new WorkInfoFormatter();

    @Override
    public Object m(Object value) {
        WorkInfo it = (WorkInfo) value;
        Intrinsics.e(it, "it");
        StringBuilder builder = new StringBuilder().append("work_info = ");
        Iterable tags = it.d;
        Intrinsics.d(tags, "it.tags");
        // Leave out tags that start with a dot
        ArrayList list = new ArrayList<>();
        for (Object element : tags) {
            String tag = (String) element;
            Intrinsics.d(tag, "it");
            if (!h0.c0.j.d(tag, ".", false, 2)) {
                list.add(element);
            }
        }
        // Worked: tags [".a", "b"] print as "work_info = [b] " followed by it.b, attemptCount=it.f
        // and it.a_4.
        return builder.append(list)
                .append(' ')
                .append(it.b)
                .append(", ")
                .append("attemptCount=")
                .append(it.f)
                .append(", ")
                .append(it.a_4).toString();
    }

    public WorkInfoFormatter() {
        super(1);
    }
}
