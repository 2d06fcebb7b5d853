/*
 * Resource is abstract rather than sealed, so a when used as a value needs an else branch.
 */
package uz.asaxiy.utill

/**
 * State of a request as the screens observe it: Idle before anything ran, Loading while it runs,
 * then Success with the data or Error / ErrorState with a message.
 */
abstract class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()

    class Error(val message: String?) : Resource<Nothing>() {
        /**
         * A throwable without a message gives a null message.
         */
        constructor(throwable: Throwable) : this(throwable.message)

        /** The same error, under the other names the screens give its message. */
        companion object {
            // The vararg Unit parameter only gives the second invoke a different signature; both
            // build the same Error.
            @JvmName("ofErrorMessage")
            operator fun invoke(errorMessage: String?) = Error(message = errorMessage)

            @JvmName("ofInformation")
            operator fun invoke(information: String?, vararg none: Unit) = Error(message = information)
        }
    }

    class ErrorState(val message: String?) : Resource<Nothing>()

    object Loading : Resource<Nothing>() {
        /**
         * Both return the same single Loading object.
         */
        val instance: Loading get() = this
        operator fun invoke(): Loading = this
    }

    object Idle : Resource<Nothing>()
}
