package eb;

/** State holder of a dispatcher helper (ConfigHolder); it carries no data yet. */
public final class DispatchState {
}
