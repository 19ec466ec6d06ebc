/*
 * A dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import android.content.DialogInterface

class NoOpCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Do nothing
    }
}
