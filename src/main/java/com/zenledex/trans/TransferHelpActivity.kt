/*
 * Shows a two-page help screen, sender and receiver, in a ViewPager2 linked to a TabLayout. pull
 * starts it from the application context with the page index in the "_cur" extra. initData reads
 * that index, builds the pager and tabs, and jumps to that page without animation. PagerAdapter
 * hands out one StateFrg per page and keeps each in the activity's fields. Each StateFrg inflates
 * the sender or receiver layout chosen by the role stored in its arguments.
 */
package com.zenledex.trans

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.mvvm.BaseActivity
import com.zenledex.base.mvvm.BaseFragment

class TransferHelpActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.trans_activity_transfer_help
    }

    override fun initView() {
        setStatusBar(R.color.trans_color_f1f3f7_1b1b29)
    }

    override fun initData() {
        // Defaults to 0, the sender page, when the extra is absent.
        val cur = intent.getIntExtra("_cur", 0)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.trans_how_to_share_files)
        tabLayout = findViewById(R.id.tab)
        val tabs =
            arrayOf(getString(R.string.trans_sender), getString(R.string.trans_receiver))
        viewPager = findViewById(R.id.pager)
        // With only two pages, a limit of 2 keeps both built.
        viewPager?.offscreenPageLimit = 2
        val adapter = PagerAdapter(supportFragmentManager, lifecycle, tabs)
        viewPager?.adapter = adapter
        // The mediator names each tab by position through configureTab, and attach() creates the
        // tabs from the adapter.
        if (tabLayout != null && viewPager != null) {
            TabLayoutMediator(
                tabLayout!!,
                viewPager!!
            ) { tab, position -> configureTab(tabs, tab, position) }.attach()
        }
        // Runs after the adapter is set so the page exists; false skips the scroll animation.
        viewPager?.setCurrentItem(cur, false)
    }

    var viewPager: ViewPager2? = null
    var tabLayout: TabLayout? = null
    var receiverFragment: Fragment? = null
    var senderFragment: Fragment? = null

    /**
     * The page count comes from titles, so its two entries give positions 0 and 1.
     */
    inner class PagerAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle,
        private val titles: Array<String>
    ) :
        FragmentStateAdapter(manager, lifecycle) {
        /**
         * Position 0 gives the sender page (role 0) and position 1 the receiver page (role 1),
         * each created once and kept in the activity's fields. Any other position gets a new
         * role-0 page.
         */
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> {
                    if (senderFragment == null) {
                        senderFragment = StateFrg(0)
                    }
                    return senderFragment!!
                }
                1 -> {
                    if (receiverFragment == null) {
                        receiverFragment = StateFrg(1)
                    }
                    return receiverFragment!!
                }
            }
            return StateFrg(0)
        }

        override fun getItemCount(): Int {
            return titles.size
        }
    }

    /**
     * Role 1 shows the receiver help; 0 or any other value shows the sender help.
     */
    class StateFrg(role: Int = 0) : BaseFragment() {
        init {
            // Kept in the arguments, which the system hands back when it rebuilds the page
            // through the default constructor.
            arguments = Bundle().apply { putInt("role", role) }
        }

        var rootView: View? = null
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            try {
                // The inflated view is kept in rootView and returned on later calls instead of
                // being inflated again. If inflating throws, the error is printed and the earlier
                // view, or null, is returned.
                if (rootView == null) {
                    rootView =
                        if (requireArguments().getInt("role") == 1) inflater.inflate(R.layout.trans_activity_transfer_recv_help,
                            container) else inflater.inflate(R.layout.trans_activity_transfer_sent_help, container)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return rootView
        }

        override fun initLayoutId(): Int {
            TODO("Not yet implemented")
        }

        override fun initData() {
            TODO("Not yet implemented")
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }
    }

    companion object {
        fun onBackClick(activity: TransferHelpActivity, view: View?) {
            activity.finish()
        }

        /**
         * Sets the tab text from titles; the bold sans-serif typeface is applied only when the tab
         * has a custom view.
         */
        private fun configureTab(titles: Array<String>, tab: TabLayout.Tab, position: Int) {
            tab.text = titles[position]
            val customView = tab.customView
            if (customView != null) {
                val textview = customView.findViewById<AppCompatTextView>(R.id.text)
                textview.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            }
        }

        /**
         * 跳转方法
         *
         * @param cur 显示第几个tab
         */
        fun pull(cur: Int) {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to accept the intent.
            val intent =
                Intent(TransBaseApplication.CONTEXT, TransferHelpActivity::class.java)
            intent.putExtra("_cur", cur)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            TransBaseApplication.CONTEXT.startActivity(intent)
        }

    }

}
