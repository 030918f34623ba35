package app.expense.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import androidx.core.view.ViewCompat

/**
 * A [ViewPager2.PageTransformer] that stacks pages like cards, scaling, translating and fading
 * the pages behind the current one.
 */
class DepthPageTransformer(private val pageCount: Int) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Pages further from the current one are placed lower in the stack.
        ViewCompat.setTranslationZ(view, -abs(position))

        // Scale and alpha for the pages behind the current one.
        val scale: Float = 1f + (-0.14f * position)
        val alpha: Float = 1f + (-0.3f * position)

        when {
            // The current page, or one scrolling out of view.
            position <= -0f -> {
                view.translationY = 0f
                view.scaleX = 1f
                view.scaleY = 1f
                view.alpha = 1f + position
            }

            // Pages behind the current one, scaled down, shifted and faded.
            position <= pageCount - 1 -> {
                view.scaleX = scale
                view.scaleY = scale
                // At width 900 and position 1 the page shifts up 100 px.
                view.translationY = -(view.width / 9f * position)
                view.alpha = alpha
            }

            // Pages beyond the stack.
            else -> {
                view.translationY = 0f
                view.scaleX = 1f
                view.scaleY = 1f
                view.alpha = 1f
            }
        }

    }
}
