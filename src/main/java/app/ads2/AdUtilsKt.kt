/*
 * Turns ad-SDK callback data into prices and network codes, with no shared state between the
 * functions. findEcpm follows a chain of private fields by reflection, from the receiver down to a
 * map of load units, and returns the double held by the unit whose source id matches the ad info.
 * buildPriceInfo and toNetworkCode turn an ATAdInfo into a BidPrice that carries an internal
 * network code. searchBidFloor keeps asking ATSDKGlobalSetting.customContentReviewResult to
 * compare a placement entry with a trial price, and narrows the trial price to an interval.
 * isAdmob tests a server-extra flag.
 */
@file:JvmName("AdUtilsKt")

package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap

/**
 * ============================================================
 * 第一部分：广告数据处理扩展
 * ============================================================
 */

/**
 * 通过反射从广告加载管理器中读取与 adInfo 广告源对应的 eCPM，读取失败时返回 0.0
 */
fun Any.findEcpm(adInfo: ATAdInfo, fieldName: String): Double {
    // Any reflective failure, such as a missing field, a wrong type or an access error, lands in
    // the catch and gives 0.0, so a caller cannot tell "no match" from a zero price.
    try {
        // getDeclaredField sees only fields declared on the receiver's own class, not inherited
        // ones, so a receiver of another class throws here and the function returns 0.0.
        val mAdLoadManagerField = this.javaClass.getDeclaredField("mAdLoadManager")
        mAdLoadManagerField.isAccessible = true
        val adLoadManager = mAdLoadManagerField.get(this) ?: return 0.0

        val adFieldObj = adLoadManager.javaClass.getDeclaredField(fieldName)
        adFieldObj.isAccessible = true
        val adCommons = adFieldObj.get(adLoadManager) ?: return 0.0

        val cField = adCommons.javaClass.getDeclaredField("c")
        cField.isAccessible = true
        // Only the map type itself is checked, not its type arguments; any value that is not a
        // ConcurrentHashMap returns 0.0.
        val adLoadUnitMap =
            cField.get(adCommons) as? ConcurrentHashMap<*, Any> ?: return 0.0

        if (adLoadUnitMap.isNotEmpty()) {
            // The first unit whose source id equals adInfo.adsourceId decides the result; units
            // with a null wrapper are skipped, and if nothing matches the function falls through
            // to 0.0.
            for (adLoadUnit in adLoadUnitMap.values) {
                val wrapperField = adLoadUnit.javaClass.getDeclaredField("O")
                wrapperField.isAccessible = true
                val wrapper = wrapperField.get(adLoadUnit) ?: continue

                val sourceIdField = wrapper.javaClass.getDeclaredField("U")
                sourceIdField.isAccessible = true
                val sourceId = sourceIdField.get(wrapper) as? String

                if (sourceId != null && sourceId == adInfo.adsourceId) {
                    // wrapper 的 K 字段为 eCPM
                    val kField = wrapper.javaClass.getDeclaredField("K")
                    kField.isAccessible = true
                    // If the field holds a value that cannot widen to double, getDouble throws and
                    // the catch returns 0.0.
                    val ecpm = kField.getDouble(wrapper) // K 是 double 类型

                    return ecpm
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return 0.0
}

/**
 * 通过 customContentReviewResult 探测出价区间：
 * 先从 bestValue 起每次除以 5 向下探测；没有通过的出价时，从 retryValue 起翻倍向上探测。
 * 之后在区间内二分查找，返回区间中点；出现异常时返回 0.0
 */
fun searchBidFloor(
    myPid: String,
    bestValue: Double,
    retryValue: Double,
): Double {
    // high set to -1.0 means no trial price has been accepted yet.
    var low = bestValue
    var high = -1.0
    var retrySlash = retryValue
    try {
        val myPidContent = ATCustomContentInfo(myPid, null)

        // 复用这个 list 容器
        val reusableList = java.util.ArrayList<ATCustomContentInfo>()
        reusableList.add(myPidContent)

        // === 第一阶段：指数下降 ===
        while (true) {
            val currentChallenger = ATCustomContentInfo(low, null)

            reusableList.clear()
            reusableList.add(myPidContent)
            reusableList.add(currentChallenger)

            // A result equal to the trial price counts as accepted; a null result fails the !! and
            // the catch returns 0.0.
            val resultDouble = ATSDKGlobalSetting.customContentReviewResult(reusableList)!!.customContentDouble

            if (resultDouble != low) {
                break
            }
            // 记录通过的出价并继续往下探测
            high = low
            // Example: bestValue 10 is accepted, 2 is accepted and 0.4 is not, which leaves high 2
            // and low 0.4.
            low /= 5.0
        }

        // This branch runs only when bestValue itself was rejected, and it uses a different test:
        // the loop goes on while the result is -1.0.
        if (high == -1.0) {
            // === 翻倍向上探测 ===
            while (true) {
                val currentChallenger = ATCustomContentInfo(retrySlash, null)

                reusableList.clear()
                reusableList.add(myPidContent)
                reusableList.add(currentChallenger)

                val resultDouble = ATSDKGlobalSetting.customContentReviewResult(reusableList)!!.customContentDouble

                if (resultDouble != -1.0) {
                    break
                }
                // low keeps the largest retry price that gave -1.0. Example: low 10, retryValue 1,
                // with -1.0 at 1 through 16 and not at 32, gives low 16 and high 32.
                if (retrySlash > low) low = retrySlash

                retrySlash *= 2
            }
            high = retrySlash
        }

        // When the first retry price is not above the rejected bestValue, low is at least high and
        // bestValue is returned without averaging.
        if (low >= high) {
            return low
        }

        //精度
        var diff: Double = if (high < 25.0) 0.3 else 1.0
        if (high < 7.0) diff = 0.1

        // === 第二阶段：二分查找 ===
        while (high - low >= diff) {
            val mid = (high + low) / 2
            val myMid = ATCustomContentInfo(mid, null)
            reusableList.clear()
            reusableList.add(myPidContent)
            reusableList.add(myMid)
            val resultDouble = ATSDKGlobalSetting.customContentReviewResult(reusableList)!!.customContentDouble
            // A -1.0 result raises low to mid; any other result lowers high to mid.
            if (resultDouble == -1.0) {
                low = mid
            } else {
                high = mid
            }
            // high only goes down, so the stop width can only tighten here.
            if (high < 25.0) diff = 0.3
            if (high < 7.0) diff = 0.1
        }
    } catch (e: Throwable) {
        return 0.0
    }
    // Example: low 2.0 and high 2.08 give 2.04; if either bound is not positive, the result is
    // 0.0.
    return if (low > 0.0 && high > 0.0) (low + high) / 2 else 0.0
}



/**
 * ============================================================
 * 第二部分：获取广告信息
 * ============================================================
 */

/**
 * 解析 ECPM，Admob 优先使用 value_micros 换算
 */
fun buildPriceInfo(adInfo: ATAdInfo): BidPrice {
    // Code 4 is what toNetworkCode gives for firm id 2, the one id the status listeners act on.
    val networkId = toNetworkCode(adInfo.networkFirmId)
    var finalEcpm = adInfo.ecpm

    // 尝试解析 Admob 的微单位
    if (networkId == 4) {
        adInfo.extInfoMap?.let { extMap ->
            try {
                // Only a Long is used; any other type under this key leaves adInfo.ecpm in place.
                // Example: 1234567 divided by 1000 at six places with HALF_UP is 1234.567.
                val rawValue = extMap["value_micros"] as? Long

                if (rawValue != null) {
                    finalEcpm = rawValue.toBigDecimal().divide(
                        BigDecimal(1000),
                        6,
                        RoundingMode.HALF_UP
                    )
                        .toDouble()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    return BidPrice(
        networkId,
        finalEcpm
    )
}

/**
 * 将 networkFirmId 映射为内部广告网络编号，未知时为 26
 */
fun toNetworkCode(networkFirmId: Int): Int {
    // Unlisted ids map to 26, the same fallback the status listeners use when adInfo is null.
    return when (networkFirmId) {
        1 -> 11
        2 -> 4
        3 -> 13
        6 -> 14
        13 -> 12
        28 -> 30
        33 -> 29
        50 -> 6
        59 -> 19
        else -> 26
    }
}

fun isAdmob(serverExtra: Map<String, Any>?): Boolean{
    // A null map or a missing key turns into the text "null", so the result is true only when the
    // custom value's toString is exactly admob.
    return (serverExtra?.get("custom")).toString() == "admob"
}
