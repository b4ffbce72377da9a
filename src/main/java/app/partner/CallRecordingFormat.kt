/*
 * Lists the call-recording file-name formats the code recognizes. Each constant pairs a SQL LIKE
 * clause over title and _display_name with a regex for the full name. parse turns a match into a
 * PartnerNameEntry holding a number or name, a Date and an optional third value. parse reads fixed
 * group indices, so it must get a match from its own constant's regex.
 */
package app.partner

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

enum class CallRecordingFormat(val pattern: String, val regex: Regex) {
    TPHONE_OLD(
        "title LIKE 'CallRec_%' OR _display_name LIKE 'CallRec_%'",
        Regex("CallRec_([0-9]+)_([0-9]{17})_([0-9]+)_(in|out|none)_([0-9_]+)")
    ) {
        // Group 2 has 17 digits, and substring(0..13) keeps the first 14 for yyyyMMddHHmmss.
        // toLongOrNull yields null when group 3 overflows a Long.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(match.groupValues[2].substring(0..13)),
            match.groupValues[3].toLongOrNull()
        )
    },
    /**
     * ESCAPE '#' makes '#_' a literal underscore rather than LIKE's one-character wildcard, so the
     * clause is loose and the regex does the real filtering.
     */
    TPHONE_NEW(
        "title LIKE '%#_%' ESCAPE '#' OR _display_name LIKE '%#_%' ESCAPE '#'",
        Regex("([0-9]+)_([0-9]{14})")
    ) {
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(match.groupValues[2]),
            null
        )
    },
    // Korean prefix appears both precomposed and as decomposed (NFD) jamo
    SAMSUNG(
        "title LIKE '통화 녹음%' OR _display_name LIKE '통화 녹음%' OR title LIKE '\u1110\u1169\u11bc\u1112\u116a \u1102\u1169\u11a8\u110b\u1173\u11b7%' OR _display_name LIKE '\u1110\u1169\u11bc\u1112\u116a \u1102\u1169\u11a8\u110b\u1173\u11b7%' OR title LIKE 'Call recording%' OR _display_name LIKE 'Call recording%' OR title LIKE '通话录音%' OR _display_name LIKE '通话录音%' OR title LIKE '通話錄音%' OR _display_name LIKE '通話錄音%' OR title LIKE '通話記録%' OR _display_name LIKE '通話記録%'",
        Regex("(통화 녹음|\u1110\u1169\u11bc\u1112\u116a \u1102\u1169\u11a8\u110b\u1173\u11b7|Call recording|通话录音|通話錄音|通話記録) (.+)_([0-9]{6})_([0-9]{6})")
    ) {
        // Groups 3 and 4 are yyMMdd and HHmmss. Prefixing "20" builds a 14-digit yyyyMMddHHmmss
        // string, so every year lands in 20xx.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[2],
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse("20${match.groupValues[3]}${match.groupValues[4]}"),
            null
        )
    },
    LG(
        "title LIKE 'CALL_%' OR _display_name LIKE 'CALL_%'",
        Regex("CALL_(.+)_([0-9]{8})_([0-9]{6})")
    ) {
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse("${match.groupValues[2]}${match.groupValues[3]}"),
            null
        )
    },
    WHOWHO(
        "title LIKE '%#_i%#_t%#_d%' ESCAPE '#' OR _display_name LIKE '%#_i%#_t%#_d%' ESCAPE '#'",
        Regex("([#*0-9]+)_i([0-9]+)_t([0-9]+)_d([0-9]+)")
    ) {
        // Group 3 becomes a Date as epoch milliseconds, and group 4 is scaled by 1000, so "_d5"
        // gives 5000. Group 2 is ignored.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            Date(match.groupValues[3].toLong()),
            match.groupValues[4].toLong() * 1000
        )
    },
    XIAOMI(
        "title LIKE '전화@%' OR _display_name LIKE '전화@%' OR title LIKE 'Call@%' OR _display_name LIKE 'Call@%'",
        Regex("(전화@|Call@|)(.+)\\(([s0-9]+)\\)_([0-9]{14})")
    ) {
        // Returns group 3, the text inside the parentheses, not the name before it. The empty
        // alternative makes the prefix optional, and getOrThrow rethrows parse failures unchanged.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[3],
            kotlin.runCatching { SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(match.groupValues[4]) }.getOrThrow(),
            null
        )
    },
    OPPO(
        "title LIKE '%-%' OR _display_name LIKE '%-%'",
        Regex("(.+)-([0-9]{10})")
    ) {
        // Ten digits parse as yyMMddHHmm, leaving seconds at zero.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            kotlin.runCatching { SimpleDateFormat("yyMMddHHmm", Locale.getDefault()).parse(match.groupValues[2]) }.getOrThrow(),
            null
        )
    },
    HONOR(
        "title LIKE '%#_%' ESCAPE '#' OR _display_name LIKE '%#_%' ESCAPE '#'",
        Regex("(.+@|)(.+)_([0-9]{14})")
    ) {
        // The '.+@' branch is tried first, so any prefix up to an '@' is dropped from the name.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[2],
            kotlin.runCatching { SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(match.groupValues[3]) }.getOrThrow(),
            null
        )
    },
    VIVO(
        "title LIKE '% % %' OR _display_name LIKE '% % %'",
        Regex("(.+) (\\d{4}-\\d{2}-\\d{2} \\d{2}-\\d{2}-\\d{2})")
    ) {
        // The two spaces the LIKE clause demands are the one before the date and the one between
        // date and time.
        override fun parse(match: MatchResult) = PartnerNameEntry(
            match.groupValues[1],
            kotlin.runCatching { SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).parse(match.groupValues[2]) }.getOrThrow(),
            null
        )
    };

    abstract fun parse(match: MatchResult): PartnerNameEntry

    /**
     * take(9) covers all nine constants, and the clauses are joined without added parentheses.
     */
    companion object {
        // Selection clause matching the file name of any known format
        val joinedPatterns: String = CallRecordingFormat.values().take(9).joinToString(" OR ") { it.pattern }
    }
}
