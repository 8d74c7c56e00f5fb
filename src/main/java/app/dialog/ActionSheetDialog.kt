/*
 * Shows a bottom-anchored sheet of action buttons under an optional title and message, and runs an
 * action's handler when its button is tapped. onCreate inflates the layout, builds one button per
 * non-cancel action, fills the separate cancel button and stores each ActionItem as a view tag.
 * dispatchTouchEvent then consumes every touch itself, using hitTest to map raw screen coordinates
 * to a button, the content area or nothing. The fields pressedButton and touchResult carry state
 * from ACTION_DOWN through ACTION_MOVE to ACTION_UP or ACTION_CANCEL, so touches only act once
 * onCreate has set contentView and the buttons.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.cyreno.atom.ui.R
import metrics.Dimensions
import kotlin.math.sqrt

internal class ActionSheetDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val actions: ArrayList<ActionItem>
) : Dialog(context, R.style.AtomActionSheetStyle) {

    /**
     * Root of the inflated layout; it stays null until onCreate, and hitTest returns NoHit while
     * it is null.
     */
    private var contentView: View? = null
    /**
     * Non-cancel buttons in action order; hitTest searches these after the cancel button.
     */
    private var buttonViews: Iterable<Button> = emptyList()
    private var cancelButton: Button? = null
    private var dividerView: View? = null
    /**
     * Pixel distance a touch may travel from its ACTION_DOWN point and still count as a tap that
     * can dismiss the sheet from outside.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f
    /**
     * Button highlighted by the current gesture; ACTION_UP runs an action only when the release
     * lands on this same button.
     */
    private var pressedButton: Button? = null
    /**
     * What ACTION_DOWN hit, cleared once the finger moves past touchSlop; ACTION_UP dismisses an
     * outside tap only while this is still NoHit.
     */
    private var touchResult: HitResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val contentView = LayoutInflater.from(context).inflate(R.layout.atomui_dialog_action_sheet, null)
        this.setContentView(contentView)
        this.contentView = contentView
        this.dividerView = findViewById(R.id.atomui_divider)

        // Title
        val titleTextView = contentView.findViewById<TextView>(R.id.titleTextView)
        title?.let {
            titleTextView.text = it
            titleTextView.visibility = View.VISIBLE
        } ?: run {
            titleTextView.visibility = View.GONE
        }

        // Message
        val messageTextView = contentView.findViewById<TextView>(R.id.messageTextView)
        message?.let {
            messageTextView.text = it
            messageTextView.visibility = View.VISIBLE
        } ?: run {
            messageTextView.visibility = View.GONE
        }

        // Buttons container
        val buttonsContainer = contentView.findViewById<LinearLayout>(R.id.buttonsContainer)

        // Separate cancel button from other buttons
        val otherActions = actions.filter { it.style != ActionStyle.CANCEL }
        // Every CANCEL action is left out of otherActions, but only the first one is given the
        // cancel button, so any further CANCEL actions get no button at all.
        val cancelAction = actions.firstOrNull { it.style == ActionStyle.CANCEL }

        // Setup top space based on title/message
        val hasTitleOrMessage = message != null || title != null
        val hasOtherButtons = otherActions.isNotEmpty()
        // The spacer above the buttons appears only when there is header text to separate them
        // from; with no title or message, or only a cancel button, it stays hidden.
        val showTopSpace = hasTitleOrMessage && hasOtherButtons
        contentView.findViewById<View>(R.id.ll_space_top).visibility =
            if (showTopSpace) View.VISIBLE else View.GONE

        // Add other buttons, collecting their views for hit testing
        buttonViews = otherActions.map { action ->
            val button = Button(context, null, android.R.attr.buttonBarButtonStyle).apply {
                text = action.title
                textSize = 16f
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                minimumHeight = Dimensions.dpToPx(50)
                background = context.getDrawable(R.drawable.atomui_action_button_background)
                // Not clickable because dispatchTouchEvent handles every touch and never passes it
                // on to child views.
                isClickable = false
                setTextColor(action.style.buttonTextColor())
                // The tag lets hitTest recover the ActionItem from whichever button is under the
                // finger.
                setTag(R.id.atomui_action, action)
            }
            buttonsContainer.addView(button)
            button
        }

        // Setup cancel button
        val cancelButton = contentView.findViewById<Button>(R.id.cancelButton)
        cancelButton.background = cancelButton.context.getDrawable(R.drawable.atomui_action_button_background)
        cancelButton.isClickable = false

        cancelAction?.let { action ->
            cancelButton.text = action.title
            cancelButton.visibility = View.VISIBLE
            cancelButton.setTag(R.id.atomui_action, action)
        } ?: run {
            // The hidden cancel button is still stored in this.cancelButton and so still appears
            // in hitTest's list.
            cancelButton.visibility = View.GONE
        }

        this.cancelButton = cancelButton

        // Setup window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Transparent background and bottom gravity pin the sheet to the screen bottom, with
            // enter and exit animations from AtomActionSheetAnimation.
            setGravity(Gravity.BOTTOM)
            attributes?.windowAnimations = R.style.AtomActionSheetAnimation
        }
    }

    private fun hitTest(ev: MotionEvent): HitResult {
        val contentView = this.contentView ?: return NoHit

        val loc = IntArray(2)
        contentView.getLocationOnScreen(loc)
        // Raw screen coordinates are shifted by contentView's screen position before being tested
        // against each view's visible rectangle.
        val x = ev.rawX - loc[0]
        val y = ev.rawY - loc[1]

        // Check all buttons including cancel
        val allButtons = listOfNotNull(cancelButton) + buttonViews
        for (button in allButtons) {
            val rect = Rect()
            button.getGlobalVisibleRect(rect)
            if (rect.contains(x.toInt(), y.toInt())) {
                // action is null if the button carries no ActionItem tag; ACTION_UP then dismisses
                // without running a handler.
                val action = button.getTag(R.id.atomui_action) as? ActionItem
                return ButtonHit(button, action)
            }
        }

        val rect = Rect()
        contentView.getGlobalVisibleRect(rect)
        // A point on no button but inside the content counts as ContentHit, which ACTION_UP
        // ignores.
        if (rect.contains(x.toInt(), y.toInt())) {
            return ContentHit
        }

        return NoHit
    }

    /**
     * Returning true for every event without calling super keeps all touches here, so the dialog's
     * views never receive them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.rawX
                touchStartY = ev.rawY
                val hitResult = hitTest(ev)
                if (hitResult is ButtonHit) {
                    hitResult.button.isPressed = true
                    pressedButton = hitResult.button
                }
                touchResult = hitResult
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val hitResult = hitTest(ev)
                val dx = ev.rawX - touchStartX
                val dy = ev.rawY - touchStartY
                val threshold = touchSlop.toFloat()
                // Straight-line distance from the down point; with a slop of 8 px, a move of dx 6
                // and dy 8 gives 10, which clears touchResult so the release can no longer dismiss
                // from outside.
                if (sqrt(dx * dx + dy * dy) > threshold) {
                    touchResult = null
                }
                if ((hitResult as Any) != pressedButton) {
                    // Clears the old highlight, then presses the button now under the finger; off
                    // any button, pressedButton keeps its old value with no highlight.
                    pressedButton?.isPressed = false
                    if (hitResult is ButtonHit) {
                        hitResult.button.isPressed = true
                        pressedButton = hitResult.button
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                val hitResult = hitTest(ev)
                pressedButton?.isPressed = false

                when (hitResult) {
                    is ButtonHit -> {
                        // The handler runs before dismiss only when the release lands on
                        // pressedButton; releasing on a different button does nothing.
                        if (hitResult.button == pressedButton) {
                            hitResult.action?.handler?.invoke()
                            dismiss()
                        }
                    }
                    is NoHit -> {
                        // An outside release dismisses only when the gesture also began outside
                        // the content and stayed within touchSlop, so a drag from inside the sheet
                        // ending outside keeps it open.
                        if (touchResult == NoHit) {
                            dismiss()
                        }
                    }
                    else -> {}
                }
                // State is reset after every release so the next ACTION_DOWN starts clean.
                pressedButton = null
                touchResult = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture removes the highlight and forgets state without running a
                // handler or dismissing.
                pressedButton?.isPressed = false
                pressedButton = null
                touchResult = null
                return true
            }
        }

        return true
    }
}
