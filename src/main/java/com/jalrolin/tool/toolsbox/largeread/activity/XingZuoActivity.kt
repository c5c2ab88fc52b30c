/*
 * Shows the constellation screen. onCreate sets up the view binding, then hands a new
 * ConstellationFragment to showFragment, which places it in R.id.containerFr. showFragment first
 * hides every fragment in the fragments list, then shows a tracked fragment or adds an unattached
 * one.
 */
package com.jalrolin.tool.toolsbox.largeread.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrolin.tool.toolsbox.largeread.R
import com.jalrolin.tool.toolsbox.largeread.databinding.ActivityXingzuoBinding
import com.jalrolin.tool.toolsbox.largeread.fragment.ConstellationFragment

class XingZuoActivity : AppCompatActivity() {
    var binding: ActivityXingzuoBinding? = null
    var fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Throws if called before onCreate has assigned binding.
     */
    fun requireBinding(): ActivityXingzuoBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityXingzuoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        showFragment(ConstellationFragment.newInstance())
    }

    private fun showFragment(fragment: Fragment?) {
        hideAllFragments()
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (fragment != null && fragments.contains(fragment)) {
            beginTransaction.show(fragment)
        } else if (fragment != null && !fragment.isAdded) {
            beginTransaction.add(R.id.containerFr, fragment)
        }
        // Commits synchronously and allows state loss, so it does not throw after state is saved.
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

}
