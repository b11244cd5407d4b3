package preloader

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import loader.AdLoader2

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
        /** The ad scene the user is in, or "" outside one. */
        @JvmField
        @Volatile
        var current = ""

        fun enterScene(scene: String) {
            current = scene
        }

        fun destroy(scene: String) {
            if (current == scene) current = ""
        }
    }

    object Loader {
        /** Loads the next interstitial for the scene while the current one is shown. */
        fun preload(scene: String) {
            Scenes.enterScene(scene)
            MainScope().launch { AdLoader2.mediation.loadInt("[$scene] ") }
        }
    }
}
