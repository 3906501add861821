/*
 * Concrete resource whose layers are plain ResLayer instances.
 */
package com.telnetra.wallpaperservice.entity

class Res : BaseRes<ResLayer>()
