package repositories

/** The installment account. */
interface MurobahaRepository
