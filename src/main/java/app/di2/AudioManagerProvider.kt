/*
 * Koin definition that gets the platform AudioManager from the Android context given to Koin.
 */
package app.di2

import android.content.Context
import android.media.AudioManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val audioManagerProvider: Definition<AudioManager> = {
    androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
