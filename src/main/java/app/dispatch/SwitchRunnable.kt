/*
 * Runs one of many deferred actions picked by selector, casting receiver and the two args to the
 * types that branch needs. The caller must keep selector and argument types in step, or run fails
 * with ClassCastException on the executing thread. Branches forward media and DRM events to
 * listeners and report a finished worker to a work processor under its lock. Another sends a
 * one-time install event whose send time is persisted in SharedPreferences, and others hand off to
 * library entry points. Selectors without a case, 3 among them, reach the event dispatcher in the
 * else branch.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Pair
import android.view.ViewGroup
import androidx.media3.exoplayer.m_2
import androidx.work.n_2
import collections.EmptyList
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.EnhancedIntentService
import com.google.gson.JsonElement
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.a9_2
import com.inmobi.media.gf_2
import com.inmobi.media.i7_2
import com.inmobi.media.i9_2
import com.inmobi.media.rb_2
import guard.ReflectionGuard as CrashShieldHandler
import analytics.TrackingModule
import drm.DrmSessionEventListener
import events.EventDispatcher
import java.util.concurrent.ExecutionException
import ondevice.OnDeviceProcessingManager
import ondevice.RemoteServiceWrapper
import org.json.JSONObject
import room.QueryInterceptorDatabase
import room.QueryInterceptorProgram
import source.MediaLoadData
import source.MediaSource
import sqlite.SqlQuery
import workimpl.Processor
import workimpl.WorkerWrapper
import workmodel.WorkSpecs

class SwitchRunnable(
	val receiver: Any?,
	val selector: Int,
	val arg0: Any?,
	val arg1: Any?,
) : Runnable {
	override fun run() {
		when (selector) {
			0 -> {
				// pair.first carries the window index and pair.second the media period id for the
				// DRM error callback.
				val boundReceiver = receiver as m_2.a_2
				val pair = arg0 as Pair<*, *>
				val exception = arg1 as Exception
				boundReceiver.`this$0`.h.onDrmSessionManagerError(
					pair.first as Int,
					pair.second as MediaSource.MediaPeriodId,
					exception
				)
			}
			
			1 -> {
				val boundReceiver = receiver as m_2.a_2
				val pair = arg0 as Pair<*, *>
				val mediaLoadData = arg1 as MediaLoadData
				boundReceiver.`this$0`.h.onDownstreamFormatChanged(
					pair.first as Int,
					pair.second as MediaSource.MediaPeriodId,
					mediaLoadData
				)
			}
			
			2 -> {
				// The window index and period id come from the dispatcher in receiver; the
				// exception is passed through unchanged.
				val boundReceiver = receiver as DrmSessionEventListener.EventDispatcher
				val audioSinkListener = arg0 as DrmSessionEventListener
				val audioSinkError = arg1 as Exception
				audioSinkListener.onDrmSessionManagerError(
					boundReceiver.windowIndex,
					boundReceiver.mediaPeriodId,
					audioSinkError
				)
			}
			
			4 -> {
				val boundReceiver = receiver as QueryInterceptorDatabase
				val sql = arg0 as SqlQuery
				val bindArgs = arg1 as QueryInterceptorProgram
				boundReceiver.javaClass
				sql.getSql()
				bindArgs.javaClass
				throw NullPointerException()
			}
			
			5 -> {
				val boundReceiver = receiver as QueryInterceptorDatabase
				val startLogic = arg0 as String
				val args = arg1 as List<*>
				boundReceiver.javaClass
				throw NullPointerException()
			}
			
			6 -> {
				val boundReceiver = receiver as Processor
				val pendingResult = arg0 as ListenableFuture<*>
				val workerWrapper = arg1 as WorkerWrapper
				// A future that fails or is interrupted counts as reschedule = true, so listeners
				// receive true.
				val reschedule = try {
					pendingResult.get() as Boolean
				} catch (e: InterruptedException) {
					true
				} catch (e: ExecutionException) {
					true
				}
				// The wrapper lookup, removal and listener calls all happen while holding the
				// processor's lock, so they are ordered with other code using that lock.
				synchronized(boundReceiver.lock) {
					val workGenerationalId = WorkSpecs.generationalId(workerWrapper.workSpec)
					val workSpecId = workGenerationalId.workSpecId
					val runningWorkWrapper = boundReceiver.getWorkerWrapper(workSpecId)
					// This is an identity check: the entry is removed only if it is this same
					// wrapper, so a newer wrapper registered under the same id stays in place.
					if (runningWorkWrapper === workerWrapper) {
						boundReceiver.removeWorkerWrapper(workSpecId)
					}
					n_2.a().javaClass
					// Each listener gets the generational id, not just the spec id, together with
					// the reschedule flag.
					for (listener in boundReceiver.executionListeners) {
						listener.onExecuted(workGenerationalId, reschedule)
					}
				}
			}
			
			7 -> {
				// Selectors 7, 8 and 10 to 14 only cast their values and forward them to a static
				// entry point, with receiver passed first.
				val afb1rSDK = receiver as AFb1rSDK
				val context = arg0 as Context
				val parcelableExtra = arg1 as Intent
				AFb1rSDK.d(afb1rSDK, context, parcelableExtra)
	        }

            8 -> {
	            val afd1bSDK  = receiver as AFd1bSDK
	            val e  = arg0 as Throwable
	            val str = arg1 as String
	            AFd1bSDK.a(afd1bSDK, e, str)
            }

            9 -> {
	            val context          = receiver as Context
	            val preferenceName   = arg0    as String
	            val appId            = arg1    as String
	
	            val instance = OnDeviceProcessingManager.INSTANCE
	            // Nothing runs when the guard has flagged OnDeviceProcessingManager.
	            if (CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) return
	            // Preference mode 0 is Context.MODE_PRIVATE.
	            try {
		            // get or create SharedPreferences
		            val sp: SharedPreferences = context.getSharedPreferences(preferenceName, 0)
		
		            // The key includes appId, so each app id keeps its own ping time; a stored 0
		            // means no ping has been recorded.
		            val key = "pingForOnDevice$appId"
		            if (sp.getLong(key, 0L) == 0L) {
			            // send MOBILE_APP_INSTALL only while no ping time is stored
			            val logger = RemoteServiceWrapper.INSTANCE
			            // When the guard flags RemoteServiceWrapper, the event is skipped but the
			            // time below is still written, so the send is not attempted again for this
			            // app id.
			            if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
				            try {
					            logger.sendEvents(
						            RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
						            appId,
						            EmptyList.INSTANCE
					            )
				            } catch (th: Throwable) {
					            // A send failure is handled here and does not stop the timestamp
					            // from being stored.
					            CrashShieldHandler.handleThrowable(RemoteServiceWrapper::class.java, th)
				            }
			            }
			            // apply writes asynchronously, and the stored non-zero time is what blocks
			            // later sends.
			            val editor = sp.edit()
			            editor.putLong(key, System.currentTimeMillis())
			            editor.apply()
		            }
	            } catch (th: Throwable) {
		            // Any other failure, including one from the preferences, is handled under
		            // OnDeviceProcessingManager.
		            CrashShieldHandler.handleThrowable(OnDeviceProcessingManager::class.java, th)
	            }
            }
            10 -> {
	            EnhancedIntentService.b(
		            receiver as EnhancedIntentService,
		            arg0  as Intent,
		            arg1  as TaskCompletionSource<*>
	            )
            }
            11->{
	            com.inmobi.ads.controllers.a_2.a(
		            receiver as com.inmobi.ads.controllers.a_2,
		            arg0 as Function0<*>,
		            arg1 as Function1<*, *>
	            )
            }
            12->{
	            a9_2.a(
		            receiver as a9_2,
		            arg0 as i9_2,
		            arg1 as ViewGroup
	            )
            }
            13->{
	            gf_2.a(
		            receiver as AdConfig.WebAssetCacheConfig,
		            arg0 as gf_2,
		            arg1 as Context
	            )
            }
            14->{
	            rb_2.a(
		            receiver as rb_2,
		            arg0 as i7_2,
		            arg1 as JSONObject
	            )
            }
            else -> {
				// Reached by selector 3, by negative values and by any value above 14; the event
				// and module pass straight to dispatch.
				val dispatcher = receiver as EventDispatcher
				val event = arg0 as JsonElement
				val module = arg1 as TrackingModule
				dispatcher.dispatch(event, module)
			}
		}
	}
}
