/*
 * Shows a centred alert with an optional title and message and a set of action buttons, running an
 * action's handler when its button is tapped. onCreate orders the actions by style, gives up to
 * two buttons equal-weight widths and stacks three or more with dividers, tagging each button with
 * its ActionItem. dispatchTouchEvent consumes every touch, using hitTest to find the button under
 * the finger. pressedButton links ACTION_DOWN and ACTION_MOVE to the ACTION_UP that runs the
 * handler and dismisses.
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

internal class AlertDialogView(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val actions: ArrayList<ActionItem>
) : Dialog(context, R.style.AtomAlertDialogStyle) {

    /**
     * Null until onCreate; hitTest returns NoHit while it is null.
     */
    private var contentView: View? = null
    /**
     * Buttons in sorted display order; the only views hitTest checks before the content area.
     */
    private var buttonViews: Iterable<Button> = emptyList()
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f
    /**
     * Button highlighted by the current gesture; a release acts only on this same button.
     */
    private var pressedButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val contentView = LayoutInflater.from(context).inflate(R.layout.atomui_dialog_alert, null)
        this.setContentView(contentView)
        this.contentView = contentView

        setCanceledOnTouchOutside(true)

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

        // Buttons section
        val buttonsContainer = contentView.findViewById<LinearLayout>(R.id.buttonsContainer)
        // Three or more actions switch to a vertical stack of full-width buttons with dividers
        // between them.
        val hasMultipleButtons = actions.size >= 3

        // Sort actions according to style requirements
        val sortedActions = if (hasMultipleButtons) {
            buttonsContainer.orientation = LinearLayout.VERTICAL

            actions.sortedWith(compareByDescending { action ->
                when (action.style) {
                    ActionStyle.CANCEL -> 0
                    ActionStyle.DESTRUCTIVE -> 1
                    else -> 2
                }
            })
        } else if (actions.size == 2) {
            // With two actions, any style not named here ranks 3 and comes first, then DEFAULT,
            // DESTRUCTIVE and CANCEL; [Cancel, OK (DEFAULT)] becomes [OK, Cancel].
            actions.sortedWith(compareByDescending { action ->
                when (action.style) {
                    ActionStyle.CANCEL -> 0
                    ActionStyle.DESTRUCTIVE -> 1
                    ActionStyle.DEFAULT -> 2
                    else -> 3
                }
            })
        } else {
            // A single action, or none, keeps the given order.
            actions
        }

        // Add divider configuration based on layout
        if (hasMultipleButtons) {
            buttonsContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }

        // Add buttons
        buttonViews = sortedActions.map { action ->
            val button = Button(context, null, android.R.attr.buttonBarButtonStyle).apply {
                text = action.title
                textSize = 16f
                // Stacked buttons fill the width; otherwise zero size with weight 1 gives each
                // button an equal share of the container's main axis.
                layoutParams = if (hasMultipleButtons) {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
                minimumHeight = Dimensions.dpToPx(50)
                background = context.getDrawable(R.drawable.atomui_action_button_background)

                // Not clickable because dispatchTouchEvent handles all touches without passing
                // them to the buttons.
                isClickable = false
                setTextColor(action.style.buttonTextColor())
                // hitTest reads this tag back to get the ActionItem for the touched button.
                setTag(R.id.atomui_action, action)
            }
            buttonsContainer.addView(button)
            button
        }

        // Setup window properties
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A transparent window background with centred gravity places the alert in the middle
            // of the screen.
            setGravity(Gravity.CENTER)
        }
    }

    private fun hitTest(ev: MotionEvent): HitResult {
        val contentView = this.contentView ?: return NoHit

        val loc = IntArray(2)
        contentView.getLocationOnScreen(loc)
        // Screen coordinates are made relative to contentView's on-screen position before the
        // rectangle checks.
        val x = ev.rawX - loc[0]
        val y = ev.rawY - loc[1]

        // Check all buttons
        for (button in buttonViews) {
            val rect = Rect()
            button.getGlobalVisibleRect(rect)
            if (rect.contains(x.toInt(), y.toInt())) {
                val action = button.getTag(R.id.atomui_action) as? ActionItem
                return ButtonHit(button, action)
            }
        }

        val rect = Rect()
        contentView.getGlobalVisibleRect(rect)
        if (rect.contains(x.toInt(), y.toInt())) {
            // A point inside the content but on no button is ContentHit, which ACTION_UP treats
            // like any other miss.
            return ContentHit
        }

        return NoHit
    }

    /**
     * Every event is consumed without calling super, so child views never receive it.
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
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val hitResult = hitTest(ev)
                val dx = ev.rawX - touchStartX
                val dy = ev.rawY - touchStartY
                val distance = kotlin.math.sqrt(dx * dx + dy * dy)

                // A move that changes the hit clears the old highlight and presses any button now
                // under the finger; no distance check applies, so a long drag can still end in a
                // tap on the pressed button.
                if ((hitResult as Any) != pressedButton) {
                    pressedButton?.isPressed = false
                    if (hitResult is ButtonHit) {
                        hitResult.button.isPressed = true
                        pressedButton = hitResult.button
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                val hitResult = hitTest(ev)
                pressedButton?.isPressed = false

                when (hitResult) {
                    is ButtonHit -> {
                        // The handler runs only when the release is over the last pressed button,
                        // then the alert closes; a button with no action tag still closes it.
                        if (hitResult.button == pressedButton) {
                            hitResult.action?.handler?.invoke()
                            dismiss()
                        }
                    }
                    else -> {
                        // do nothing;
                    }
                }

                // Reset state
                pressedButton = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture drops the highlight without running a handler.
                pressedButton?.isPressed = false
                pressedButton = null
                return true
            }
        }

        return true
    }
}
