/*
 * A Kotlin function object, shared as INSTANCE, that formats an upload record and a tag into a
 * braced label.
 */
package app.upload.work;

import app.visible.model.UploadRecord;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TagFormatter extends Lambda<String> implements Function1<Pair<UploadRecord, String>, String> {
	public static final TagFormatter INSTANCE = new TagFormatter();

	public TagFormatter() {
		super(1);
	}

	@Override
	public String invoke(Pair<UploadRecord, String> pair) {
		Pair<UploadRecord, String> pair2 = pair;
		UploadRecord record = (UploadRecord) pair2.getFirst();
		String tag = (String) pair2.getSecond();
		// Record uid 42 with tag "retry" gives {42-retry}.
		return "{" + record.recordUid + '-' + tag + '}';
	}
}
