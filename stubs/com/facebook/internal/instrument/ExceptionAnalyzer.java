// Stand-in for the Facebook SDK's exception analyzer: the SDK classes seen in a crash are remembered, so their
// features count as disabled from then on.
package com.facebook.internal.instrument;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ExceptionAnalyzer {
    public static final Set<String> disabledClasses = Collections.synchronizedSet(new HashSet<>());

    private ExceptionAnalyzer() {
    }

    public static void execute(Throwable e) {
        for (Throwable t = e; t != null && t.getCause() != t; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("com.facebook")) {
                    disabledClasses.add(frame.getClassName());
                }
            }
        }
    }
}
