package app.di2;

import ai.telvabex.vito.data.model.SamplePartner;

import android.media.AudioManager;

import app.billing.data.SamplePartnerRepository;
import app.chat.samplepartner.SamplePartnerViewModel;

/**
 * Builds a SamplePartnerViewModel. Parameter 0 must be a SamplePartner.Type; the AudioManager and
 * the repository come from the scope.
 */
public final class AudioPlayerFactory extends h0.w.c.l implements h0.w.b.p {
    public static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    public AudioPlayerFactory() {
        super(2);
    }

    @Override
    public Object l(Object receiver, Object params) {
        k0.c.c.n.a scope = (k0.c.c.n.a) receiver;
        SamplePartner.Type type = (SamplePartner.Type) e0.c.c.a.a.I(scope, "$receiver", (k0.c.c.k.a) params, "<name for destructuring parameter 0>", SamplePartner.Type.class, 0);
        return new SamplePartnerViewModel(type, (AudioManager) scope.b(h0.w.c.z_2.a(AudioManager.class), null, null), (SamplePartnerRepository) scope.b(h0.w.c.z_2.a(SamplePartnerRepository.class), null, null));
    }
}
