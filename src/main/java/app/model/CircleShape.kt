package app.model

/**
 * A finished circle stroke of DrawingView: centre and radius in view pixels.
 */
data class CircleShape(
    var centerX: Float,
    var centerY: Float,
    val radius: Float,
)
