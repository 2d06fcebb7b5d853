/*
 * Gives the current SDK options value as a string, using an empty string for null.
 */
package app.identification

import config.SdkConfig

object DefaultTitleStringProvider : () -> String {
    override fun invoke(): String {
        return SdkConfig.options.value ?: ""
    }
}
