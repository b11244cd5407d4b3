package com.galdavex.videoet.ui.widget.floatView

import java.util.LinkedHashMap

// Access-ordered map that keeps only the most recent 10 points
class MagicPoints : LinkedHashMap<Float, Float>(10, 0.75f, true) {
    /**
     * Called after each insert; dropping the eldest here caps the map at ten.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Float, Float>): Boolean {
        return size > 10
    }
}
