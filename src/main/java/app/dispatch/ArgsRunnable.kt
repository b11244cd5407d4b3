/*
 * Runs one of several deferred actions chosen by selector, casting the four untyped args to the
 * types that branch expects. A caller must pair the selector with matching argument types, or run
 * fails with ClassCastException on whatever thread executes it. The branches forward media load
 * events to listeners, cancel and then reschedule work, classify a clicked view's text with a
 * prediction model, and make a fallback call for any other selector.
 */
package app.dispatch

import android.util.Pair
import androidx.media3.exoplayer.m_2
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import com.kwai.network.a.d6_2
import guard.ReflectionGuard as CrashShieldHandler
import java.util.Locale
import model.ModelManager
import org.json.JSONObject
import sdk.SdkContext
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSource
import source.MediaSourceEventListener
import suggestedevents.FeatureExtractor
import suggestedevents.PredictionHistory
import suggestedevents.ViewClickListener
import workimpl.Scheduler
import workimpl.Schedulers
import workmodel.WorkGenerationalId

class ArgsRunnable(
	val arg0: Any?,
	val arg1: Any?,
	val arg2: Any?,
	val arg3: Any?,
	val selector: Int,
) : Runnable {
	override fun run() {
		when (selector) {
			0 -> {
				// Selector 0: pair.first is the window index and pair.second is the media period
				// id, both passed to onLoadCanceled.
				val listenerAdapterWrapper = arg0 as m_2.a_2
				val pair = arg1 as Pair<*, *>
				val loadEventInfo = arg2 as LoadEventInfo
				val mediaLoadData = arg3 as MediaLoadData
				listenerAdapterWrapper.`this$0`.h.onLoadCanceled(
					pair.first as Int,
					pair.second as MediaSource.MediaPeriodId,
					loadEventInfo,
					mediaLoadData
				)
			}
			
			1 -> {
				val boundReceiver = arg0 as MediaSourceEventListener.EventDispatcher
				val eventListener = arg1 as MediaSourceEventListener
				val loadEventInfo = arg2 as LoadEventInfo
				val mediaLoadData = arg3 as MediaLoadData
				// The window index and period id come from the dispatcher in arg0, not from the
				// listener.
				eventListener.onLoadCompleted(
					boundReceiver.windowIndex,
					boundReceiver.mediaPeriodId,
					loadEventInfo,
					mediaLoadData
				)
			}
			
			2 -> {
				
				val schedulers = arg0 as List<Scheduler>
				val workSpec = arg1 as WorkGenerationalId
				val configuration = arg2 as Configuration
				val database = arg3 as WorkDatabase
				// The id is cancelled in every scheduler before Schedulers.schedule is called with
				// the same list.
				for (scheduler in schedulers) {
					scheduler.cancel(workSpec.workSpecId)
				}
				Schedulers.schedule(configuration, database, schedulers)
			
			}
			
			3 -> {
				val viewData = arg0 as JSONObject
				val buttonText = arg1 as String
				val viewDataExtractor = arg2 as ViewClickListener
				val pathID = arg3 as String
				// Returns without doing any work when the guard has flagged ViewClickListener.
				if (CrashShieldHandler.isObjectCrashing(ViewClickListener::class.java)) return
				try {
					try {
						// A null language makes !! throw, and the inner catch swallows that, so
						// the branch ends silently.
						val language = com.facebook.internal.u_2.k(SdkContext.getApplicationContext())!!
							.lowercase(Locale.getDefault())
						val textValue = FeatureExtractor.getDenseFeatures(language, viewData)
						val predictionKey = FeatureExtractor.getTextFeature(
							buttonText, viewDataExtractor.activityName, language
						)
						// If there are no dense features, or the prediction array is null, the
						// branch ends with nothing recorded.
						if (textValue == null) return
						val predictionResults = ModelManager.predict(
							ModelManager.Task.MTML_APP_EVENT_PREDICTION,
							arrayOf(textValue),
							arrayOf(predictionKey)
						) ?: return
						// Only the first result is used, since one sample was submitted. It is
						// stored under pathID even when it is "other"; that value alone skips
						// processPredictedResult.
						val predictionResult = predictionResults[0]
						PredictionHistory.addPrediction(pathID, predictionResult)
						if (predictionResult != "other") {
							ViewClickListener.Companion.processPredictedResult(predictionResult, buttonText, textValue)
						}
					} catch (exception: Exception) {
					}
				} catch (th: Throwable) {
					// Only throwables that are not Exceptions reach this handler, because the
					// inner catch absorbs every Exception.
					CrashShieldHandler.handleThrowable(ViewClickListener::class.java, th)
				}
			}
			else -> {
				// Any selector other than 0 to 3 lands here.
				d6_2.a(
					arg0 as String,
					arg1 as com.kwai.network.a.c0_2.c_2,
					arg2 as String,
					arg3 as com.kwai.network.a.c0_2.b_2
				)
			}
			}
	}
}
