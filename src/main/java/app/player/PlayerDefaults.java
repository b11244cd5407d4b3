package app.player;

import sources.CompositePlayableSource;
import sources.PlayableSource;

/**
 * Default starting index, zero-based.
 */
public final class PlayerDefaults extends CompositePlayableSource<PlayableSource.PeriodKey> {
  public static final int INITIAL_INDEX = 0;

  static {
    // The key is created but not kept.
    new PlayableSource.PeriodKey(new Object());
  }
}
