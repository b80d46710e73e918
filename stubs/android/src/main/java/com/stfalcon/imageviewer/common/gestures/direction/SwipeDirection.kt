// A stand-in written for this project for the stfalcon image viewer
// (com.stfalcon.imageviewer), because that library is not served. The direction of a swipe.
package com.stfalcon.imageviewer.common.gestures.direction

enum class SwipeDirection { UP, DOWN, LEFT, RIGHT }
