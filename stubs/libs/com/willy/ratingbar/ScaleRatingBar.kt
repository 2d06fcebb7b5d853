/*
 * Stand-in for the SimpleRatingBar library (com.github.ome450901:SimpleRatingBar), which no
 * registry here serves: the app sets and reads the rating and listens to its changes, which the
 * platform rating bar does.
 */
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** A star rating bar; rating is the number of stars shown. */
class ScaleRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs) {
    /** Told of each change of the rating, and whether the user made it. */
    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        // The listener sits in the platform bar's only listener slot, so assigning
        // onRatingBarChangeListener later drops it.
        onRatingBarChangeListener = listener?.let { OnRatingBarChangeListener { _, rating, fromUser -> it.onRatingChange(this, rating, fromUser) } }
    }
}
