package app.interceptor

import java.io.IOException

/**
 * A tagged response whose X-Signature does not match its body.
 */
class SignatureMismatchException : IOException("response signature mismatch")
