package com.belneno.effects.manifest

import com.belneno.effects.manifest.type.ParamsType

/**
 * Describes one configurable effect parameter by its key, a typed value descriptor, an optional
 * label, and whether it must be supplied.
 */
class ManifestParams(
    val key: String,
    val type: ParamsType<*>,
    val name: String? = null,
    val isRequired: Boolean = false
)
