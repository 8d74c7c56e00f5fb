package com.dravatro.kit.oss

import com.cyreno.registrykit.annotation.Registry

/**
 * Registered under the scheme handler provider kind and declares no members of its own.
 */
@Registry(kind = "kind.webapp.scheme.handler.provider")
class OssSchemeHandlerProvider
