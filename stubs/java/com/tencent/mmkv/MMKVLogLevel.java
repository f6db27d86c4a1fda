// Stand-in for MMKV (its native library cannot load on the JVM that runs the app here): only the members this app calls.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
