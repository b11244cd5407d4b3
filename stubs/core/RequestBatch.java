// Stand-in for Facebook SDK GraphRequestBatch.
package core;

import java.util.ArrayList;
import java.util.List;

public final class RequestBatch extends ArrayList<ApiRequest> {
    public RequestBatch(List<ApiRequest> requests) {
        super(requests);
    }
}
