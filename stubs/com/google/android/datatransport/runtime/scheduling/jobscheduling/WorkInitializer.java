// Stand-in for Firebase datatransport com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer (only the internal the code names).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    // SDK internal: schedules pending uploads; the stand-in keeps none
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
