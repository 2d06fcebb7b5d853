package repository

/** The user's account, as the server keeps it. */
interface ProfileRepository
