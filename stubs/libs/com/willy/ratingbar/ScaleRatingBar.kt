/*
 * Stand-in for the SimpleRatingBar library (com.github.ome450901:SimpleRatingBar), which no
 * registry here serves: the app only sets and reads the rating, which the platform rating bar does.
 */
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** A star rating bar; rating is the number of stars shown. */
class ScaleRatingBar(context: Context, attrs: AttributeSet?) : AppCompatRatingBar(context, attrs)
