/*
 * A guide decoded from JSON with a default for every field, so an empty object still decodes as an
 * enabled voice guide with no transcripts. Type and Status travel as integer codes through label
 * serializers. The internal objects wrap existing serializers so the plugin can use them, and
 * sample transcripts go through SampleTranscript's own serializer.
 */
package ai.telvabex.vito.data.model

import app.logging.GuideSerializer
import app.logging.LabelledEnum
import app.logging.LabelledEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A guide from the server (GET /v2/guide/{key}): the voice and transcripts of a sample partner. */
@Serializable
data class Guide(
    @JvmField val key: String = "",
    @JvmField val type: Type = Type.VOICE,
    @JvmField val status: Status = Status.ENABLED,
    @JvmField val voiceUrl: String = "",
    @JvmField val transcripts: List<@Serializable(with = SampleTranscriptAsJson::class) SampleTranscript>? = null,
    /** The guide's own settings, handed on to its sample partner. */
    @JvmField val sampleDetail: SamplePartner.SampleDetail? = null,
) {
    /**
     * VOICE, with code 0, is the only type and the default.
     */
    @Serializable(with = GuideTypeAsLabel::class)
    enum class Type(@JvmField val code: Int) : LabelledEnum {
        VOICE(0);

        override fun getLabel(): Int = code
    }

    /**
     * 0 means enabled and 1 disabled; a guide without a status is enabled.
     */
    @Serializable(with = GuideStatusAsLabel::class)
    enum class Status(@JvmField val code: Int) : LabelledEnum {
        ENABLED(0),
        DISABLED(1);

        override fun getLabel(): Int = code
    }
}

/**
 * Type goes through GuideSerializer, while Status uses the generic LabelledEnumSerializer bound to
 * its class.
 */
internal object GuideTypeAsLabel : KSerializer<Guide.Type> by GuideSerializer.INSTANCE

internal object GuideStatusAsLabel : KSerializer<Guide.Status> by LabelledEnumSerializer(Guide.Status::class)

// SampleTranscript is a Java class carrying its own serializer.
internal object SampleTranscriptAsJson : KSerializer<SampleTranscript> by SampleTranscript.Companion.serializer()
