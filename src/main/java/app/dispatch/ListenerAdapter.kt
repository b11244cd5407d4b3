/*
 * Bundles many single-method callback interfaces into one object bound to receiver. One class can
 * therefore serve as player-event dispatcher, cue collector, critical-section runner, task
 * continuation, ad revenue listener, navigation handler and item-click handler. Only invoke and
 * onItemClick branch on selector. Every other method casts receiver to one fixed type, so an
 * instance works only for the interface it was built for, and a wrong receiver throws
 * ClassCastException. The ad revenue path keeps band state on the AppOpenAdLoader, so repeated
 * impressions in one revenue band reach StatsStore once.
 */
package app.dispatch

import adapter.DataAdapter
import analytics.AnalyticsCollector
import analytics.AnalyticsListener
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import app.ads2.AdUtils
import app.ads2.AppOpenAdLoader
import app.ads2.StatsStore
import app.bridge.MediaMetadata
import app.dialog.CountDownDialog
import app.settings.SettingsStore
import com.galdavex.videoet.ui.activity.media.RecordSoundPermissionCallback
import com.free.screenrecorder.videoeditor.R
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.Utils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kwai.network.a.gn
import com.kwai.network.a.jo
import com.kwai.network.a.pm
import com.kwai.network.a.vm
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity
import kotlinx.coroutines.launch
import cues.CueGroup
import androidx.media3.exoplayer.PlaybackInfo
import app.dialog.saveCountDown
import com.galdavex.videoet.ui.activity.set.PermissionResultCallback
import java.util.concurrent.CountDownLatch
import listener.ItemClickListener
import source.SourceEvents
import analytics.Analytics
import subtitle.TimedCues
import util.Consumer
import androidx.media3.common.util.ListenerSet

