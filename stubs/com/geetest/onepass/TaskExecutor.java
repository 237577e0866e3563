// Stand-in for the missing classes of the vendored Geetest OnePass SDK (com.geetest.onepass), written from the calls of its in-tree GOPGeetestUtils:
// runs the SDK's background work on one worker thread.
package com.geetest.onepass;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
