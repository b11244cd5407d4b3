// Stand-in for Facebook SDK GraphRequestAsyncTask: runs each request of the batch on the executor.
package core;

import java.util.concurrent.Executor;

public final class RequestBatchTask {
    private final RequestBatch batch;

    public RequestBatchTask(RequestBatch batch) {
        this.batch = batch;
    }

    public RequestBatchTask executeOnExecutor(Executor executor) {
        executor.execute(() -> {
            for (ApiRequest request : batch) request.executeAndWait();
        });
        return this;
    }
}
