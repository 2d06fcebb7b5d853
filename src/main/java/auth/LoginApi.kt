package auth

/** Retrofit interface of the sign-in calls. */
interface LoginApi
