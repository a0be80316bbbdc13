/*
 * Holds only a shared log tag constant for the app's logging.
 */
package com.galrodex.utils;

public class DodLog {
	// 日志标签
	public static final String TAG = "DodLog";
}
