/*
 * Hosts the settings screen. onCreate sets up the view binding and a title bar whose back icon
 * closes the activity, then, on a first start, places a SettingFragment into R.id.container.
 * showFragment first calls hideAllFragments over the fragments list, then shows or adds the given
 * fragment, and commits every transaction at once.
 */
package com.jalrolin.tool.toolsbox.largeread.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrolin.tool.toolsbox.largeread.R
import com.jalrolin.tool.toolsbox.largeread.databinding.ActivityMyBinding
import com.jalrolin.tool.toolsbox.largeread.fragment.SettingFragment
import com.jalrolin.tool.toolsbox.largeread.utils.StatusBarUtils
import com.jalrolin.tool.toolsbox.largeread.utils.WindowUtils

class MyActivity : AppCompatActivity() {
    var binding: ActivityMyBinding? = null
    var fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Throws if called before onCreate has assigned binding.
     */
    fun requireBinding(): ActivityMyBinding = binding!!

    private fun showFragment(fragment: Fragment?) {
        hideAllFragments()
        val beginTransaction = supportFragmentManager.beginTransaction()
        // The show branch applies only to fragments tracked in fragments. Otherwise the fragment
        // is added only if it is not already attached, so it is never added twice. A null fragment
        // leads to an empty commit.
        if (fragment != null && fragments.contains(fragment)) {
            beginTransaction.show(fragment)
        } else if (fragment != null && !fragment.isAdded) {
            beginTransaction.add(R.id.container, fragment)
        }
        // Runs synchronously, so the fragment is in place when onCreate returns. It does not throw
        // if state has already been saved.
        beginTransaction.commitNowAllowingStateLoss()
    }

    private fun hideAllFragments() {
        if (fragments.size > 0) {
            for (fragment in fragments) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.hide(fragment)
                beginTransaction.commitNowAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        binding!!.includeTitle.titleTv.setText("设置")
        binding!!.includeTitle.backIv.setOnClickListener { view -> finish() }
        // The title bar is moved down by the status bar height so it sits below the bar once the
        // window is made transparent and full screen.
        if (StatusBarUtils.getStatusBarHeight(this) > 0) {
            findViewById<View>(R.id.include_title).setPadding(
                0, StatusBarUtils.getStatusBarHeight(this), 0, 0
            )
        }
        StatusBarUtils.setTransparent(this)
        WindowUtils.fullScreen(this)
        // A re-created activity gets its settings page back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(SettingFragment.getInstance())
        }
    }
}
