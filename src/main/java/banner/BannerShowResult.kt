package banner

/** The banner show's handle for its scene. */
typealias BannerShowResult = mediation.ShowResult
