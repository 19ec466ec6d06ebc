/*
 * Plain JUnit tests of FontStyles.apply. Each named style gives distinct output, characters a
 * style lacks pass through unchanged, and an unknown style name returns the input as is. cp builds
 * a string from code points, so supplementary characters need no surrogate escapes.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import org.junit.Assert.assertEquals
import org.junit.Test

class FontStylesTest {
    private fun cp(vararg codes: Int) = codes.joinToString("") { String(Character.toChars(it)) }

    @Test
    fun everyStyleIsItsOwn() {
        val shown = FontStyles.NAMES.map { FontStyles.apply(it, "abc") }
        // The set of styled outputs plus the plain input must have 33 members, so two styles with
        // equal output, or a style returning plain abc, would lower the count.
        assertEquals(32, (shown + "abc").toSet().size - 1)
        assertEquals("ⓐⓑⓒ", shown[0])
        assertEquals("Ⓐ⓪①⑨", FontStyles.apply("Bubble", "A019"))
        assertEquals("♈abc♈", FontStyles.apply("Aries", "abc"))
        assertEquals("♓x♓", FontStyles.apply("Pisces", "x"))
    }

    @Test
    fun unmappedCharactersPassThrough() {
        assertEquals(cp(0x1D41A) + "-é " + cp(0x1D7CF), FontStyles.apply("Fancy style 1", "a-é 1"))
        assertEquals(cp(0x1D482) + "1!", FontStyles.apply("Fancy style 3", "a1!"))
        assertEquals("₳1?", FontStyles.apply("Currency", "A1?"))
        assertEquals("Hello", FontStyles.apply("No such style", "Hello"))
    }

    @Test
    fun holeLettersUseLetterlikeSymbols() {
        assertEquals(cp(0x212C, 0x1D4B7, 0x212F), FontStyles.apply("Fancy style 4", "Bbe"))
        assertEquals(cp(0x210E, 0x1D456), FontStyles.apply("Fancy style 2", "hi"))
        assertEquals(cp(0x212D, 0x1D507), FontStyles.apply("Fancy style 6", "CD"))
        assertEquals(cp(0x211D, 0x1D53E, 0x1D7D9), FontStyles.apply("Fancy style 7", "RG1"))
    }
}
