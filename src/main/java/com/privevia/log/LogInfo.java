/*
 * Declares one callback taking a level, tag and message, all non-null.
 */
package com.privevia.log;

import androidx.annotation.NonNull;

public interface LogInfo
{
void log(@NonNull LogLevel level, @NonNull String tag, @NonNull String message);
}
