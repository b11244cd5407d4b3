/*
 * Adapts player, uploader, settings, download and track-selection callbacks onto one object
 * holding kind, owner and payload. Each override casts owner and payload to what its target needs
 * and forwards them, with its arguments, to a helper or to the owner. Only invoke reads kind.
 * logAppActivation is the one method with its own logic: it checks the settings object and the
 * user auto-log setting, then submits a deferred task once per process. Every
 * ReflectionGuard-checked stage in it swallows its own throwables.
 */
package app.callbacks

import androidx.media3.common.Player
import appevents.EventLoggingManager
import appevents.SettingsLoader
import cache.FileLoader
import com.facebook.internal.i_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.kwai.network.a.b0_2
import com.kwai.network.a.j5_2
import com.kwai.network.a.xk
import decoder.DecoderCounters
import downloads.DownloadSource
import downloads.Downloader
import guard.ReflectionGuard
import mediacommon.AudioAttributes
import androidx.media3.common.MediaItem
import mediacommon.MediaMetadata
import mediacommon.Metadata
import mediacommon.TrackGroup
import mediacommon.VideoSize
import androidx.media3.common.util.ListenerSet
import sdk.SdkConfig
import sdk.UserSettings
import tasks.DeferredTask
import trackselection.TrackSelector
import java.io.File
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * Built like DispatchCallback: owner and payload must match the callback that will fire, or the
 * cast inside it throws.
 */
class TaskCallback(
        val kind: kotlin.Int,
        val owner: kotlin.Any?,
        val payload: kotlin.Any?
): ListenerSet.Event<Any?>,
    TrackSelector.TrackInfo.Factory<TrackSelector.TextTrackInfo>,
    SettingsLoader.Callback,
    FileLoader.Listener,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    b0_2.a_2.e_2 {


    /**
     * Forwards to j5_2.a with owner, payload and the player, ignoring kind.
     */
    override fun a(player: b0_2.a_2) {
        j5_2.a(owner as j5_2?, payload as xk.e_2?, player)
    }

    // kind selects which analytics event is forwarded to the listener
    override fun invoke(listener: Any?) {
        // Kinds 0 to 6 each pick one event; any other value reports a video size change, so
        // payload must then be a VideoSize.
        when (kind) {
            0  -> AnalyticsCollector.notifyDecoderReleased(owner as AnalyticsListener.EventTime?, payload as String?, listener as AnalyticsListener?)
            1  -> AnalyticsCollector.notifyMediaMetadataChanged(owner as AnalyticsListener.EventTime?, payload as MediaMetadata?, listener as AnalyticsListener?)
            2  -> AnalyticsCollector.notifyAvailableCommandsChanged(owner as AnalyticsListener.EventTime?, payload as Player.Commands?, listener as AnalyticsListener?)
            3  -> AnalyticsCollector.notifyDecoderEnabled(owner as AnalyticsListener.EventTime?, payload as DecoderCounters?, listener as AnalyticsListener?)
            4  -> AnalyticsCollector.notifyMediaItemTransition(owner as AnalyticsListener.EventTime?, payload as MediaItem?, listener as AnalyticsListener?)
            5  -> AnalyticsCollector.notifyMetadata(owner as AnalyticsListener.EventTime?, payload as Metadata?, listener as AnalyticsListener?)
            6  -> AnalyticsCollector.notifyAudioAttributesChanged(owner as AnalyticsListener.EventTime?, payload as AudioAttributes?, listener as AnalyticsListener?)
            else -> AnalyticsCollector.notifyVideoSizeChanged(owner as AnalyticsListener.EventTime?, payload as VideoSize?, listener as AnalyticsListener?)
        }
    }

    /**
     * Ignores kind and returns Uploader.g's result for owner and an iterable payload.
     */
    override fun execute(): kotlin.Any? =
                        Uploader.g(
                          owner as Uploader?,
                          payload as Iterable<*>?
                )

    override fun logAppActivation() {
                // owner is read as the settings object and payload as the application id; either
                // may be null.
                val settings = owner as i_2?
                val appId = payload as String?

                if (!ReflectionGuard.isCrashing(EventLoggingManager::class.java)) {
                    try {
                        // Stays false if UserSettings is guarded off or its initialization throws,
                        // and that blocks activation logging.
                        var autoLogEnabled = false
                        // A null settings object counts as disabled.
                        val settingsEnabled = settings != null && settings.g
                        if (!ReflectionGuard.isCrashing(UserSettings::class.java)) {
                            try {
                                UserSettings.INSTANCE.initializeIfNeeded()
                                autoLogEnabled = UserSettings.autoLogEnabled.isEnabled()
                            } catch (e: Throwable) {
                                ReflectionGuard.handleThrowable(UserSettings::class.java, e)
                            }
                        }
                        // Both the flag g on settings and the user auto-log setting must be on.
                        if (settingsEnabled && autoLogEnabled) {
                            val manager = EventLoggingManager.INSTANCE
                            if (!ReflectionGuard.isCrashing(manager)) {
                                try {
                                    // only started once per process
                                    if (!EventLoggingManager.started) {
                                        // The flag is set before the task is submitted, so later
                                        // calls never submit again, even if this submission
                                        // throws.
                                        EventLoggingManager.started = true
                                        // The work runs on the SDK executor, not on the calling
                                        // thread.
                                        SdkConfig.getExecutor().execute(DeferredTask(appId, 20))
                                    }
                                } catch (e: Throwable) {
                                    ReflectionGuard.handleThrowable(manager, e)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        ReflectionGuard.handleThrowable(EventLoggingManager::class.java, e)
                    }
                }
            }

    /**
     * Passes owner, the payload task and the completed task to ConfigRealtimeHttpClient.a and
     * returns its result.
     */
    override fun then(task: Task<Any?>): Any? = ConfigRealtimeHttpClient.a(owner as ConfigRealtimeHttpClient?, payload as Task<*>?, task)

    override fun onFileReady(f: File) {
                // source and file are set before onReady runs, so the runnable sees both; with no
                // runnable set, the task only records them.
                val _this = owner as Downloader.SlaveTask
                val _task = payload as DownloadSource?

                _this.source = _task
                _this.file = f

                val runnable = _this.onReady
                runnable?.run()
            }

    /**
     * Builds one TextTrackInfo per format in group order, all sharing rendererIndex, the
     * parameters and the payload language; group and support must be non-null, and support must be
     * as long as the group.
     */
    override fun create(rendererIndex: Int, group: TrackGroup?, support: IntArray?): ImmutableList<TrackSelector.TextTrackInfo> {
                val parameters = owner as TrackSelector.Parameters?
                val language = payload as String?
                return ImmutableList.builder<TrackSelector.TextTrackInfo>()
                            .apply{ for (index in 0 until group!!.length) add(TrackSelector.TextTrackInfo(
                                rendererIndex,
                                group,
                                index,
                                parameters,
                                support!![index],
                                language
                            ))
                }.build()
            }
}
