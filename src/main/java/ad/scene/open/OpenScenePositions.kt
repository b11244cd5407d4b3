package ad.scene.open

/** Position under which the open-screen interstitial is reported. */
object InterstitialPos {
    @JvmField
    val position = "openad_int"
}

/** Position under which the open-screen native ad is reported. */
object NativePos {
    @JvmField
    val position = "openad_nat"
}
