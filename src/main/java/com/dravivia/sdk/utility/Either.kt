package com.dravivia.sdk.utility

/**
 * The outcome of a request: Left holds the result, Right the error.
 */
sealed class Either<out L, out R> {

    data class Left<out L, out R>(val value: L) : Either<L, R>()

    data class Right<out L, out R>(val value: R) : Either<L, R>()

    companion object {
        /**
         * Takes a nullable result, as the ApiService calls declare them; Retrofit itself never
         * hands a suspend call a null body.
         */
        @Suppress("UNCHECKED_CAST")
        fun <L, R> left(value: L?): Either<L, R> = Left(value as L)

        fun <L, R> right(value: R): Either<L, R> = Right(value)
    }
}
