package app.ads2

/** The load state of one ad session (AdSession2.state). */
enum class AdState { OM_NONE, OM_PENDING, OM_SUCCESS, OM_FAILED }

/** The same state under the name the loader and OmManager use. */
typealias LoadStatus = AdState

/** Why a session lost its auction, sent in the network's loss notice. */
enum class LossReason { LOST_TO_HIGHER_BIDDER, INTERNAL }
