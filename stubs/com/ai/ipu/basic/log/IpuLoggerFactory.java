// Stand-in for the outside logging library.
package com.ai.ipu.basic.log;

import java.util.logging.Logger;

public class IpuLoggerFactory {

    public static ILogger createLogger(Class<?> clazz) {
        return Logger.getLogger(clazz.getName())::info;
    }
}
