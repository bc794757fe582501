package com.ixbevia.coslove.manager.download

/**
 * Success fixes the error type to Nothing and Failure the value type to Nothing, so either fits
 * any Result through covariance.
 */
sealed class Result<out T, out E> {
    data class Success<T>(val value: T) : Result<T, Nothing>()
    data class Failure<E>(val error: E) : Result<Nothing, E>()

    /**
     * Returns this unchanged so onSuccess and onFailure can be chained on one result.
     */
    fun onSuccess(action: (T) -> Unit): Result<T, E> {
        if (this is Success<T>) action(value)
        return this
    }

    fun onFailure(action: (E) -> Unit): Result<T, E> {
        if (this is Failure<E>) action(error)
        return this
    }

    /**
     * Returns the value of a Success; a Failure's error goes to onFailure, which must throw.
     */
    fun getOrThrow(onFailure: (E) -> Nothing): T {
        if (this is Failure<E>) onFailure(error)
        return (this as Success<T>).value
    }
}
