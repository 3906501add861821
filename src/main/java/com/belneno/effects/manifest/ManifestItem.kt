package com.belneno.effects.manifest

/**
 * Describes one registered effect by its display name, the class name used for lookup, its
 * parameter descriptors and an optional description.
 */
class ManifestItem(
    val name: String,
    val effectsClassPath: String,
    val params: ArrayList<ManifestParams>,
    val desc: String? = null
)
