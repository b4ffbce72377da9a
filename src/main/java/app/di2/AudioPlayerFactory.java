/*
 * Koin definition lambda that builds a SamplePartnerViewModel. It takes a SamplePartner.Type from
 * the caller's parameters and resolves an AudioManager and a SamplePartnerRepository from the
 * scope. It holds no state, so the one INSTANCE can serve every resolution.
 */
package app.di2;

import ai.telvabex.vito.data.model.SamplePartner;

import android.media.AudioManager;

import app.billing.data.SamplePartnerRepository;
import app.chat.samplepartner.SamplePartnerViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class AudioPlayerFactory extends Lambda implements Function2 {
    public static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    public AudioPlayerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The type must be the first parameter passed at injection time; elementAt fetches it by
        // index and casts it to SamplePartner.Type.
        SamplePartner.Type type = (SamplePartner.Type) ((DefinitionParameters) params).elementAt(0, Reflection.getOrCreateKotlinClass(SamplePartner.Type.class));
        // Both dependencies are looked up with no qualifier and no parameters, so each resolves to
        // the scope's unqualified definition for that type.
        return new SamplePartnerViewModel(type, (AudioManager) scope.get(Reflection.getOrCreateKotlinClass(AudioManager.class), null, null), (SamplePartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(SamplePartnerRepository.class), null, null));
    }
}
