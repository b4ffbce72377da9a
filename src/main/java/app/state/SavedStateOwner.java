package app.state;

import o.s.x;
import app.state.a;

/**
 * An owner exposes its registry, which the controller reads during restore and save.
 */
public interface SavedStateOwner extends x {
    a getSavedStateRegistry();
}
