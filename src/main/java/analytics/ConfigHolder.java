/*
 * Holds a DispatchState as a subclass of EventDispatcher.DispatcherBase.
 */
package analytics;

import eb.DispatchState;
import events.EventDispatcher;

public final class ConfigHolder extends EventDispatcher.DispatcherBase {
    public final DispatchState state = new DispatchState();

    public ConfigHolder() {
    }
}
