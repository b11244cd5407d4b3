package core

import java.util.Random

/**
 * One random source for the app's picks, such as the time server tried next by the NTP sync.
 */
object RandomHolder {
    @JvmField
    val random = Random()
}
