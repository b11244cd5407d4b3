package preloader

import app.ads2.AdGlobals
import interstitial.InterstitialPreloader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Scene hooks of the mediation layer: entering an ad scene, and preloading for one. */
object ScenePreloader {
    @JvmField
    val sdk = Api

    @JvmField
    val adApi = Api

    object Api {
        @JvmField
        val scenes = Scenes

        @JvmField
        val loader = Loader
    }

    object Scenes {
        /** The scene the next ad is shown in; reported with the ad's events. */
        fun enterScene(scene: String) {
            AdGlobals.placement = scene
        }

        fun destroy(scene: String) {
            if (AdGlobals.placement == scene) AdGlobals.placement = ""
        }
    }

    object Loader {
        /** Loads the next interstitial for the scene while the current one is shown. */
        fun preload(scene: String) {
            Scenes.enterScene(scene)
            MainScope().launch { InterstitialPreloader.loadAd("[$scene] ", false) }
        }
    }
}
