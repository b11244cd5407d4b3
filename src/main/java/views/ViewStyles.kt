package views

import android.graphics.Paint

/** The text style of the home screen's "Allow" link: underlined, as a link. */
object ViewStyles {
    const val paintFlags = Paint.UNDERLINE_TEXT_FLAG
}
