package interstitial

/** The interstitial show's session listener, forwarding to the scene's callback. */
typealias InterstitialShowCallback = mediation.ShowCallback
