package com.privevia.nmairrecharge.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stack trace of a throwable as text, for the old screens' logs. */
public class ExceptionUtil
{
public static String getStackTrace(Throwable throwable)
{
    if (throwable == null) return "";
    StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer, true));
    return writer.toString();
}

public static String getStackTraceString(Throwable throwable)
{
    return getStackTrace(throwable);
}
}
