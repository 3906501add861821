/*
 * Reads a view tree the way a person would see it. texts() gathers the visible strings from
 * classic TextViews and from Compose roots. nodes() returns the merged Compose semantics nodes, so
 * a test can find one and act on it. savePng() renders a view into a PNG file. Both walks go depth
 * first from the given view and return at any view that is not VISIBLE, so nothing under a hidden
 * parent is reported.
 */
package com.belneno.dywallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.io.FileOutputStream

/** What a person would see: the texts on screen (Views and Compose), and a PNG of it. */
object Screen {
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            // The unmerged tree keeps each Text on the node that declares it. The ViewGroup branch
            // below still runs for this same view.
            if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** Compose nodes on screen (merged as a person sees them), e.g. to tap one by its text. */
    fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun all(n: SemanticsNode) { out += n; n.children.forEach { all(it) } }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) all(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /**
     * Pre-order: a node's own Text entries come before its children's. Text is a list, since one
     * node can hold several strings.
     */
    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    fun savePng(view: View, file: File, width: Int = 1080, height: Int = 1920): File {
        // A width of 0 means the view was never laid out. It is then measured at exactly the given
        // width and at most the given height, for example 1080 wide and up to 1920 tall, and laid
        // out at the origin.
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value has no effect on the output. use closes the stream
        // even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
