/*
 * Fans each message out to the planted trees in planting order; with none planted, every call is
 * dropped.
 */
package logging

import android.util.Log

/**
 * The app's log: messages go to every planted tree; DebugTree writes them to logcat.
 */
object AppLogger {
    abstract class Tree {
        abstract fun log(priority: Int, message: String)
    }

    class DebugTree : Tree() {
        override fun log(priority: Int, message: String) {
            Log.println(priority, "AppLogger", message)
        }
    }

    /** The planted trees. */
    object tree {
        /**
         * A plain list: planting the same tree twice logs each message twice, and uprootAll
         * silences everything.
         */
        internal val trees = mutableListOf<Tree>()

        fun uprootAll() = trees.clear()

        fun log(message: String) = trees.forEach { it.log(Log.DEBUG, message) }
    }

    fun plant(planted: Tree) {
        tree.trees.add(planted)
    }

    fun log(message: String) = tree.log(message)

    /**
     * Same as log, at DEBUG priority.
     */
    fun debug(message: String) = tree.log(message)

    fun info(message: String) = tree.trees.forEach { it.log(Log.INFO, message) }

    fun error(message: String) = tree.trees.forEach { it.log(Log.ERROR, message) }

    fun e(message: String) = error(message)

    /**
     * Logs the throwable's stack trace text at ERROR priority.
     */
    fun e(throwable: Throwable) = error(Log.getStackTraceString(throwable))
}
