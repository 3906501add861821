/*
 * Plain holder for a web URL string and an id that defaults to 1.
 */
package com.belneno.dywallpaper.entity

class Query {
    var webUrl: String? = ""//url
    var id:Int? = 1
}
