package dialog

/**
 * What a [DialogState] shows between its message and its buttons in GeneralDialogFragment (an
 * input, a list, a PIN pad, a QR code...), or in the Compose input dialog (INPUT). The plain
 * kinds (DEFAULT, INFO, WARNING, CONFIRMATION, EXIT) show only the texts, icon and buttons;
 * SERIES_REMINDER shows the small list too (its listener's choices).
 */
enum class DialogTypes {
    DEFAULT,
    INFO,
    WARNING,
    CONFIRMATION,
    SERIES_REMINDER,
    EXIT,
    VALUE,
    INPUT,
    INPUT_WITH_CONFIRM,
    PASSWORD_CHANGE,
    SMALL_LIST,
    LIST,
    LIST_SECONDARY,
    PROFILE_LOCK,
    PIN,
    PARENTAL,
    QR,
}
