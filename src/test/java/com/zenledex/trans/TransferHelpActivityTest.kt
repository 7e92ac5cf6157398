/*
 * Checks that TransferHelpActivity opens on the tab it is asked for, whether it is started through
 * pull or by an intent extra, and that the receiver page keeps its content after the activity is
 * recreated.
 */
package com.zenledex.trans

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenledex.webserver.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransferHelpActivityTest {

    @Test
    fun opensOnTheTabAskedForAndBackCloses() {
        TransferHelpActivity.pull(1)
        // pull starts the activity from the application. The started intent is captured and built
        // into the activity under test.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(TransferHelpActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("How to share files", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // Index 1 is the Receiver tab, and both the pager and the tab layout must be on it.
        assertEquals(1, activity.viewPager!!.currentItem)
        assertEquals(1, activity.tabLayout!!.selectedTabPosition)
        assertEquals("Receiver", activity.tabLayout!!.getTabAt(1)!!.text)
        assertTrue(activity.receiverFragment!!.view!!.isShown)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun turningThePhoneKeepsTheReceiverHelpOnItsTab() {
        // The "_cur" extra picks the starting tab directly, without going through pull.
        val controller = Robolectric.buildActivity(TransferHelpActivity::class.java, Intent().putExtra("_cur", 1)).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, the page is looked up by the fragment tag "f1". Its texts must include
        // the receiver help title.
        val page = controller.get().supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val texts = page.views().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), controller.get().getString(R.string.trans_help_recv_title) in texts)
    }
}
