package banner

/** The banner show's session listener, forwarding to the scene's callback. */
typealias BannerShowCallback = mediation.ShowCallback
