// Stand-in for the outside logging library.
package com.ai.ipu.basic.log;

public interface ILogger {
    void info(String msg);
}
