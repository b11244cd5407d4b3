package wa

/**
 * Camera preview limits: the preview is never chosen larger than 1080p.
 */
object CameraConstants {
    val REFERENCE_SIZE = ComparableSize(1920, 1080)
}
