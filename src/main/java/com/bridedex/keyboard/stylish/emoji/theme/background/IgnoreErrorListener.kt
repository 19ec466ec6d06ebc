/*
 * A permission-request error listener with an empty handler, so any error Dexter reports is
 * dropped.
 */
package com.bridedex.keyboard.stylish.emoji.theme.background

import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

internal object IgnoreErrorListener : PermissionRequestErrorListener {
    override fun onError(error: DexterError) = Unit
}
