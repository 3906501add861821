/*
 * Converts rotation-vector sensor events into two tilt angles in degrees, each measured as the
 * change from the rotation matrix of the previous event. parse stores each new matrix in
 * oldRotationMatrix and returns zeros until the first event whose angle change exceeds 0.01
 * radians on some axis. That event also returns zeros, and later events return the pitch and roll
 * changes. reset clears both fields, so the filtering starts over.
 */
package com.telnetra.wallpaperservice.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

import com.belneno.common.log.debugLog

import kotlin.math.abs

/**
 * vector的竖屏模式矩阵
 */
class V2RotationParser(context: Context?) : GenericParser(context) {



    /**
     * Baseline for getAngleChange. It is replaced by every rotation-vector event, including events
     * that are filtered out.
     */
    private var oldRotationMatrix = FloatArray(9)

    /**
     * Becomes true at the first angle change above 0.01 rad and stays true until reset.
     */
    private var isInit = false

    override fun getSensors(): Array<Sensor> {
        return arrayOf(sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
    }


    override fun parse(event: SensorEvent?): DoubleArray {

        return if (event != null &&  event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

            val outRotationMatrix = FloatArray(3)
            SensorManager.getAngleChange(
                outRotationMatrix,
                rotationMatrix,
                oldRotationMatrix
            ) //方向改变的弧度
            // getAngleChange writes radians, and indices 1 and 2 hold the pitch and roll changes.
            // Here they become degrees, and y has its sign flipped.
            val y = -Math.toDegrees(outRotationMatrix[1].toDouble()) //不要问我为什么要算个负数
            val z = Math.toDegrees(outRotationMatrix[2].toDouble())
            // Stored before the init check, so even the event that is filtered out becomes the
            // baseline for the next one.
            oldRotationMatrix = rotationMatrix


            if(!isInit){
               // Any of the three axes moving more than 0.01 rad, about 0.57 degrees, counts as
               // the first jump.
               if(abs(outRotationMatrix[0])>0.01f ||
                  abs(outRotationMatrix[1])>0.01f ||
                  abs(outRotationMatrix[2])>0.01f) {
                   debugLog("V2RotationParser======>传感器跳动")
                   isInit = true
                   return doubleArrayOf(0.0, 0.0) //筛选
               }

            }
            if (isInit) {
                return doubleArrayOf(y, z)
            }else return doubleArrayOf(0.0, 0.0)

        }else doubleArrayOf(0.0, 0.0)



    }

    /**
     * Called so that a fresh run does not compare against a stale matrix from before the pause.
     */
    override fun reset() {
        oldRotationMatrix = FloatArray(9)
        isInit = false
    }
}
