package uz.asaxiy.market.di.module

import android.content.Context

/**
 * The native library is loaded on first use of the companion, so calling any JNI getter also
 * triggers the load.
 */
class ApplicationModule(val context: Context) {

    companion object {
        const val defaultValue = 0

        // Loads the 'native-lib' library when the class is first used.
        init {
            // If the library is missing, loadLibrary throws and every external function here
            // becomes unusable.
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        external fun clientHashFromJNI(): String

        @JvmStatic
        external fun baseUrlFromJNI(): String

        @JvmStatic
        external fun clientIdFromJNI(): String

        @JvmStatic
        external fun clientHashIdFromJNI(): String
    }
}
