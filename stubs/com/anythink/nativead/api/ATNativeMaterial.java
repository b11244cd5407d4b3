// Stand-in for TopOn/AnyThink com.anythink.nativead.api.ATNativeMaterial (a self-rendered native ad's texts and media, built from its placement).
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATNativeMaterial {
    private final ATAdInfo info;

    ATNativeMaterial(ATAdInfo info) {
        this.info = info;
    }

    public String getTitle() { return "Ad " + info.getPlacementId(); }

    public String getDescriptionText() { return "Sponsored by network " + info.getNetworkFirmId(); }

    public String getCallToActionText() { return "Open"; }

    /**
     * The icon view and both image URLs are always null here, where the SDK returns the network's
     * assets when it has them.
     */
    public View getAdIconView() { return null; }

    public String getIconImageUrl() { return null; }

    public String getMainImageUrl() { return null; }

    public View getAdMediaView(Object... args) {
        android.view.ViewGroup parent = args.length > 0 && args[0] instanceof android.view.ViewGroup ? (android.view.ViewGroup) args[0] : null;
        if (parent == null) return null;
        TextView media = new TextView(parent.getContext());
        media.setText(getTitle());
        media.setGravity(Gravity.CENTER);
        media.setTextColor(Color.BLACK);
        media.setBackgroundColor(Color.rgb(144, 202, 249));
        media.setPadding(0, 48, 0, 48);
        return media;
    }
}
