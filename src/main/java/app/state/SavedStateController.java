package app.state;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;
import java.util.Objects;

import o.s.r;
import app.state.a;

/**
 * Restores and saves the registry's state under one bundle key, tied to the owner's lifecycle.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final a registry = new a();

    public SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
    }

    /**
     * Must run while the lifecycle is still INITIALIZED, otherwise it throws; a second restore
     * also throws because the registry's c flag is already set.
     */
    public void performRestore(Bundle bundle) {
        Bundle bundle2;
        r lifecycle = this.owner.a();
        if (lifecycle.b() == r.b.INITIALIZED) {
            lifecycle.a(new Recreator(this.owner));
            a savedStateRegistry = this.registry;
            boolean hasState = true;
            if (savedStateRegistry.c) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            } else if (bundle != null) {
                // A bundle without the registry key restores as null rather than an empty bundle.
                if (bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") == null) {
                    hasState = false;
                }
                if (hasState) {
                    bundle2 = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
                } else {
                    bundle2 = null;
                }
                savedStateRegistry.b = bundle2;
                lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
                // Marking the registry restored last means an earlier throw leaves it unrestored.
                savedStateRegistry.c = true;
                return;
            } else {
                lifecycle.a(new SavedStateRegistry$1(savedStateRegistry));
                savedStateRegistry.c = true;
            }
        } else {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
    }

    /**
     * Previously restored entries are copied first, so keys from live providers overwrite them on
     * collision.
     */
    public void performSave(Bundle bundle) {
        a savedStateRegistry = this.registry;
        Objects.requireNonNull(savedStateRegistry);
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = savedStateRegistry.b;
        if (bundle3 != null) {
            bundle2.putAll(bundle3);
        }
        o.f.a.b.b.d iterator = savedStateRegistry.a_4.b();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            bundle2.putBundle((String) entry.getKey(), ((a.b) entry.getValue()).a());
        }
        bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
    }
}
