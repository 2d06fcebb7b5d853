package repository

/** The help-centre chat. */
interface ChatRepository
