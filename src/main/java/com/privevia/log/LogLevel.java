package com.privevia.log;

/** Levels of a log line, lowest first. */
public enum LogLevel
{
VERBOSE, DEBUG, INFO, WARN, ERROR
}