class ListenerAdapter(
	val receiver: Any?,
	val selector: Int,
) : ListenerSet.Event<Any>,
	SourceEvents.Listener,
	Consumer<Any?>,
	SynchronizationGuard.CriticalSection<Any>,
	vm,
	gn.a_2,
	OnPaidEventListener, Continuation<Any?, Any?> ,
	NavigationBarView.OnItemSelectedListener,
	ItemClickListener  {
	
	/**
	 * Ignores selector: receiver must be an ImmutableList.Builder, and each cue group is appended
	 * in call order.
	 */
	override fun accept(t: Any?) {
		((receiver as ImmutableList.Builder<TimedCues>).add(t as TimedCues))
	}
	
	/**
	 * Selectors 0 to 2 each fire one player callback with data taken from receiver. Any other
	 * value forwards the analytics event time in receiver to the listener through
	 * AnalyticsCollector.
	 */
	override fun invoke(arg0: Any) {
		when (selector) {
			0 -> {
				val playImpl = receiver as PlaybackInfo
				(arg0 as Player.Listener).onPlaybackSuppressionReasonChanged(playImpl.playbackSuppressionReason)
			}
			
			1 -> {
				val ExoPlayerImpl = receiver as MediaMetadata
				(arg0 as Player.Listener).onMediaMetadataChanged(ExoPlayerImpl)
			}
			
			2 -> {
				(arg0 as Player.Listener).onCues(receiver as CueGroup)
			}
			
			else -> {
				AnalyticsCollector.dispatchEvent(receiver as AnalyticsListener.EventTime, arg0 as AnalyticsListener)
			}
		}
	}
	
	/**
	 * Returns the result of cleanUp on the EventStore in receiver, run as the synchronized
	 * critical section.
	 */
	override fun execute(): Any {
		return (receiver as EventStore).cleanUp()
	}
	
	/**
	 * Passes the finished task, together with the latch in receiver, to Utils.c and returns its
	 * value.
	 */
	override fun then(p0: Task<Any?>): Any? {
		return Utils.c(
			receiver as CountDownLatch,
			p0
		)
	}
	
	/**
	 * Forwards all four values unchanged to b on the receiver.
	 */
	override fun a(p0: Float, p1: Float, p2: Int, p3: Int) {
		((receiver) as pm).b(p0, p1, p2, p3)
	}
	
	/**
	 * Selector 12 handles the audio source choice in AudioSettingActivity; any other selector
	 * treats receiver as a CountDownDialog.
	 */
	override fun onItemClick(
		adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
		view: View,
		position: Int
	) {
		when (selector) {
			12 -> {
				val activity = receiver as AudioSettingActivity
				activity.currentMode = position
				val granted = XXPermissions.isGranted(
					activity,
					Permission.RECORD_AUDIO
				)
				// Position 3 never asks for the record-audio permission. Other positions ask only
				// when it is not yet granted; otherwise the source is selected at once.
				if (position != 3 && !granted) {
					// The callback is given both the activity and the chosen position.
					val callback = PermissionResultCallback(activity, position)
					// On every prompt the stored counter is read, increased by one and saved
					// before the event logs the stored count as its type.
					val recordTime = SettingsStore.getStoredCountC() + 1
					SettingsStore.getStore().saveInt(recordTime, "1A3ms6CT")
					Analytics.logEvent(
						"show_record_sound_allow",
						"type" to SettingsStore.getStoredCountC().toString()
					)
					XXPermissions.with(activity)
						.permission(Permission.RECORD_AUDIO)
						.request(
							RecordSoundPermissionCallback(callback)
						)
				} else {
					activity.selectSource(position)
				}
			}
			
			else -> {
				val dialog = receiver as CountDownDialog
				
				// position must be a valid index into countdownOptions. The save is launched in
				// the dialog's lifecycleScope before onSelected (if set) is invoked and the dialog
				// is dismissed.
				dialog.lifecycleScope.launch { saveCountDown(position) }
				dialog.onSelected?.invoke(dialog.countdownOptions[position])
				dialog.dismissAllowingStateLoss()
			}
		}
	}


	/**
	 * Records each paid impression of the app open ad. The ad source id is resolved once, and
	 * revenue is counted in StatsStore only when the price enters a new band.
	 */
	override fun onPaidEvent(adValue: AdValue) {
		val g2 = receiver as AppOpenAdLoader
		
		// The source id is filled from the loaded adapter response only while it is empty, falling
		// back to an empty string if any link is null, so a later call can try again.
		if (g2.adSourceId.isEmpty()) {
			g2.adSourceId = g2.appOpenAd?.responseInfo
				?.loadedAdapterResponseInfo
				?.adSourceId ?: ""
		}
		
		val data = AdUtils.toImpressionData(
			adValue,
			g2.adSourceId
		)
		
		// Banding runs only when minRevenue is above a tiny epsilon, so a zero minRevenue skips
		// it.
		if (g2.minRevenue > 1e-9) {
			val price = data.price
			
			// The price is floored to a band whose width grows with price: 87 gives 80, 45 gives
			// 45, 26 gives 24, 10 gives 9, 7.6 gives 7 and 3.7 gives 3.5.
			val segment: Double = when {
				price >= 80.0 -> (10 * ((price / 10).toInt())).toDouble()   // 每 10 一段
				price >= 40.0 -> (5  * ((price / 5 ).toInt())).toDouble()   // 每  5 一段
				price >= 24.0 -> (4  * ((price / 4 ).toInt())).toDouble()   // 每  4 一段
				price >=  9.0 -> (3  * ((price / 3 ).toInt())).toDouble()   // 每  3 一段
				price >=  5.0 -> (price).toInt().toDouble()    // 每 1  一段
				else          -> 0.5 * ((price / 0.5).toInt()) // 每 0.5 一段
			}
			
			// Prices under 0.5 floor to 0 or below, which becomes 0.01, so the key is never below
			// 0.01.
			val segmentKey = if (segment < 0.01) 0.01 else segment
			
			// The price is added only when its band differs from the last recorded one, so
			// consecutive impressions in the same band add once.
			if (segmentKey != g2.lastRevenueBucket) {
				// 更新统计仓库
				StatsStore.addValue(
					g2.statsKey,
					price
				)
				g2.lastRevenueBucket = segmentKey
			}
		}
		// onImpression runs for every paid event, whether or not banding ran.
		g2.onImpression(data)
	}
	
	
	/**
	 * The selector parameter here is the caller's value and shadows this object's selector field.
	 */
	override fun a(selector: Int, values: FloatArray) {
		jo.b(receiver as jo, selector, values)
	}
	
	/**
	 * Maps the four bottom tabs to view pager pages 0 to 3. An unknown id leaves the page
	 * unchanged but still returns true, which NavigationBarView treats as accepting the selection.
	 */
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		val viewPager = (receiver as MainActivity).binding.viewPager
		when (item.itemId) {
			R.id.home_video -> viewPager.setCurrentItem(0)
			R.id.home_image -> viewPager.setCurrentItem(1)
			R.id.home_tools -> viewPager.setCurrentItem(2)
			R.id.home_setting -> viewPager.setCurrentItem(3)
		}
		return true
	}
	
}
