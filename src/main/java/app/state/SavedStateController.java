package app.state;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;

/**
 * Restores and saves the registry's state under one bundle key, tied to the owner's lifecycle.
 */
public final class SavedStateController {
    public final SavedStateOwner owner;
    public final SavedStateRegistryController controller;
    public final SavedStateRegistry registry;

    public SavedStateController(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
        this.controller = SavedStateRegistryController.create(savedStateOwner);
        this.registry = this.controller.getSavedStateRegistry();
    }

    /**
     * Must run while the lifecycle is still INITIALIZED, otherwise it throws; a second restore
     * also throws because the registry is already restored.
     */
    public void performRestore(Bundle bundle) {
        this.controller.performRestore(bundle);
    }

    /**
     * Previously restored entries are copied first, so keys from live providers overwrite them on
     * collision.
     */
    public void performSave(Bundle bundle) {
        this.controller.performSave(bundle);
    }
}
