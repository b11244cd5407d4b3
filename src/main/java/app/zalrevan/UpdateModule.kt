package app.zalrevan

/** The record ball's control panel under the name RecordFloatView and its callers use. */
typealias UpdateModule = FloatBallPanel
