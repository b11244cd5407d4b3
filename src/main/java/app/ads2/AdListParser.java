/*
 * Indexes the entries of an AdConfigHolder by ad id and builds one map from each ad unit id to the
 * ids of the entries using it. The constructor does all the work: it stamps every config with its
 * entry's id and priority, and adds cached revenue and stored stats to format-4 configs. It then
 * gives the same unit map to all six AdTypes. A null or empty entry list leaves adsById empty and
 * does not touch AdTypes.
 */
package app.ads2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import adconfig.AdConfig2;
import adconfig.AdConfigHolder;

public final class AdListParser {
  public final HashMap adsById;

  public AdListParser(@NotNull AdConfigHolder data) {
    this.adsById = new HashMap<>();
    List<AdConfigHolder.AdEntry> entries = data.entries;
    Unit unit;
    if (entries != null) {
      if (!entries.isEmpty()) {
        this.adsById.clear();
        HashMap<String, List<String>> configByUnit = new HashMap<>();
        for (AdConfigHolder.AdEntry ads : entries) {
          if (ads == null) continue;
          String adId = ads.adId;
          List<AdConfig2> configs = ads.configs;
          if (configs != null && !configs.isEmpty()) {
            for (AdConfig2 item : configs) {
              // A unit seen for the first time gets a new list, and an entry listed twice for one
              // unit is stored once.
              List<String> unitAds = configByUnit.get(item.adUnitId);
              String adUnit = item.adUnitId;
              if (unitAds == null) {
                unitAds = new ArrayList<>();
                configByUnit.put(adUnit, unitAds);
              }
              if (!unitAds.contains(adId)) {
                unitAds.add(adId);
              }
              item.entryId = adId;
              item.priority = ads.priority;
              if (item.format == 4) {
                double avg = RevenueCache.getAverage(adUnit);
                // Only averages above 1e-9 overwrite averagePrice, so a zero cache value keeps the
                // configured price.
                if (avg > 1.0E-9) {
                  item.averagePrice = avg;
                }
                try {
                  StatsStore.loadFromMmkv(adUnit);
                } catch (Throwable e) {
                  e.printStackTrace();
                }
              }
            }
          }
          this.adsById.put(adId, ads);
        }

        AdTypes.INTERSTITIAL.unitAds = configByUnit;
        AdTypes.SPLASH.unitAds = configByUnit;
        AdTypes.BANNER.unitAds = configByUnit;
        AdTypes.NATIVE.unitAds = configByUnit;
        AdTypes.REWARDED.unitAds = configByUnit;
        AdTypes.OTHER.unitAds = configByUnit;
      } else {
        this.adsById.clear();
      }
      unit = Unit.INSTANCE;
    } else {
      unit = null;
    }

    if (unit == null) {
      this.adsById.clear();
    }
  }
}
