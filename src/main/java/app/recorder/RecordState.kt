package app.recorder

/** Where a recording stands: RecordTask sets it, RecorderContext.recorderState mirrors it. */
enum class RecordState { IDLE, PREPARE, RUNNING, PAUSE }
