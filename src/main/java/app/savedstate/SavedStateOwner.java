/*
 * A lifecycle owner that also exposes a SavedStateRegistry, so one object supplies both.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import org.jetbrains.annotations.NotNull;

public interface SavedStateOwner extends LifecycleOwner {

    @NotNull
    SavedStateRegistry getSavedStateRegistry();

}
