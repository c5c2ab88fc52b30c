/*
 * Main screen with three pages (home, tools, settings) in a ViewPager, a bottom bar of three tabs
 * kept in step with the pager, and a splash ad loaded into a view of the layout. initView builds
 * the page fragments and adapter. It then routes both page swipes and tab taps to updateTabIcons,
 * which highlights one tab and greys the other two. The camera permission callback records the
 * outcome under keys in SPUtil's preferences. binding is set in onCreate before initView and the
 * ad load, and both read it.
 */
package com.jalrolin.tool.toolsbox.largeread.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalrolin.tool.toolsbox.largeread.R
import com.jalrolin.tool.toolsbox.largeread.databinding.FragmentCardBinding
import com.jalrolin.tool.toolsbox.largeread.fragment.HomeFragment
import com.jalrolin.tool.toolsbox.largeread.fragment.ToolFragment
import com.jalrolin.tool.toolsbox.largeread.fragment.SettingFragment
import com.jalrolin.tool.toolsbox.largeread.utils.StatusBarUtils
import com.jalrolin.tool.toolsbox.largeread.utils.SPUtil
import com.jalrolin.tool.toolsbox.utils.AdLoader

class ToolsMainActivity : AppCompatActivity() {
    var binding: FragmentCardBinding? = null

    fun requireBinding(): FragmentCardBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCardBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        StatusBarUtils.setTransparent(this)
        initView()
        // Passes the activity, ad ids, the app name, the splash container view and a listener. The
        // listener's onAdLoad does nothing.
        AdLoader.load(
            this,
            "YOUR_AD_APP_ID",
            getString(R.string.app_name),
            "YOUR_SPLASH_AD_SLOT_ID",
            binding!!.adContentViewSplash,
            AdListener()
        )
    }

    private fun initView() {
        // The order of this list fixes the page indices: 0 home, 1 tool, 2 setting. onPageSelected
        // and the tab click handlers rely on these same numbers.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(HomeFragment())
        fragments.add(ToolFragment())
        fragments.add(SettingFragment())

        // 设置ViewPager的适配器
        val adapter = FragmentsAdapter(
            supportFragmentManager,
            fragments
        )
        binding!!.homeViewpager.adapter = adapter
        // The page listener is attached only further down, so the starting tab state is set by
        // hand right after this.
        binding!!.homeViewpager.currentItem = 0
        // 初始化底部Tab的状态
        updateTabIcons("home")

        binding!!.homeViewpager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Any position other than 0 or 1 maps to settings, for example position 2.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> updateTabIcons("home")
                    1 -> updateTabIcons("tool")
                    else -> updateTabIcons("setting")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // 设置底部Tab的点击事件
        binding!!.bottomBarHome.setOnClickListener {
            // A tap moves the pager and updates the icons directly. If onPageSelected also fires
            // for the change, it applies the same tab id again.
            binding!!.homeViewpager.currentItem = 0
            updateTabIcons("home")
        }
        binding!!.bottomBarTool.setOnClickListener {
            binding!!.homeViewpager.currentItem = 1
            updateTabIcons("tool")
        }
        binding!!.bottomBarSetting.setOnClickListener {
            binding!!.homeViewpager.currentItem = 2
            updateTabIcons("setting")
        }
    }


    /**
     * 切换Fragment
     */
    class FragmentsAdapter(
        fm: FragmentManager,
        var fragments: List<Fragment>
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the pre-built instance at that index, so position must lie in 0 until getCount,
         * which is 3 here.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. The result is read by rechecking CAMERA with
        // ContextCompat, not from grantResults.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(this@ToolsMainActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // On denial, CAMERA is written false and CAMERA_DENIED true. On grant, only CAMERA
                // is written true, so CAMERA_DENIED is left as it was.
                SPUtil.getInstance(this@ToolsMainActivity).edit().putBoolean("CAMERA", false).apply()
                SPUtil.getInstance(this@ToolsMainActivity).edit().putBoolean("CAMERA_DENIED", true).apply()
            } else {
                SPUtil.getInstance(this@ToolsMainActivity).edit().putBoolean("CAMERA", true).apply()
            }
        }
    }

    /**
     * Highlights the chosen tab and greys the rest. Any id other than "home" or "tool" selects
     * settings.
     */
    private fun updateTabIcons(tabId: String) {
        when (tabId) {
            "home" -> {
                binding!!.bottomIcHome.setImageResource(R.mipmap.ic_home_enable)
                binding!!.bottomTextHome.setTextColor(resources.getColor(R.color.tools_title_color))
                binding!!.bottomIcTool.setImageResource(R.mipmap.ic_tool_unable)
                binding!!.bottomTextTool.setTextColor(resources.getColor(R.color.title_unable))
                binding!!.bottomIcSetting.setImageResource(R.mipmap.ic_setting_unable)
                binding!!.bottomTextSetting.setTextColor(resources.getColor(R.color.title_unable))
            }

            "tool" -> {
                binding!!.bottomIcHome.setImageResource(R.mipmap.ic_home_unable)
                binding!!.bottomTextHome.setTextColor(resources.getColor(R.color.title_unable))
                binding!!.bottomIcTool.setImageResource(R.mipmap.ic_tool_enable)
                binding!!.bottomTextTool.setTextColor(resources.getColor(R.color.tools_title_color))
                binding!!.bottomIcSetting.setImageResource(R.mipmap.ic_setting_unable)
                binding!!.bottomTextSetting.setTextColor(resources.getColor(R.color.title_unable))
            }

            else -> {
                binding!!.bottomIcHome.setImageResource(R.mipmap.ic_home_unable)
                binding!!.bottomTextHome.setTextColor(resources.getColor(R.color.title_unable))
                binding!!.bottomIcTool.setImageResource(R.mipmap.ic_tool_unable)
                binding!!.bottomTextTool.setTextColor(resources.getColor(R.color.title_unable))
                binding!!.bottomIcSetting.setImageResource(R.mipmap.ic_setting_enable)
                binding!!.bottomTextSetting.setTextColor(resources.getColor(R.color.tools_title_color))
            }
        }
    }

    class AdListener : AdLoader.AdLoadListener {
        override fun onAdLoad() {

        }
    }

    companion object {
        /**
         * Stored in the companion object, so one value is shared by every instance. It starts
         * empty.
         */
        var currentTab = ""
    }
}
