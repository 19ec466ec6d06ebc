/*
 * Supplies a Dexter permission error listener whose onError ignores every error, null included.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

internal class EmptyPermissionErrorListener : PermissionRequestErrorListener {
    override fun onError(error: DexterError?) {}
}
