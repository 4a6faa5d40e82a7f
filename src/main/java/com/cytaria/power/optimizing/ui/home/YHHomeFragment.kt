/*
 * Home screen fragment that links the home tiles to the clearing, speed-up, battery and protection
 * screens, colours a battery gauge from battery events, and checks for a newer app version.
 * initView places the top bar, rolls random size figures and registers the click handlers and
 * battery observers. initData sends an update request to the shared YHMainViewModel, and
 * startObserve turns its mainUpdate reply into a version dialog. The base class supplies
 * mViewModel from initVM and the layout from setLayoutResId.
 */
package com.cytaria.power.optimizing.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.bean.YHUpdateInfoBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.dlog.YHDBZDialog
import com.cytaria.power.optimizing.dlog.YHDNewVersionDialog
import com.cytaria.power.optimizing.ui.base.YHBaseVMFragment
import com.cytaria.power.optimizing.ui.mine.YHProtectActivity
import com.cytaria.power.optimizing.util.AppUtils
import com.cytaria.power.optimizing.util.LogUtils
import com.cytaria.power.optimizing.util.YHAppSizeUtils
import com.cytaria.power.optimizing.util.YHArithUtil
import com.cytaria.power.optimizing.util.YHChannelUtil
import com.cytaria.power.optimizing.util.YHStatusBarUtil
import com.cytaria.power.optimizing.view.BatteryPowerView
import com.cytaria.power.optimizing.vm.YHBatteryViewModel
import com.cytaria.power.optimizing.vm.YHMainViewModel
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class YHHomeFragment : YHBaseVMFragment<YHMainViewModel>() {

    /**
     * Default figures, replaced with random values each time initView runs.
     */
    var clearSize = 1.0
    var wxSize = 46.0
    var deepSize = 1.0

    var builder: NotificationCompat.Builder? = null

    //升级弹框
    private var versionDialogYHD: YHDNewVersionDialog? = null

    override fun initView() {
        // Moves the top bar down by the status bar height so its content sits below the status bar
        // instead of under it.
        requireView().findViewById<RelativeLayout>(R.id.ll_home_top).let {
            val lp =
                it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = YHStatusBarUtil.getStatusBarHeight(requireContext())
            it.layoutParams = lp
        }

        // Math.random() is in [0,1), so clearSize and deepSize start in [1,3) and wxSize in
        // [40,60) before YHArithUtil.round is applied with 1; e.g. a random 0.5 gives 2.0 and
        // 50.0.
        clearSize = YHArithUtil.round((Math.random() * 2 + 1), 1)
        deepSize = YHArithUtil.round((Math.random() * 2 + 1), 1)
        wxSize = YHArithUtil.round((Math.random() * 20 + 40), 1)

        //垃圾清理
        requireView().findViewById<LinearLayout>(R.id.ll_main1).setOnClickListener {
            requireActivity().startActivity<YHDeepClearActivity>()
        }
        //手机加速
        requireView().findViewById<LinearLayout>(R.id.ll_main2).setOnClickListener {
            requireActivity().startActivity<YHPhoneSpeedActivity>()
        }

        //省电优化
        requireView().findViewById<LinearLayout>(R.id.ll_main3).setOnClickListener {
            requireActivity().startActivity<YHBatteryOptActivity>()
        }

        requireView().findViewById<LinearLayout>(R.id.ll_main4).setOnClickListener {
            MobclickAgent.onEvent(requireActivity(), "yjsdw_systemdetail")
            val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
            // resolveActivity returns null when no installed activity handles the battery usage
            // summary action, and the click then does nothing instead of startActivity throwing.
            val resolveInfo = requireContext().packageManager.resolveActivity(intent, 0)
            if (resolveInfo != null) {
                startActivity(intent)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_main_warn).setOnClickListener {
            MobclickAgent.onEvent(requireActivity(), "yjsdw_setting")
            requireActivity().startActivity<YHProtectActivity>()
        }


        val batteryViewModel = ViewModelProviders.of(this).get(
            YHBatteryViewModel::class.java
        )

        // Battery change events are observed only after the first connect or disconnect event
        // arrives, so the gauge is not updated before then.
        batteryViewModel.batteryConnectEvent().observe(this) { connectEvent ->
            if (connectEvent.isConnected) {
                LogUtils.e("battery connect")
            } else {
                LogUtils.e("battery disconnect")
            }
            batteryViewModel.batteryChangeEvent().observe(
                this
            ) { changeEvent ->
                if (changeEvent.percent in 1..20) {
                    requireView().findViewById<BatteryPowerView>(R.id.power_view)
                        .setProgress(changeEvent.percent)
                    requireView().findViewById<BatteryPowerView>(R.id.power_view)
                        .setProgressColor(Color.parseColor("#FFE87B64"))
                } else {
                   requireView().findViewById<BatteryPowerView>(R.id.power_view)
                        .setProgress(changeEvent.percent)
                    requireView().findViewById<BatteryPowerView>(R.id.power_view)
                        .setProgressColor(Color.parseColor("#FF64DAE8"))
                }
            }
        }
    }

    override fun initData() {
        val request = YHUpdateRequest().apply {
            appSource = "sjdcyh"
            channelName = YHChannelUtil.getChannel(requireActivity())
            configKey = "version_message_info"
        }
        // The response arrives through mainUpdate, observed in startObserve.
        mViewModel.getMainUpdate(request)

    }

    override fun initVM(): YHMainViewModel =
        getViewModel()

    override fun startObserve() {
        mViewModel.mainUpdate.observe(this) {
            // Gson returns null for a null or empty configValue, and the check below then shows no
            // dialog.
            val bean = Gson().fromJson(it.configValue, YHUpdateInfoBean::class.java)
            // A reply needs status 1, a parsed bean and a non-null versionId before the version
            // comparison runs. If any of these checks fails, nothing is shown.
            if (it.status == 1 && bean != null && bean.versionId != null) {
                // The dialog is built and shown only when isUpdate reports versionId as an update
                // over the installed version name.
                if (YHAppSizeUtils.isUpdate(AppUtils.getAppVersionName(), bean.versionId!!)) {
                    versionDialogYHD =
                        YHDNewVersionDialog(
                            requireActivity(),
                            bean.versionId,
                            bean.versionBody,
                            bean.downloadUrl,
                            bean.mustUpdate
                        )
                    versionDialogYHD?.show()
                }
            }
        }
    }

    override fun setLayoutResId(): Int =
        R.layout.yh_fragment_home


    /**
     * Shows YHDBZDialog with 1. Its click opens the system app-details settings page for this app,
     * addressed by a package URI, where permissions can be changed.
     */
    private fun toSetPermission() {
        YHDBZDialog(requireActivity(), 1).run {
            setOnBZClickListener(object : YHDBZDialog.OnBZClickListener {
                override fun onBzClick() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
                    intent.data = uri
                    requireContext().startActivity(intent)
                }

            })
            show()
        }

    }
}
