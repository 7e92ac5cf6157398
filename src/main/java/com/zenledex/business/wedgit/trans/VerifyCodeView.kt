/*
 * Builds a four-box numeric code entry with its own on-screen keypad. Key presses add digits to an
 * in-memory list or remove the last one, and after each change refreshViews redraws all four boxes
 * from the list size and then reports to the listener. One repeating CountDownTimer blinks
 * whichever divider currentDivider points at, so every state change must repoint currentDivider
 * before calling startBlink; reaching four digits stops the blinking. The listener hears
 * onInputFirst once per fill cycle, onSuccess with the joined code when the fourth digit lands,
 * and onInputClose from the keypad's close key, while clearInput returns everything to the empty
 * state.
 */
package com.zenledex.business.wedgit.trans

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenledex.trans.R
import kotlinx.coroutines.DelicateCoroutinesApi

/**
 * Inflates trans_view_phone_code into itself, so every findViewById below depends on that layout
 * providing the four phone_code_tv boxes, the phone_code_divider views and the transKeyNum keys.
 */
@DelicateCoroutinesApi
class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable, so while no listener is set every callback is skipped.
     */
    private var inputListener: OnInputListener? = null

    /**
     * Entered digits in order, oldest first, holding at most four entries because appendDigit
     * enforces that cap; its size alone selects the drawing state in refreshViews.
     */
    private val codeDigits = mutableListOf<Int>()
    /**
     * Guards onInputFirst so it fires once until clearInput resets it.
     */
    private var firstInputNotified = false

    /**
     * The divider the blink timer recolours; lateinit, so it must be assigned before the timer's
     * first tick, which init does before startBlink.
     */
    private lateinit var currentDivider:View
    /**
     * Blink phase; it is not reset when the divider changes, so a newly chosen divider continues
     * from the current phase.
     */
    private var blinkOn = false
    /**
     * Tracks whether blinkTimer has been started and not cancelled, letting startBlink ignore
     * repeat calls.
     */
    private var timerRunning = false

    // 闪烁计时器
    private val blinkTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        // Fires every second for an effectively endless countdown and alternates currentDivider
        // between the base_transparent and business_color_5ea1ff colours, e.g. blinkOn false
        // paints business_color_5ea1ff, then the flag flips so the next tick paints transparent.
        override fun onTick(millisUntilFinished: Long) {
            // 切换颜色
            currentDivider.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (blinkOn) R.color.base_transparent else R.color.business_color_5ea1ff
                )
            )
            blinkOn = !blinkOn
        }

        // Never reached in practice, given the Long.MAX_VALUE duration.
        override fun onFinish() {}
    }


    init {
        // Must run first, because every lookup below resolves ids inside the inflated layout.
        inflate(context, R.layout.trans_view_phone_code, this)
        // Assigned before startBlink at the end of init, otherwise the first tick would read an
        // uninitialised lateinit property.
        currentDivider = findViewById(R.id.phone_code_divider1)
        // Gives all four boxes the empty-box background and the text colour they keep, matching
        // the size-0 state of refreshViews.
        findViewById<TextView>(R.id.phone_code_tv1).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv1).setTextColor(ContextCompat.getColor(context, R.color.business_color_222222))
        findViewById<TextView>(R.id.phone_code_tv2).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv2).setTextColor(ContextCompat.getColor(context, R.color.business_color_222222))
        findViewById<TextView>(R.id.phone_code_tv3).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv3).setTextColor(ContextCompat.getColor(context, R.color.business_color_222222))
        findViewById<TextView>(R.id.phone_code_tv4).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv4).setTextColor(ContextCompat.getColor(context, R.color.business_color_222222))
        findViewById<View>(R.id.phone_code_divider1).setVisibility(VISIBLE)
        findViewById<TextView>(R.id.phone_code_tv4).setOnClickListener {
           Log.e("xxr","我被点击了")
        }
        /**
         * 0
         */
        findViewById<TextView>(R.id.transKeyNum0).setOnClickListener {
            // Each digit key passes its own value to appendDigit, so all ten keys share one path
            // into the list and the redraw.
            appendDigit(0)
        }
        /**
         * 1
         */
        findViewById<TextView>(R.id.transKeyNum1).setOnClickListener {
            appendDigit(1)
        }
        /**
         * 2
         */
        findViewById<TextView>(R.id.transKeyNum2).setOnClickListener {
            appendDigit(2)
        }
        /**
         * 3
         */
        findViewById<TextView>(R.id.transKeyNum3).setOnClickListener {
            appendDigit(3)
        }
        /**
         * 4
         */
        findViewById<TextView>(R.id.transKeyNum4).setOnClickListener {
            appendDigit(4)
        }
        /**
         * 5
         */
        findViewById<TextView>(R.id.transKeyNum5).setOnClickListener {
            appendDigit(5)
        }
        /**
         * 6
         */
        findViewById<TextView>(R.id.transKeyNum6).setOnClickListener {
            appendDigit(6)
        }
        /**
         * 7
         */
        findViewById<TextView>(R.id.transKeyNum7).setOnClickListener {
            appendDigit(7)
        }
        /**
         * 8
         */
        findViewById<TextView>(R.id.transKeyNum8).setOnClickListener {
            appendDigit(8)
        }
        /**
         * 9
         */
        findViewById<TextView>(R.id.transKeyNum9).setOnClickListener {
            appendDigit(9)
        }
        /**
         * 删除
         */
        findViewById<AppCompatImageView>(R.id.transKeyNumDelete).setOnClickListener {
            // Removes only the last digit; there is no way to edit a middle box.
            deleteLastDigit()
        }
        /**
         * 关闭键盘
         */
        findViewById<AppCompatImageView>(R.id.tranNumCloseKeyBoard).setOnClickListener {
            // Only notifies the listener; this view does not hide itself or change its own state.
            inputListener?.onInputClose()
        }
        // Starts blinking the first divider so the empty view shows where the next digit will go.
        startBlink()
    }
    /**
     * Presses beyond the fourth digit are dropped without a redraw or callback, so onSuccess is
     * not repeated by extra presses.
     */
    private fun appendDigit(num: Int) {
        if (codeDigits.size < 4) {
            codeDigits.add(num)
            refreshViews()
        }
    }

    /**
     * Pressing delete on an empty list does nothing, so it can never trigger onInputFirst.
     */
    private fun deleteLastDigit() {
        if (codeDigits.size > 0) {
            codeDigits.removeAt(codeDigits.size - 1)
            refreshViews()
        }
    }

    /**
     * Repeat calls from refreshViews and clearInput are no-ops while the timer runs; after
     * stopBlink clears the flag, the next call starts it again.
     */
    private fun startBlink() {
        if (timerRunning) return
        timerRunning = true
        blinkTimer.start()
    }

    /**
     * Called when the fourth digit is entered and on detach; the flag reset lets a later
     * startBlink restart the timer.
     */
    private fun stopBlink() {
        timerRunning = false
        blinkTimer.cancel()
    }

    /**
     * Each branch redraws every box background but only sets the text of the box just filled and
     * clears the box after it, which covers both arriving by append and by delete. Example: with
     * digits [1, 2], tv2 shows "2", tv3 is emptied, tv1 and tv2 take the c8ddff background, and
     * divider3 becomes the blinking one.
     */
    private fun refreshViews() {
        when (codeDigits.size) {
            // Reached only by deleting the single digit, so only tv1 needs clearing and only
            // divider2 needs hiding.
            0 -> {
                findViewById<TextView>(R.id.phone_code_tv1).text = ""
                findViewById<TextView>(R.id.phone_code_tv1).setBackground(
                    ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
                )
                findViewById<TextView>(R.id.phone_code_tv2).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv3).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv4).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<View>(R.id.phone_code_divider1).setVisibility(VISIBLE)
                findViewById<View>(R.id.phone_code_divider2).setVisibility(GONE)

                currentDivider = findViewById<View>(R.id.phone_code_divider1)
                startBlink()
            }
            1 -> {
                findViewById<TextView>(R.id.phone_code_tv1).text = codeDigits[0].toString()
                findViewById<TextView>(R.id.phone_code_tv2).text = ""
                findViewById<TextView>(R.id.phone_code_tv1).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv2).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv3).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv4).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                // Hides the neighbours on both sides, since this state can be reached from zero
                // digits (divider1 showing) or from two (divider3 showing).
                findViewById<View>(R.id.phone_code_divider1).setVisibility(GONE)
                findViewById<View>(R.id.phone_code_divider2).setVisibility(VISIBLE)
                findViewById<View>(R.id.phone_code_divider3).setVisibility(GONE)
                currentDivider = findViewById<View>(R.id.phone_code_divider2)
                startBlink()
            }
            2 -> {
                findViewById<TextView>(R.id.phone_code_tv2).text = codeDigits[1].toString()
                findViewById<TextView>(R.id.phone_code_tv3).text = ""
                findViewById<TextView>(R.id.phone_code_tv1).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv2).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv3).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv4).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                findViewById<View>(R.id.phone_code_divider2).setVisibility(GONE)
                findViewById<View>(R.id.phone_code_divider3).setVisibility(VISIBLE)
                findViewById<View>(R.id.phone_code_divider4).setVisibility(GONE)
                currentDivider = findViewById<View>(R.id.phone_code_divider3)
                startBlink()
            }
            3 -> {
                findViewById<TextView>(R.id.phone_code_tv3).text = codeDigits[2].toString()
                findViewById<TextView>(R.id.phone_code_tv4).text = ""
                findViewById<TextView>(R.id.phone_code_tv1).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv2).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv3).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv4).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp
                    )
                )
                // Hiding divider2 as well as divider3 is harmless, because coming from two digits
                // only divider3 was visible and coming from four none were.
                findViewById<View>(R.id.phone_code_divider2).setVisibility(GONE)
                findViewById<View>(R.id.phone_code_divider3).setVisibility(GONE)
                findViewById<View>(R.id.phone_code_divider4).setVisibility(VISIBLE)
                currentDivider = findViewById<View>(R.id.phone_code_divider4)
                startBlink()
            }
            else -> {
                // Fourth digit entered: all boxes take the filled background, the last divider is
                // hidden and blinking stops, because there is no next slot.
                findViewById<TextView>(R.id.phone_code_tv4).text = codeDigits[3].toString()

                findViewById<TextView>(R.id.phone_code_tv1).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv2).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv3).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )
                findViewById<TextView>(R.id.phone_code_tv4).setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_stroke_5ea1ff_solid_c8ddff_10dp
                    )
                )

                findViewById<View>(R.id.phone_code_divider4).setVisibility(GONE)
                // After stopBlink, deleting a digit goes back to the 3 branch, which shows
                // divider4 again and restarts the timer.
                stopBlink()
            }
        }
        // Runs after the redraw, so the listener sees boxes that already match codeDigits.
        notifyInputChanged()
    }

    private fun notifyInputChanged() {
        // Returns before touching firstInputNotified, so a change made with no listener leaves
        // onInputFirst pending for the next change.
        val l = inputListener ?: return
        // On the first change that reaches a listener, onInputFirst comes before any onSuccess
        // from that same change.
        if (!firstInputNotified) {
            firstInputNotified = true
            l.onInputFirst()
        }
        // Size 4 can only be reached by appending the fourth digit, so onSuccess fires each time
        // the code is completed, including again after a delete and re-entry.
        if (codeDigits.size == 4) {
            inputListener?.onSuccess(getPhoneCode())
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticking while off-window; nothing here restarts it on reattach, only a later
        // refreshViews with fewer than four digits or clearInput does.
        stopBlink()

    }


    /**
     * 清空四个输入框，并重置为初始状态
     */
    fun clearInput() {
        // 清空输入数字的列表
        codeDigits.clear()
        // 清空四个 TextView 的显示
        findViewById<TextView>(R.id.phone_code_tv1).text = ""
        // Text colours are not touched, so they keep the value init set.
        findViewById<TextView>(R.id.phone_code_tv2).text = ""
        findViewById<TextView>(R.id.phone_code_tv3).text = ""
        findViewById<TextView>(R.id.phone_code_tv4).text = ""

        // 恢复初始背景
        findViewById<TextView>(R.id.phone_code_tv1).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv2).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv3).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        findViewById<TextView>(R.id.phone_code_tv4).setBackground(
            ContextCompat.getDrawable(context, R.drawable.shape_stroke_5ea1ff_solid_eaf2ff_10dp)
        )
        // 重置 firstInputNotified，使得下次输入依然触发 onInputFirst
        firstInputNotified = false
        // Hides every divider except the first whatever state the view was in, so clearing from
        // any digit count leaves only divider1 visible.
        findViewById<View>(R.id.phone_code_divider2).setVisibility(GONE)
        findViewById<View>(R.id.phone_code_divider3).setVisibility(GONE)
        findViewById<View>(R.id.phone_code_divider4).setVisibility(GONE)
        findViewById<View>(R.id.phone_code_divider1).setVisibility(VISIBLE)
        // Repointing before startBlink matters when the timer is still running, since startBlink
        // then returns early and the next tick simply recolours divider1.
        currentDivider = findViewById<View>(R.id.phone_code_divider1)
        // Does not call notifyInputChanged, so clearing never triggers onSuccess or onInputFirst
        // by itself.
        startBlink()
    }

    /**
     * Callbacks run on whichever thread handled the key click or the clearInput call.
     */
    interface OnInputListener {
        /**
         * Receives the result of getPhoneCode, always four characters when called from
         * notifyInputChanged.
         */
        fun onSuccess(code: String?)
        fun onInputFirst()
        fun onInputClose()
    }
    /**
     * Passing null turns off every callback, and the first-input flag stays pending until a
     * listener is present.
     */
    fun setOnInputListener(listener: OnInputListener?) {
        inputListener = listener
    }
    /**
     * Joins the digits as text, so leading zeros survive, e.g. [0, 4, 7, 1] gives "0471" and an
     * empty list gives "".
     */
    fun getPhoneCode(): String {
        return codeDigits.joinToString("") { it.toString() }
    }

    fun showSoftInput() {
    }

    fun hideSoftInput() {

    }


}
