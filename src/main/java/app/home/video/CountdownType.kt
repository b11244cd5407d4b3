package app.home.video

/** Which stored record setting a [SingleChoiceAdapter] highlights. */
enum class CountdownType {
    TYPE_COUNTDOWN, TYPE_DIRECTION, TYPE_BIT_RATE, TYPE_VIDEO_QUALITY, TYPE_FRAME_RATE;

    companion object {
        /** Screen orientation. */
        val TYPE_SCREEN = TYPE_DIRECTION

        /** Resolution (the adapter compares it under TYPE_BIT_RATE). */
        val TYPE_HD = TYPE_BIT_RATE

        /** Bit rate quality. */
        val TYPE_HQ = TYPE_VIDEO_QUALITY

        val TYPE_FPS = TYPE_FRAME_RATE
    }
}
