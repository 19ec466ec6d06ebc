package com.bridedex.keyboard.stylish.emoji.theme.background.dictionary

import android.content.Context

/**
 * Looks words up in the asset dictionary.txt: one entry a line, english<TAB>farsi<TAB>pashto.
 */
class DictionaryLookup(private val context: Context) {
    /** Entries whose form in [language] ("english", "farsi" or "pashto") equals [word], ignoring case. */
    fun search(word: String, language: String): ArrayList<String> {
        val column = LANGUAGES.indexOf(language)
        val results = ArrayList<String>()
        if (column < 0) return results
        context.assets.open("dictionary.txt").bufferedReader(Charsets.UTF_8).useLines { lines ->
            for (line in lines) {
                val forms = line.split('\t')
                if (forms.size == LANGUAGES.size && forms[column].equals(word, ignoreCase = true)) {
                    results.add(forms.joinToString(" — "))
                }
            }
        }
        return results
    }

    companion object {
        private val LANGUAGES = listOf("english", "farsi", "pashto")
    }
}
