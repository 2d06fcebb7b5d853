package advice

/**
 * What the advice panel shows for an identification error: a title and up to three advice rows,
 * each with its icon (0: none); a row left empty is hidden.
 */
class ErrorContent(
    val firstIcon: Int = 0,
    val title: String,
    val first: String = "",
    val secondIcon: Int = 0,
    val second: String = "",
    val third: String = "",
    val thirdIcon: Int = 0,
)
