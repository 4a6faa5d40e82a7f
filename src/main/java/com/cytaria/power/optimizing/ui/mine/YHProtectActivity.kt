/*
 * Shows the app's settings screen with version info, a persisted toggle, links to agreements and
 * other pages, an update check, and two account exit flows. initView wires every row. The update
 * row starts a main-thread coroutine that asks the server for version config, parses it with Gson
 * and shows either a new-version dialog or a toast. Unregistering takes two confirmation dialogs
 * and deleting takes one. Both flows end by posting mGoUnlockTask three seconds later, which
 * resets stored state and pops every activity. onDestroy cancels the update job and clears
 * mHandler.
 */
package com.cytaria.power.optimizing.ui.mine

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.apix.YHRetrofitClient
import com.cytaria.power.optimizing.bean.YHUpdateInfoBean
import com.cytaria.power.optimizing.bean.YHUpdateRequest
import com.cytaria.power.optimizing.config.YHACConfig
import com.cytaria.power.optimizing.config.switchState
import com.cytaria.power.optimizing.dlog.YHDNewVersionDialog
import com.cytaria.power.optimizing.dlog.YHDeleteUserDialog
import com.cytaria.power.optimizing.dlog.YHUnRegistAccountDialog
import com.cytaria.power.optimizing.ext.setOnClick
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.ui.web.YHWebHelper
import com.cytaria.power.optimizing.util.ActivityUtilSup
import com.cytaria.power.optimizing.util.AppUtils
import com.cytaria.power.optimizing.util.DeviceUtils
import com.cytaria.power.optimizing.util.ToastUtils
import com.cytaria.power.optimizing.util.YHAppSizeUtils
import com.cytaria.power.optimizing.util.YHChannelUtil
import com.cytaria.power.optimizing.util.YHMmkvUtil
import com.cytaria.power.optimizing.util.YHRxUtils
import com.cytaria.power.optimizing.util.YHStatusBarUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Supplies its layout, view setup and data setup through the setLayoutId, initView and initData
 * overrides of YHBaseActivity.
 */
