/*
 * Draws a 50dp bitmap, rasterized once from a vector resource, beneath the normal image content,
 * placed by the matrix last passed to setImageMatrix. The scale type is pinned to MATRIX, so that
 * same matrix also places the superclass drawable.
 */
package com.belneno.dywallpaper.ui.androidView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belneno.dywallpaper.Drawable2
import com.belneno.dywallpaper.dp

class MatrixImageView(context: Context,attrs: AttributeSet?)  : AppCompatImageView(context, attrs) {
    private val mBitmap = getBitmap(context, Drawable2.light_slide_btn)
    private val mMatrix = Matrix()
    companion object {
        private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
            val drawable: Drawable? = AppCompatResources.getDrawable(context, vectorDrawableId)
            val bitmap = Bitmap.createBitmap(
                50.dp(),
                50.dp(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Throws if the resource cannot be loaded; bounds fill the canvas so the vector scales
            // to the 50dp square.
            drawable!!.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(mBitmap!!, mMatrix, null)
        super.onDraw(canvas)
    }

    override fun setImageMatrix(matrix: Matrix) {
        // Copies the values, so later edits to the caller's matrix don't move the bitmap until set
        // again.
        mMatrix.set(matrix)
        super.setImageMatrix(matrix)
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        // The requested type is ignored; any value from XML or code becomes MATRIX.
        super.setScaleType(ImageView.ScaleType.MATRIX) // 强制 MATRIX
    }
}
