// Stand-in for the futures library's listener call queue: holds its logger b.
package com.google.common.util.concurrent;

import java.util.logging.Logger;

public final class k1 {
    public static final Logger b = Logger.getLogger(k1.class.getName());
}
