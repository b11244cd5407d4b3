// Stand-in for androidx.savedstate.SavedStateRegistry: the saved-state registry an owner exposes.
package androidx.savedstate;

public final class SavedStateRegistry {
}
