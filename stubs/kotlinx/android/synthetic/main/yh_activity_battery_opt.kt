// Stand-in for the code the retired Kotlin Android Extensions plugin generated for
// res/layout/yh_activity_battery_opt.xml: one property per view id the code uses.
package kotlinx.android.synthetic.main.yh_activity_battery_opt

import android.app.Activity
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.view.NumberAnimTextView

/**
 * Each read calls findViewById, while the plugin's code cached views per activity.
 */
val Activity.iv_battery_opt: LottieAnimationView get() = findViewById(R.id.iv_battery_opt)
val Activity.tv_per: NumberAnimTextView get() = findViewById(R.id.tv_per)
val Activity.tv_battery_text2: TextView get() = findViewById(R.id.tv_battery_text2)
