/*
 * Returns the current SDK options value, or an empty string when that value is null.
 */
package app.identification

import config.SdkConfig

object DefaultLanguageStringProvider : () -> String {
    override fun invoke(): String {
        return SdkConfig.options.value ?: ""
    }
}
