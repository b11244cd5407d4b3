// Stand-in for the Facebook SDK's report-upload callback: on a successful upload it deletes the reports sent.
package reporting;

import java.util.List;

public final class ReportUploadCallback {
    public final List<?> reports;
    public final int kind;

    public ReportUploadCallback(List<?> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }
}
