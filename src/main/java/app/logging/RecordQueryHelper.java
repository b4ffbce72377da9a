/*
 * Builds the status line and the unlock countdown shown for a recording. statusText checks its
 * cases in a fixed order and returns the first that applies, using AppConfig limits and App string
 * resources. remainingUnlockSeconds uses the individually unlocked ids and the service start date
 * from SecureLocalUserPrefs to count the seconds until a COMPLETE Basic record unlocks.
 */
package app.logging;

import ai.telvabex.vito.App;
import ai.telvabex.vito.data.model.Record;

import app.local.prefs.AppConfig;
import app.local.prefs.SecureLocalUserPrefs;
import app.util.UtilsKt;

import com.mingchuangyi.sujibao.R;

import java.util.Date;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * 녹음 파일 목록 표시를 위한 각종 Helper 함수
 */
public final class RecordQueryHelper {
	public static final RecordQueryHelper INSTANCE = null;

	static {
		RecordQueryHelper.class.getName();
	}

	public static final String statusText(long timeUntilUnlock, long recordDuration,
																				Record.BuyType buyType, Date recDate, Record.RecordStatus status, String messages) {
		final AppConfig config = AppConfig.INSTANCE;

		if (recordDuration >= config.getSettings2().getMaxRecordDuration()) {
			// 녹음 가능한 길이를 초과했다
			final long duration = config.getSettings2().getMaxRecordDuration() / 3600000;
			return App.Companion.getInstance()
					.getString(R.string.record_status_too_long, duration);
		} else if (UtilsKt.hasPast(recDate)
				&& Intrinsics.areEqual(buyType, Record.BuyType.Basic.INSTANCE)) {
			return '(' + App.Companion.getInstance().getString(R.string.record_status_need_transcibe) + ')';

		} else if (timeUntilUnlock > 0) {
			return App.Companion.getInstance().getString(R.string.unlock_in, timeUntilUnlock);
		} else if (status == Record.RecordStatus.NEW || status == Record.RecordStatus.UPLOADING) {
			return '(' + App.Companion.getInstance().getString(R.string.record_status_waiting) + ')';
		} else if (status == Record.RecordStatus.UPLOADED) {
			return '(' + App.Companion.getInstance().getString(R.string.record_status_processing) + ')';
		} else if (status == Record.RecordStatus.FAILED) {
			return '(' + App.Companion.getInstance().getString(R.string.record_status_failed) + ')';
		} else {
			return messages;
		}
	}

	public static final long remainingUnlockSeconds(long oneTimeUnlockRecordId,
	    Record.BuyType buyType,
	    Date recDate,
	    Record.RecordStatus status,
	    Date oneTimeUnlockDate) {
    final Set<?> x;
    SecureLocalUserPrefs secure=SecureLocalUserPrefs.INSTANCE;
    final Set<Long> value = secure.getOneTimeUnlockRecordIds();
    // A null set from prefs is treated as empty, so no record counts as individually unlocked.
    if (value==null)
    {
      x = EmptySet.INSTANCE;
    }
    else
    {
      x = value;
    }
      // 개별해제된 녹음파일이면 그냥 해제되었다고 표시함
		if (x.contains(oneTimeUnlockRecordId)) return 0L;

		// Only Basic records dated at or after getServicedFrom2 wait for an unlock. recDate is
		// dereferenced here, so it must be non-null whenever buyType is Basic.
		if (Intrinsics.areEqual(buyType, Record.BuyType.Basic.INSTANCE)
		    && recDate.getTime() >= secure.getServicedFrom2().getTime()) {
			if (status == Record.RecordStatus.COMPLETE) {
				final long currentTimeMillis = System.currentTimeMillis();

				final long a = oneTimeUnlockDate != null ? oneTimeUnlockDate.getTime() : 0;

				// Widening to long before multiplying by 1000 avoids int overflow. A null
				// oneTimeUnlockDate gives a base of 0, so the result is 0.
				final long unlockDate = a
						+ (long) AppConfig.INSTANCE.getSettings2().recordUnlockDelaySec * 1000;

				// With a 600 s delay, an unlock date T and the time now at T + 100,000 ms, the
				// target is T + 600,000 ms, leaving 500,000 ms, or 500 s. A negative gap is
				// clamped to 0.
				long rtn = unlockDate - currentTimeMillis;
				if (rtn < 0) rtn = 0;

				return rtn / 1000L;
			}
		}

		return 0L;
	}
}
