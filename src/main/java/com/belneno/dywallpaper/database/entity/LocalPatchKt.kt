/*
 * Converts a PatchEntity to LocalPatch through a fastjson2 serialize-then-parse round trip.
 */
@file:JvmName("LocalPatchKt")

package com.belneno.dywallpaper.database.entity

import com.alibaba.fastjson2.JSON
import com.belneno.dywallpaper.entity.PatchEntity

fun PatchEntity.toLocal(): LocalPatch = JSON.parseObject(JSON.toJSONString(this), LocalPatch::class.java)
