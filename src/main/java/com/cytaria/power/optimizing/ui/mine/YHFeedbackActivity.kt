/*
 * Lets the user type feedback and sends the trimmed, non-empty text through YHFeedbackViewModel.
 * It then reacts to feedbackResult with a success toast and close, or with a failure toast.
 */
package com.cytaria.power.optimizing.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.bean.YHFeedbackBean
import com.cytaria.power.optimizing.bean.base.YHResultData
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.ToastUtils
import com.cytaria.power.optimizing.vm.YHFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class YHFeedbackActivity : YHBaseActivity() {
    /**
     * Koin supplies the view model lazily, and it is kept across configuration changes.
     */
    private val viewModel: YHFeedbackViewModel by viewModel()

    override fun setLayoutId(): Int = R.layout.yh_activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            // Text made only of spaces trims to empty, so it is refused with a prompt and nothing
            // is sent.
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
            } else {
                viewModel.feedback(YHFeedbackBean(content))
            }
        }
    }

    override fun initData() {
        viewModel.feedbackResult.observe(this) {
            // Any value other than Success, Error included, shows the retry toast and keeps the
            // screen open.
            if (it is YHResultData.Success) {
                ToastUtils.showShort("提交成功，感谢您的反馈")
                finish()
            } else {
                ToastUtils.showShort("提交失败，请稍后重试")
            }
        }
    }
}
