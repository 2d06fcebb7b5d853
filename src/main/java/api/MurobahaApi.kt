package api

/** Retrofit interface of the installment (murobaha) calls. */
interface MurobahaApi
