package app.recorder

/**
 * The commands posted on FlowBus "record_controls" (RecordService, RecordForegroundWorker,
 * RecordStatusManager) and observed by RecordTask.
 */
enum class RecordCommand { PLAY, PAUSE, STOP }
