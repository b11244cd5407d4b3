// Stand-in for TopOn/AnyThink com.anythink.core.api.ATCustomContentInfo (a text or number item handed to the custom content review).
package com.anythink.core.api;

import java.util.Map;

public class ATCustomContentInfo {
    private final String customContent;
    private final double customContentDouble;
    private final Map<String, Object> extra;

    public ATCustomContentInfo(String customContent, Map<String, Object> extra) {
        this.customContent = customContent;
        this.customContentDouble = -1.0;
        this.extra = extra;
    }

    public ATCustomContentInfo(double customContentDouble, Map<String, Object> extra) {
        this.customContent = null;
        this.customContentDouble = customContentDouble;
        this.extra = extra;
    }

    public String getCustomContent() { return customContent; }

    public double getCustomContentDouble() { return customContentDouble; }

    public Map<String, Object> getExtra() { return extra; }
}
