package functions

/** An action run for its effect; what it returns is its caller's to use or drop. */
interface Action : () -> Any
