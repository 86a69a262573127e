/*
 * Both methods accept a message and do nothing with it, so calls to them produce no output.
 */
package com.cp99.tz01.lottery.util;

public class Logger {
    public static void info(String msg) {
    }

    public static void error(String msg) {
    }
}
