/*
 * Turns a string tag code and a message into an exception whose subtype matches the tag, so
 * callers get a categorised failure from one call. Each branch hands the message unchanged to the
 * chosen constructor, and several tags can share one type. The object is only built and returned,
 * never thrown here, so the caller decides whether to throw or report it. A null tag, or a tag
 * with no branch, yields a plain Exception.
 */
package app.common2

import com.galdavex.videoet.common.exception.ActivityException
import com.galdavex.videoet.common.exception.CoroutineException
import com.galdavex.videoet.common.exception.DisplayException
import com.galdavex.videoet.common.exception.FileException
import com.galdavex.videoet.common.exception.ImageException
import com.galdavex.videoet.common.exception.MediaCodecException
import com.galdavex.videoet.common.exception.MediaProjectionException
import com.galdavex.videoet.common.exception.MmkvException
import com.galdavex.videoet.common.exception.PermissionException
import com.galdavex.videoet.common.exception.PlayerException
import com.galdavex.videoet.common.exception.RecordConfigException
import com.galdavex.videoet.common.exception.RecordException
import com.galdavex.videoet.common.exception.RecordFailException
import com.galdavex.videoet.common.exception.RecordPrepareException
import com.galdavex.videoet.common.exception.RecordReleaseException
import com.galdavex.videoet.common.exception.RecordResultException
import com.galdavex.videoet.common.exception.ServiceException
import com.galdavex.videoet.common.exception.ShareException
import com.galdavex.videoet.common.exception.SplashResumeException
import com.galdavex.videoet.common.exception.WebException

object ExceptionFactory {
    // maps a function tag code to its exception type
    @JvmStatic
    fun createException(functionTag: String?, message: String): Exception {
        // The when compares the nullable String by equality, so null matches no case and reaches
        // else. Tags must match exactly: "4001" hits the first branch but " 4001" or "04001" do
        // not.
        return when (functionTag) {
            "4001",
            "4048" -> {
                SplashResumeException(message)
            }
            "4002" -> {
                PermissionException(message)
            }
            "4003",
            "4004",
            "4006",
            "4007",
            "4008",
            "4009",
            "4010",
            "4011",
            "4012",
            "4028",
            "4045",
            "4047",
            "4053" -> {
                // This is the largest group, with thirteen tags mapping to the same type.
                FileException(message)
            }
            "4013" -> {
                ShareException(message)
            }
            "4014",
            "4023",
            "4059",
            "4060",
            "4061",
            "4062",
            "4063",
            "4064" -> {
                // Record failures are split across several types (this branch, prepare, release,
                // result, fail and config). A new tag must be placed in exactly one of them,
                // because only the first matching branch is taken.
                RecordException(message)
            }
            "4015",
            "4024" -> {
                RecordPrepareException(message)
            }
            "4016",
            "4018",
            "4019",
            "4032",
            "4033",
            "4034",
            "4038",
            "4057",
            "4058",
            "4065",
            "4066",
            "4067",
            "4068" -> {
                // Thirteen tags share this type, not in one numeric run, so the list must be
                // searched as a whole before a tag is added.
                RecordReleaseException(message)
            }
            "4017" -> {
                RecordResultException(message)
            }
            "4020",
            "4036",
            "4037" -> {
                DisplayException(message)
            }
            "4021",
            "4051" -> {
                MediaProjectionException(message)
            }
            "4022",
            "4030" -> {
                ImageException(message)
            }
            "4025",
            "4046",
            "4050",
            "4052",
            "4054",
            "4055" -> {
                ServiceException(message)
            }
            "4026",
            "4027" -> {
                MmkvException(message)
            }
            "4029",
            "4040" -> {
                ActivityException(message)
            }
            "4031" -> {
                PlayerException(message)
            }
            "4035" -> {
                MediaCodecException(message)
            }
            "4039" -> {
                CoroutineException(message)
            }
            "4041" -> {
                WebException(message)
            }
            "4042",
            "4056" -> {
                RecordFailException(message)
            }
            "4049" -> {
                RecordConfigException(message)
            }
            else -> {
                // The fallback covers every unlisted code. For example, "4005", "4043" and "4044"
                // appear in no branch, so createException("4005", "x") returns a plain Exception
                // with message "x".
                Exception(message)
            }
        }
    }
}
