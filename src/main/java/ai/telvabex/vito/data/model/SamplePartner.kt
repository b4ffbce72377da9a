/*
 * Models the demo partner shown for a guide and serializes it. createdAt is written as a long
 * through DateAsLongSerializer, and each transcript goes through SampleTranscriptAsJson. The
 * display name and the welcome line come from the Type's string resources, so both need a Context
 * and read nothing stored except the type.
 */
package ai.telvabex.vito.data.model

import android.content.Context
import app.logging.DateAsLongSerializer
import com.mingchuangyi.sujibao.R
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The built-in demo partner made from a guide: its voice and transcripts, kept as JSON in
 * SamplePartnerPrefs under the type's key.
 */
@Serializable
data class SamplePartner(
    @JvmField val type: Type,
    @Serializable(with = DateAsLongSerializer::class)
    @JvmField val createdAt: Date,
    @JvmField val voiceUrl: String,
    @JvmField val transcripts: List<@Serializable(with = SampleTranscriptAsJson::class) SampleTranscript>? = null,
    @JvmField val id: Long = 0L,
    /** The guide's own settings; none stored means none set. */
    @JvmField val sampleDetail: SampleDetail? = null,
) {
    /**
     * The name is a string resource picked by the type, not a stored string, so it follows the
     * app's resources for the current locale.
     */
    fun getDisplayName(context: Context): String = context.getString(type.nameResId)

    /** The line the guide row shows under the partner's name. */
    fun welcomeMessage(context: Context): String = context.getString(type.messageResId)

    /** uncheckable: leaving the guide asks first (the exit dialog with "do not show again"). */
    @Serializable
    data class SampleDetail(@JvmField val uncheckable: Boolean = false)

    /** Which guide the sample shows; key names the guide on the server and the stored entry. */
    enum class Type(@JvmField val key: String, @JvmField val nameResId: Int, @JvmField val messageResId: Int) {
        // key is what both the server and the stored entry go by, so renaming it separates this
        // constant from entries saved under the old key.
        APP_GUIDE("app_guide", R.string.sample_partner_app_guide_name, R.string.sample_partner_app_guide_message),
        RECORD_GUIDE("record_guide", R.string.sample_partner_record_guide_name, R.string.sample_partner_record_guide_message),
    }
}
