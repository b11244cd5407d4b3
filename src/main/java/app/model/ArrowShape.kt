/*
 * Groups a Paint with two Path objects into one value whose equality and hash cover all three.
 */
package app.model

import android.graphics.Paint
import android.graphics.Path

class ArrowShape(
    val paint: Paint,
    val path: Path,
    val arrowPath: Path,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrowShape) return false

        if (paint != other.paint) return false
        if (path != other.path) return false
        if (arrowPath != other.arrowPath) return false

        return true
    }

    /**
     * Combines the three hashes as (paint * 31 + path) * 31 + arrowPath, in the same field order
     * that equals checks, so equal shapes hash alike.
     */
    override fun hashCode(): Int {
        var result = paint.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + arrowPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "ArrowBean(paint=$paint, path=$path, arrowPath=$arrowPath)"
    }
}
