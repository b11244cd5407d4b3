/*
 * Tracks fill over the last 10 load outcomes in a ring of 0 and 1 samples. recordHit and
 * recordMiss each write a sample and recompute the hit fraction. isReliable needs a fill of at
 * least 0.6 after 4 or more records. isExpired compares lastUpdateTime with a one-day window of
 * 86400000 ms. All state is Gson-serialized under short keys.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class FillRateTracker {
    @SerializedName("RBGz1J3x")
    private double threshold;
    @SerializedName("ZtU6hmnA")
    private final long windowMillis;
    @SerializedName("ujlyWr7M")
    private int impressions;
    @SerializedName("xgV7XvIP")
    private final int windowSize;
    @SerializedName("zS9ye5f9")
    private long lastUpdateTime;
    @SerializedName("ytYdv2Tj")
    @NotNull
    private ArrayList<Integer> samples;
    @SerializedName("YIJAEIAE")
    private double fillRate;

    public FillRateTracker(double threshold) {
        this.threshold = threshold;
        this.windowMillis = 86400000L;
        this.windowSize = 10;
        this.samples = new ArrayList();
    }

    public final void recordMiss() {
        // An instance built by Gson may skip the constructor and leave samples null, so it is
        // recreated before use.
        if (this.samples == null) {
            this.samples = new ArrayList();
        }

        this.lastUpdateTime = System.currentTimeMillis();
        // The slot is the record count before incrementing, modulo 10: the 12th record overwrites
        // slot 1, replacing the 2nd outcome.
        int index = (++impressions - 1) % this.windowSize;
        // Until 10 samples exist, outcomes are appended, so early ratios divide by fewer samples:
        // 3 hits in 4 gives 0.75.
        if (this.samples.size() < this.windowSize) {
            this.samples.add(0);
        } else {
            this.samples.set(index, 0);
        }

        double hits = 0.0;
        Iterator<Integer> iterator = samples.iterator();

        while (iterator.hasNext()) {
            Integer sample = iterator.next();
            if (sample != null && sample == 1) {
                hits += 1.0D;
            }
        }

        this.fillRate = hits / (double)this.samples.size();
    }

    public final void recordHit() {
        if (this.samples == null) {
            this.samples = new ArrayList();
        }

        this.lastUpdateTime = 0L;
        int index = (++impressions - 1) % this.windowSize;
        if (this.samples.size() < this.windowSize) {
            this.samples.add(1);
        } else {
            this.samples.set(index, 1);
        }

        double hits = 0.0;
        Iterator<Integer> iterator = samples.iterator();

        while (iterator.hasNext()) {
            Integer sample = iterator.next();
            if (sample != null && sample == 1) {
                hits += 1.0D;
            }
        }

        this.fillRate = hits / (double)this.samples.size();
    }

    public final boolean isReliable() {
        // Both conditions matter: a single hit gives a fill of 1.0 but fails the minimum of 4
        // records.
        return fillRate >= 0.6 && impressions >= 4;
    }

    public final boolean isExpired() {
        return System.currentTimeMillis() - this.lastUpdateTime > this.windowMillis;
    }

    public final double getFillRate() {
        return this.fillRate;
    }
}
