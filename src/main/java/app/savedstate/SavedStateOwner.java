package app.savedstate;

import androidx.lifecycle.v_2;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a saved-state registry; getSavedStateRegistry must never return null.
 */
public interface SavedStateOwner extends v_2 {

    @NotNull
    SavedStateRegistry getSavedStateRegistry();

}
