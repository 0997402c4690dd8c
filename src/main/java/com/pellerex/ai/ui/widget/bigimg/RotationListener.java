/*
 * Callback receiving a rotation step in degrees and its focal point.
 */
package com.pellerex.ai.ui.widget.bigimg;

interface RotationListener {

    void onRotate(float degrees, float focalX, float focalY);

}
