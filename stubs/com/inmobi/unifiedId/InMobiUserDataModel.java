// Stand-in for InMobi SDK com.inmobi.unifiedId.InMobiUserDataModel (only its name is used).
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
