/*
 * Shows the language picker, optionally as a first-run step, with a native ad below the list. The
 * from extra picks the mode: 1 logs the device locale to analytics, shows the bottom bar and hides
 * the top bar and subtitle, and any other value does the reverse. The current app language is then
 * found in the key list, moved to the front in mode 1, and its index handed to the adapter. The
 * adapter's click listener receives the same reordered keys, so positions line up with the values
 * shown.
 */
package com.galdavex.videoet.ui.activity.set

import android.annotation.SuppressLint
import android.view.View
import app.home.video.LanguageAdapter
import adscene.AdScene as AdPlacement
import analytics.Analytics
import app.common2.getLanguageKeys
import app.common2.getLanguageValue
import app.ui.handlers.ViewBindingActivity
import app.binding.NativeAdBinding
import com.free.screenrecorder.videoeditor.R
import app.common2.LanguageHelper
import adapter.DataAdapter
import java.util.Locale
import androidx.databinding.DataBindingUtil
import app.base.setStatusBarTransparent

class LanguageActivity : ViewBindingActivity<NativeAdBinding>() {
    override fun createBinding(): NativeAdBinding {
        val binding = DataBindingUtil.inflate<NativeAdBinding>(
            layoutInflater,
            R.layout.activity_language,
            null,
            false,
            null
        ) as NativeAdBinding
        return binding
    }

    override fun initViews() {
    }
    var source=0
    /**
     * Read once when the activity is constructed, before initData runs.
     */
    var selectedLanguage = LanguageHelper.getAppLanguage()
    private val languageAdapter by lazy {
        LanguageAdapter(LanguageHelper.getLanguageValue())
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        setStatusBarTransparent(this, getColor(R.color.c1_1))
        source = intent.getIntExtra("from",0)
        if (source ==1){
            val locale = Locale.getDefault()
            val defaultLanguage = locale.language
            val defaultLanguageWithCountry = "${locale.language}_${locale.country}"
            // The bare language code is tried first, then language_country. The logged type is the
            // display value for a match at any index, otherwise it is the raw
            // language_country code.
            val languageKey=LanguageHelper.getLanguageKeys().indexOf(defaultLanguage)
            if (languageKey == -1){
                val languageKey2=LanguageHelper.getLanguageKeys().indexOf(defaultLanguageWithCountry)
                Analytics.logEvent(
                    "first_enter_language_settings",
                    "type" to if (languageKey2>=0)LanguageHelper.getLanguageValue()[languageKey2] else defaultLanguageWithCountry
                )
            }else{
                Analytics.logEvent(
                    "first_enter_language_settings",
                    "type" to if (languageKey>=0)LanguageHelper.getLanguageValue()[languageKey] else defaultLanguageWithCountry
                )
            }
            binding.llBottom.visibility = View.VISIBLE
            binding.llTop.visibility = View.GONE
            binding.tvSubtitle.visibility = View.GONE
        }else{
            binding.llBottom.visibility = View.GONE
            binding.llTop.visibility = View.VISIBLE
            binding.tvSubtitle.visibility = View.VISIBLE
        }
        binding.lifecycleOwner = this
        binding.setLanguageHandler(Listener())

        val keys = LanguageHelper.getLanguageKeys()
        val values = LanguageHelper.getLanguageValue()

        // This index is taken before any reordering. It locates the matching display value and
        // decides the title state below.
        val languageIndex = keys.indexOf(selectedLanguage)
        if (languageIndex != -1 && source ==1) {
            // 更新键的顺序
            if (keys.contains(selectedLanguage)) {
                // Removing and then inserting at 0 moves the entry to the front. For example, keys
                // [en, fr, de] with de selected become [de, en, fr], and the values list gets the
                // same move.
                keys.remove(selectedLanguage)
                keys.add(0, selectedLanguage)
            }

            // 更新值的顺序
            val selectedValue = values[languageIndex]
            if (values.contains(selectedValue)) {
                values.remove(selectedValue)
                values.add(0, selectedValue)
            }
        }
        //查询选中
        val selectedIndex = keys.indexOf(selectedLanguage)
        // The title is both selected and enabled only when the current language is in the key
        // list.
        binding.tvTitle.isSelected = languageIndex != -1
        binding.tvTitle.isEnabled = languageIndex != -1
        binding.setAdModel(languageAdapter)
        DataAdapter.setList(languageAdapter, values)
        languageAdapter.selectedPosition = selectedIndex
        languageAdapter.onItemClickListener =  LanguageItemClickListener(keys,languageAdapter,this)
        binding.nativeAdView.show(this, AdPlacement.LANGUAGE_DOWN_NATIVE)
    }
    inner class Listener  {
        val activity = this@LanguageActivity
    }
}
