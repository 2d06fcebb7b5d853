package uz.asaxiy.utill

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a horizontal list so that an item settles in the middle after a fling. */
class ItemSnapHelper : LinearSnapHelper()
