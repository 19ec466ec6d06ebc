package com.bridedex.keyboard.stylish.emoji.theme.background

/**
 * The one table of text styles, used by the font preview and by the keyboard. A character a style
 * has no form for is kept as it is; an unknown style name leaves the text unchanged.
 */
object FontStyles {
    private val ZODIAC = listOf(
        "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
        "Libra", "Scorpius", "Sagittarius", "Capricorn", "Aquarius", "Pisces"
    )

    /** The style names in the font preview's order (32: five named, 15 fancy, 12 zodiac). */
    val NAMES: List<String> =
        listOf("Bubble", "Currency", "Magic", "Knight", "Antrophobia") + (1..15).map { "Fancy style $it" } + ZODIAC

    /**
     * A contiguous Unicode alphabet: code points of 'A', 'a' and '0' (0 = no digits), plus the
     * letters whose form lives elsewhere (the holes of the mathematical alphabets).
     */
    private class Alphabet(val upper: Int, val lower: Int, val digit: Int = 0, val holes: Map<Char, Int> = emptyMap())

    private val ALPHABETS = mapOf(
        // Circled letters; circled digit zero is apart from ① .. ⑨.
        "Bubble" to Alphabet(0x24B6, 0x24D0, 0x245F, mapOf('0' to 0x24EA)),
        "Fancy style 1" to Alphabet(0x1D400, 0x1D41A, 0x1D7CE), // bold
        "Fancy style 2" to Alphabet(0x1D434, 0x1D44E, 0, mapOf('h' to 0x210E)), // italic
        "Fancy style 3" to Alphabet(0x1D468, 0x1D482), // bold italic
        "Fancy style 4" to Alphabet(0x1D49C, 0x1D4B6, 0, mapOf( // script
            'B' to 0x212C, 'E' to 0x2130, 'F' to 0x2131, 'H' to 0x210B, 'I' to 0x2110, 'L' to 0x2112,
            'M' to 0x2133, 'R' to 0x211B, 'e' to 0x212F, 'g' to 0x210A, 'o' to 0x2134
        )),
        "Fancy style 5" to Alphabet(0x1D4D0, 0x1D4EA), // bold script
        "Fancy style 6" to Alphabet(0x1D504, 0x1D51E, 0, mapOf( // fraktur
            'C' to 0x212D, 'H' to 0x210C, 'I' to 0x2111, 'R' to 0x211C, 'Z' to 0x2128
        )),
        "Fancy style 7" to Alphabet(0x1D538, 0x1D552, 0x1D7D8, mapOf( // double-struck
            'C' to 0x2102, 'H' to 0x210D, 'N' to 0x2115, 'P' to 0x2119, 'Q' to 0x211A, 'R' to 0x211D, 'Z' to 0x2124
        )),
        "Fancy style 8" to Alphabet(0x1D56C, 0x1D586), // bold fraktur
        "Fancy style 9" to Alphabet(0x1D5A0, 0x1D5BA, 0x1D7E2), // sans
        "Fancy style 10" to Alphabet(0x1D5D4, 0x1D5EE, 0x1D7EC), // sans bold
        "Fancy style 11" to Alphabet(0x1D608, 0x1D622), // sans italic
        "Fancy style 12" to Alphabet(0x1D63C, 0x1D656), // sans bold italic
        "Fancy style 13" to Alphabet(0x1D670, 0x1D68A, 0x1D7F6), // monospace
        "Fancy style 14" to Alphabet(0xFF21, 0xFF41, 0xFF10) // fullwidth
    )

    /** Look-alikes for a .. z, used for both cases. */
    private val LOOKALIKES = mapOf(
        "Currency" to "₳฿₵ĐɆ₣₲ⱧłJ₭Ⱡ₥₦Ø₱QⱤ₴₮ɄV₩ӾɎⱫ",
        "Magic" to "αв¢∂єƒɠнιןкℓмησρզяѕтυνωχуž",
        "Knight" to "ΛßϾÐΞŦǤĦĪĴҜĿӍИѲⱣǪЯŜŤǙѴЩЖҰƵ",
        "Antrophobia" to "ɐqɔpǝɟƃɥıɾʞꞁɯuodbɹsʇnʌʍxʎz",
        "Fancy style 15" to "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ" // small caps
    )

    fun apply(style: String, text: String): String {
        val sign = ZODIAC.indexOf(style)
        if (sign >= 0) {
            val symbol = String(Character.toChars(0x2648 + sign))
            return symbol + text + symbol
        }
        val alphabet = ALPHABETS[style]
        val lookalikes = LOOKALIKES[style]
        if (alphabet == null && lookalikes == null) return text
        val out = StringBuilder()
        for (c in text) {
            if (lookalikes != null) {
                out.append(if (c in 'a'..'z' || c in 'A'..'Z') lookalikes[c.lowercaseChar() - 'a'] else c)
                continue
            }
            val code = alphabet!!.holes[c] ?: when (c) {
                in 'A'..'Z' -> alphabet.upper + (c - 'A')
                in 'a'..'z' -> alphabet.lower + (c - 'a')
                in '0'..'9' -> if (alphabet.digit != 0) alphabet.digit + (c - '0') else c.code
                else -> c.code
            }
            out.appendCodePoint(code)
        }
        return out.toString()
    }
}
