package com.zalledex.beebook

/**
 * Set on a NetworkEnvironment to have SigningInterceptor sign its requests.
 */
interface SignatureProvider
