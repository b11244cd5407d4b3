// Stand-in for the Facebook SDK instrument upload callback: a sent report's file is removed.
package instrument;

import core.ApiRequest;

public final class CrashReportCallback implements ApiRequest.Callback {
    private final CrashReport report;

    public CrashReportCallback(CrashReport report) {
        this.report = report;
    }

    @Override
    public void onCompleted(Object response) {
        if (response != null) report.clear();
    }
}
