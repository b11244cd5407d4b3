/*
 * Works out which language key the app should display and builds a Context whose resources use the
 * matching locale. getAppLanguage returns the cached key, else the key saved in SettingsStore,
 * else one derived from the system locale and matched against the language_key array, with "en" as
 * the fallback; whatever it derives is saved to the store. toLocale turns a key back into a
 * Locale, and wrapContext chains getAppLanguage, toLocale and updateLocale. currentLanguage is
 * shared state: once it is set, later calls read neither the store nor the system locale.
 */
package app.common2

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import app.settings.SettingsStore
import app.startup.AppContextHolder
import com.free.screenrecorder.videoeditor.R
import java.util.Locale

object LanguageHelper {
    /**
     * Read first by getAppLanguage, so assigning it changes every later result without touching
     * the store.
     */
    var currentLanguage: String? = null

    /**
     * Loaded from resources on first access, so AppContextHolder must already hold a context by
     * then.
     */
    val languageKeys: List<String> by lazy {
        AppContextHolder.getAppContext().resources.getStringArray(R.array.language_key).asList().toMutableList()
    }

    val languageValues: List<String> by lazy {
        AppContextHolder.getAppContext().resources.getStringArray(R.array.language_value).asList().toMutableList()
    }

    fun getAppLanguage(): String {
        currentLanguage?.let {
            return it
        }
        // A non-empty stored key wins over the system locale, so a key saved by the path below
        // stays in use after the device language changes.
        val appLanguageFromStore = SettingsStore.getStore().getStringOrEmpty("zoYmSsHJ")
        if (appLanguageFromStore.isNotEmpty()) {
            currentLanguage = appLanguageFromStore
            return appLanguageFromStore
        }

        val systemLocale = Locale.getDefault()
        var language = systemLocale.language
        val country = systemLocale.country
        // For example, French in Canada gives "fr_CA", and a locale with no country gives "fr_".
        var systemLocaleString = "$language" + "_" + "$country"
        // Some languages are stored under their own keys; region variants go into systemLocaleString
        when {
            Locale.CHINESE.language == language && TextUtils.isEmpty(country) -> systemLocaleString = "zh"
            Locale.KOREAN.language == language -> language = "kr"
            Locale.JAPANESE.language == language -> language = "jp"
            "in" == language -> language = "id"
            Locale("ar").language == language -> language = "arb"
            Locale("vi").language == language -> language = "vn"
            // For pt-BR, "br".uppercase gives "BR", which equals the country, so
            // systemLocaleString becomes "pt_br", a key that toLocale maps back.
            Locale("pt").language == language &&
                !TextUtils.isEmpty(country) &&
                "br".uppercase(Locale.getDefault()) == country ->
                systemLocaleString = language + "_" + country.lowercase(Locale.getDefault())

            Locale("es").language == language &&
                !TextUtils.isEmpty(country) &&
                "US" == country -> systemLocaleString = language + "_la"

            // Only Chinese with a non-empty country reaches this branch; any region other than CN,
            // for example HK, becomes "zh_TW", while zh-CN keeps "zh_CN".
            Locale.CHINESE.language == language &&
                "CN" != country -> systemLocaleString = "zh_TW"

            Locale.GERMAN.language == language -> systemLocaleString = "de"
        }

        // Take the first supported key matching either the language or the full locale string
        var matched = false
        // Keys are checked in array order, each against language first and then the full string,
        // so the first key that matches either one wins.
        for (key in languageKeys) {
            if (key == language) {
                matched = true
                break
            }
            if (key == systemLocaleString) {
                // The full string becomes the result, for example "pt_br" rather than "pt".
                language = systemLocaleString
                matched = true
                break
            }
        }

        if (!matched) {
            language = "en"
        }

        // The store check above answers from this value on later process starts.
        SettingsStore.getStore().putValue(language, "zoYmSsHJ")
        currentLanguage = language
        return language
    }

    /**
     * Reverses the key mapping in getAppLanguage. Keys without a special case become the language,
     * and the country comes from the context's first configured locale, or from the JVM default
     * when the context is null. For example, "fr" on an en_GB device gives fr_GB.
     */
    fun toLocale(context: Context?, language: String): Locale {
        val systemLocale = if (context != null) {
            context.resources.configuration.locales[0]!!
        } else {
            Locale.getDefault()
        }

        return when (language) {
            "zh_TW" -> Locale(Locale.CHINESE.language, "TW")
            "zh_CN" -> Locale(Locale.CHINESE.language, "CN")
            "kr" -> Locale(Locale.KOREAN.language, systemLocale.country)
            "id" -> Locale("in", systemLocale.country)
            "jp" -> Locale(Locale.JAPANESE.language, systemLocale.country)
            "arb" -> Locale(Locale("ar").language, systemLocale.country)
            "vn" -> Locale(Locale("vi").language, systemLocale.country)
            "pt_br" -> Locale(Locale("pt").language, "br".uppercase(Locale.getDefault()))
            "es_la" -> Locale(Locale("es").language, "US".uppercase(Locale.getDefault()))
            else -> Locale(language, systemLocale.country)
        }
    }

    /**
     * Any exception, including the assertion on a null context, is printed and the input context
     * is returned unchanged, so null in gives null out.
     */
    fun wrapContext(context: Context?): Context? {
        var newContext = context
        try {
            val languageKey = getAppLanguage()
            val destinationLocale = toLocale(context, languageKey)
            newContext = updateLocale(context!!, destinationLocale)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return newContext
    }

    /**
     * Returns the same context when the language and country already match the first configured
     * locale. Otherwise it prefers the matching entry from getAvailableLocales, then applies the
     * locale and its layout direction (right-to-left for Arabic) to the configuration.
     */
    fun updateLocale(context: Context, desLocale: Locale): Context {
        return context.run {
            val configuration = resources.configuration!!
            val currentLocale = configuration.locales[0]!!
            if (desLocale.language == currentLocale.language &&
                desLocale.country == currentLocale.country
            ) return@run context

            var locale = desLocale
            try {
                for (l in Locale.getAvailableLocales()) {
                    if (desLocale.language == l.language && desLocale.country == l.country) {
                        locale = l
                        break
                    }
                }
            } catch (throwable: Throwable) {
            }

            // This is a process-wide change, and it also affects the Locale.getDefault calls in
            // getAppLanguage and toLocale.
            Locale.setDefault(locale)

            configuration.setLayoutDirection(locale)

            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))

            // Returns the new configuration context and also pushes the configuration into the
            // original context's resources.
            createConfigurationContext(configuration).also {
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        }
    }
}

/** A copy of the language keys, which the caller may reorder. */
fun LanguageHelper.getLanguageKeys(): MutableList<String> = languageKeys.toMutableList()

/** A copy of the language names, parallel to [getLanguageKeys]. */
fun LanguageHelper.getLanguageValue(): MutableList<String> = languageValues.toMutableList()