class YHProtectActivity : YHBaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.yh_activity_protect
    }

    /**
     * Each update click overwrites this reference, so only the most recent check can be cancelled
     * from onDestroy.
     */
    var updateJob:Job?= null

    private var manufacturer: String? = null
    /**
     * Created on the first delete click and reused after that, so the same dialog instance is
     * shown each time.
     */
    var yjDeleteUserDialog: YHDeleteUserDialog? = null
    /**
     * Holds the last new-version dialog; every check that finds a newer version builds a fresh
     * one.
     */
    var versionDialogYHD: YHDNewVersionDialog? = null
    /**
     * Bound explicitly to the main looper; both mGoUnlockTask and onDestroy clear its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    override fun initView(savedInstanceState: Bundle?) {
        manufacturer = DeviceUtils.getManufacturer()
        YHStatusBarUtil.setPaddingSmart(this, findViewById<View>(R.id.rl_pro_top))
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        tvVersion.text = "V " + AppUtils.getAppVersionName()
        val checkButton = findViewById<ImageButton>(R.id.iv_check)
        // Restores the toggle's visual state from YHACConfig, so the button matches the stored
        // flag every time the screen opens.
        checkButton.isSelected = YHACConfig.getInstance().isChecked()
        findViewById<ImageButton>(R.id.iv_check).setOnClick {
            // Reads the current selection, flips it, then writes the flipped value back to
            // YHACConfig, keeping view and config in step.
            val checked = findViewById<ImageButton>(R.id.iv_check).isSelected
            findViewById<ImageButton>(R.id.iv_check).isSelected = !checked
            YHACConfig.getInstance().setChecked(findViewById<ImageButton>(R.id.iv_check).isSelected)
        }
        // Registers the update check as the OnEvent callback of rl_update1 through
        // YHRxUtils.doubleClick.
        YHRxUtils.doubleClick(findViewById<View>(R.id.rl_update1),
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        MobclickAgent.onEvent(this@YHProtectActivity, "jcgx")
                        val request =
                            YHUpdateRequest().apply {
                                appSource = "sjdcyh"
                                channelName =
                                    YHChannelUtil.getChannel(this@YHProtectActivity)
                                configKey = "version_message_info"
                            }
                        // Runs on Dispatchers.Main so the toast and dialog calls inside happen on
                        // the UI thread.
                        updateJob = CoroutineScope(Dispatchers.Main).launch {
                            try {
                                val service =
                                    YHRetrofitClient(2).service
                                val result = service.getUpdate(request)
                                // Any answer other than a newer version, including a non-200
                                // code or missing data, shows the same "already latest" toast.
                                // An exception (no network, a server error) shows a failure toast.
                                if (result.code == 200) {
                                    if (result.data != null) {
                                        val value = result.data.configValue
                                        if (!TextUtils.isEmpty(value)) {
                                            // configValue is a JSON string, and Gson turns it into
                                            // a YHUpdateInfoBean that carries versionId,
                                            // versionBody, downloadUrl and mustUpdate.
                                            val updateInfo = Gson().fromJson(
                                                result.data.configValue,
                                                YHUpdateInfoBean::class.java
                                            )
                                            // Only status 1 counts as an active update entry. If
                                            // status is 1 but the parsed bean or its versionId is
                                            // null, no dialog and no toast appear.
                                            if (result.data.status == 1) {
                                                if (updateInfo != null && updateInfo.versionId != null) {
                                                    // The dialog is shown only when isUpdate reports the
                                                    // server versionId as newer than the installed
                                                    // version name.
                                                    if (YHAppSizeUtils.isUpdate(
                                                            AppUtils.getAppVersionName(),
                                                            updateInfo.versionId!!
                                                        )
                                                    ) {
                                                        // versionBody, downloadUrl and mustUpdate are forced
                                                        // non-null. If one is missing, the exception reaches
                                                        // the generic catch below and shows the failure
                                                        // toast instead of the dialog.
                                                        versionDialogYHD =
                                                            YHDNewVersionDialog(
                                                                this@YHProtectActivity,
                                                                updateInfo.versionId!!,
                                                                updateInfo.versionBody!!,
                                                                updateInfo.downloadUrl!!,
                                                                updateInfo.mustUpdate!!
                                                            )
                                                        versionDialogYHD!!.show()
                                                    } else {
                                                        ToastUtils.showShort("您已是最新版本")
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showShort("您已是最新版本")
                                            }
                                        } else {
                                            ToastUtils.showShort("您已是最新版本")
                                        }
                                    } else {
                                        ToastUtils.showShort("您已是最新版本")
                                    }
                                } else {
                                    ToastUtils.showShort("您已是最新版本")
                                }
                            } catch (e: CancellationException) {
                                // Rethrowing keeps cancellation, for example from onDestroy, from
                                // being reported to the user as a failed check.
                                throw e
                            } catch (e: Exception) {
                                ToastUtils.showShort("检查更新失败，请稍后重试")
                            }
                        }
                    }
                })
        YHRxUtils.doubleClick(
                findViewById<View>(R.id.rl_invite1)
        ,
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        MobclickAgent.onEvent(this@YHProtectActivity, "xhys")
                        // Opens the user agreement web page, passing its content key and the title
                        // shown on the page.
                        YHWebHelper.showWeb(
                                this@YHProtectActivity,
                            "user_agreement",
                                "用户协议"
                        )
                    }
                })
        YHRxUtils.doubleClick(
                findViewById<View>(R.id.rl_gywm)
        ,
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        MobclickAgent.onEvent(this@YHProtectActivity, "gywm")
                        // Anko's startActivity builds the intent for the about page from the type
                        // parameter alone.
                        startActivity<YHMAboutUsActivity>()
                    }
                })
        YHRxUtils.doubleClick(
                findViewById<View>(R.id.rl_yjfk)
        ,
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        MobclickAgent.onEvent(this@YHProtectActivity, "yjfk")
                        startActivity<YHFeedbackActivity>()
                    }
                })
        YHRxUtils.doubleClick(
                findViewById<View>(R.id.rl_ys)
        ,
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        MobclickAgent.onEvent(this@YHProtectActivity, "ysxy")
                        // Same web helper as the agreement row, but with the privacy-policy key
                        // and title.
                        YHWebHelper.showWeb(
                                this@YHProtectActivity,
                            "privacy_agreement", "隐私政策"
                        )
                    }
                })

        // Unregistering is a two-step confirmation. The type-0 dialog's agree action opens the
        // type-1 dialog in showUnRegistAccountTwo, and only that second agreement schedules the
        // exit.
        YHRxUtils.doubleClick(
            findViewById<View>(R.id.rl_account_unregist)
        ,
            object : YHRxUtils.OnEvent {
                override fun onEventClick() {
                    if (null == yjUnRegistAccountDialog) {
                        yjUnRegistAccountDialog = YHUnRegistAccountDialog(this@YHProtectActivity,0)
                    }
                    // The listener is set again on every click, replacing the earlier one on the
                    // reused dialog.
                    yjUnRegistAccountDialog!!.setSureListen(object :
                        YHUnRegistAccountDialog.OnClickListen {
                        override fun onClickAgree() {
                            showUnRegistAccountTwo()
                        }
                    })
                    yjUnRegistAccountDialog!!.show()
                }
            })
        YHRxUtils.doubleClick(
                findViewById<View>(R.id.rl_delete_user),
                object : YHRxUtils.OnEvent {
                    override fun onEventClick() {
                        // Same lazy create-and-reuse pattern as the unregister dialog, but with a
                        // single confirmation step.
                        if (null == yjDeleteUserDialog) {
                            yjDeleteUserDialog = YHDeleteUserDialog(this@YHProtectActivity)
                        }
                        yjDeleteUserDialog!!.setSureListen(object :
                                YHDeleteUserDialog.OnClickListen {
                            override fun onClickSure() {
                                Toast.makeText(
                                        this@YHProtectActivity, "已撤销协议，3s后将自动退出应用", Toast
                                        .LENGTH_SHORT
                                ).show()
                                // Waits 3000 ms, the same three seconds the toast announces,
                                // before running mGoUnlockTask on handler.
                                handler.postDelayed(mGoUnlockTask, 3000)
                            }

                        })
                        yjDeleteUserDialog!!.show()
                    }

                })

    }

    var yjUnRegistAccountDialog: YHUnRegistAccountDialog? = null
    private var yjUnRegistAccountDialogTwo: YHUnRegistAccountDialog? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which for an Activity is the main thread.
     */
    var handler = Handler()
    /**
     * Shared by both exit flows. It clears pending work on both handlers, stores 0 under
     * "permission", turns off the YHACConfig flag and switchState, and then pops every activity
     * that ActivityUtilSup tracks.
     */
    val mGoUnlockTask: Runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacksAndMessages(null)
            mHandler.removeCallbacksAndMessages(null)
            YHMmkvUtil.setLong("permission", 0)
            YHACConfig.getInstance().setChecked(false)
            switchState.setState(false)
            ActivityUtilSup.getInstance().popAllActivity()
        }
    }

    /**
     * Second confirmation step of unregistering, reached only from the first dialog's agree
     * callback. The dialog is created with type 1 on first use and reused after that.
     */
    fun showUnRegistAccountTwo() {
        if (null == yjUnRegistAccountDialogTwo) {
            yjUnRegistAccountDialogTwo = YHUnRegistAccountDialog(this,1)
        }
        yjUnRegistAccountDialogTwo!!.setSureListen(object :
            YHUnRegistAccountDialog.OnClickListen {
            override fun onClickAgree() {
                Toast.makeText(
                    this@YHProtectActivity, "已注销，3s后将自动退出应用", Toast
                        .LENGTH_SHORT
                ).show()
                // Uses the same 3000 ms delay and task as the delete flow, so both exits reset the
                // same state.
                handler.postDelayed(mGoUnlockTask, 3000)
            }
        })
        yjUnRegistAccountDialogTwo!!.show()
    }

    override fun initData() {
        // The back arrow only finishes this activity and does not touch the pending exit task or
        // the update job; onDestroy handles the cleanup.
        findViewById<ImageView>(R.id.iv_pro_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Drops anything still queued on mHandler and cancels a running update check once the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        updateJob?.cancel()
    }
}
