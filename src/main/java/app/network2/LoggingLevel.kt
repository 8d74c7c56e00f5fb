package app.network2

/**
 * In increasing detail, so LoggingInterceptor can compare levels.
 */
enum class LoggingLevel { NONE, BASIC, HEADERS, BODY }
