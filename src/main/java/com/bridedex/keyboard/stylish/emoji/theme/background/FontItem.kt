/*
 * Holds a font name with a typeName label that defaults to "Type Name".
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

class FontItem(val fontName: String) {
    var typeName = "Type Name"

}
