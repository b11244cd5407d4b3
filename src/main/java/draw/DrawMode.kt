package draw

/**
 * The tools of the drawing canvas (DrawingView): TYPE_NONE lets touches through, the others draw.
 */
enum class DrawMode {
    TYPE_NONE,
    TYPE_BRUSH,
    TYPE_PIXEL,
    TYPE_ERASER,
    TYPE_MAGIC,
    TYPE_SQUARE,
    TYPE_CIRCLE,
    TYPE_ARROW,
}
