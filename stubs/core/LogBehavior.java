// Stand-in for Facebook SDK LoggingBehavior.
package core;

public enum LogBehavior { APP_EVENTS }
