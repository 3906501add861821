/*
 * Serializable holder of a single nullable state string, initially empty.
 */
package com.belneno.dywallpaper.entity

import java.io.Serializable

class PhoneCodeBean : Serializable {
    var state: String? = ""

}
