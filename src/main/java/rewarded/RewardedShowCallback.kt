package rewarded

/** The rewarded show's session listener, forwarding to the scene's callback. */
typealias RewardedShowCallback = mediation.ShowCallback
