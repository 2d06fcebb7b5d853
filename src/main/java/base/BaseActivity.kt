package base

/** The identification screens' base: the app's own. */
typealias BaseActivity = tasks.BaseActivity
