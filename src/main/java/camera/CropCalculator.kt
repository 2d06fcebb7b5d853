/*
 * Two mutable fields that outside code writes and reads; there is no logic here.
 */
package camera

/** The size of the view the camera frames are shown in, once it is laid out (null before). */
class CropCalculator {
    var viewWidth: Int? = null
    var viewHeight: Int? = null
}
